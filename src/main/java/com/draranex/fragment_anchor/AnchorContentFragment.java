/*
 * Shows a paged list of news items for one part id and keeps the currently playing item marked as
 * selected. onCreate reads the id, with saved state taking precedence over arguments, and
 * registers two broadcast receivers that hold this fragment. onCreateView binds the views, resets
 * paging and requests page 1 through ApiClient, with ActInfoCallback receiving the reply. onStart
 * and NewsTitleSelectedReceiver queue background work on the single-thread executor. onDestroy
 * unregisters the receivers and shuts the executor down, after which any further submissions are
 * skipped.
 */
package com.draranex.fragment_anchor;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.draranex.R;
import com.draranex.adapter.AnchorNewsAdapter;
import com.draranex.abstractClass.FragmentInfo;
import com.draranex.util.ApiClient;
import com.draranex.objectModel.NewsJson;
import com.draranex.twApplication.TWApplication;
import com.draranex.view.MyRecycleView;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 台标题新闻fragment
 */
public class AnchorContentFragment extends FragmentInfo {

    /**
     * Sent as the "ac_id" request parameter; it comes from the "id" argument or from saved state.
     */
    private String partId;

    private View rootView;

    TextView emptyView;
    MyRecycleView recyclerView;
    ProgressBar progressBar;
    AnchorNewsAdapter adapter;

    /**
     * The page sent with each request; setupRecyclerView resets it to 1 every time the view is
     * built.
     */
    int pageNumber;

    LinearLayoutManager layoutManager;

    /**
     * Single worker thread, so queued tasks run one at a time in submission order. After shutdown
     * in onDestroy() it takes no new work, which is why every submission first checks isShutdown().
     */
    ExecutorService executor = Executors.newSingleThreadExecutor();

    private LoadMoreReceiver loadMoreReceiver;
    private NewsTitleSelectedReceiver titleSelectedReceiver;
    /**
     * The host activity, cast in onAttach and cleared in onDetach.
     */
    private AnchorCommentListener listener;
    boolean loading = false;

    public AnchorContentFragment() {
        // Required empty public constructor
    }

    /**
     * Both receivers hold a reference to this fragment and stay registered until
     * unregisterReceivers() runs in onDestroy().
     */
    private void registerReceivers() {

        loadMoreReceiver = new LoadMoreReceiver(this);
        // The action strings here must match those the broadcasting code sends, or onReceive never
        // runs.
        getActivity().registerReceiver(loadMoreReceiver,
                new IntentFilter("com.twapp.loadMoreData"));

        titleSelectedReceiver = new NewsTitleSelectedReceiver(this);
        if (getActivity() != null)
            getActivity().registerReceiver(titleSelectedReceiver,
                    new IntentFilter("com.twapp.newsTitleSelectedReceiver"));
    }

    private void unregisterReceivers() {
        if (loadMoreReceiver != null) {
            // Unregistering goes through getActivity(), so it must return the same activity the
            // receivers were registered on.
            getActivity().unregisterReceiver(loadMoreReceiver);
        }
        if (titleSelectedReceiver != null) {
            getActivity().unregisterReceiver(titleSelectedReceiver);
        }
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param partId
     * @return A new instance of fragment AnchorContentFragment.
     */
    public static AnchorContentFragment newInstance(String partId) {
        // Stored under "id", the key onCreate(Bundle) reads back.
        AnchorContentFragment fragment = new AnchorContentFragment();
        Bundle args = new Bundle();
        args.putString("id", partId);
        fragment.setArguments(args);
        return fragment;
    }

    private void bindViews() {
        emptyView = (TextView) rootView.findViewById(R.id.empty_view);
        recyclerView = (MyRecycleView) rootView.findViewById(R.id.recycler_view);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progress_bar);
    }

    private void setupRecyclerView() {
        adapter = new AnchorNewsAdapter(getActivity(), this);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Pull-to-refresh is turned off and only load-more stays active, handled by
        // LoadMoreListener.
        recyclerView.setCanRefresh(false);
        recyclerView.setOnLoadMoreDataListener(new LoadMoreListener(this));

        // Paging is reset and the inherited newsList is cleared before the first request, so a
        // rebuilt view starts again from page 1 with no leftover items.
        pageNumber = 1;
        newsList.clear();

        loadData();
    }

    /**
     * Builds the request from the current fields and hands it to ApiClient. For example, partId
     * "7" with limitEnabled set and pageNumber 2 sends ac_id=7, limit=20, page=2. If partId is
     * null, String.valueOf sends the text "null".
     */
    final void loadData() {
        Map<String, String> params = new HashMap<>();
        params.put("ac_id", String.valueOf(partId));
        // The page size is sent only while the application-wide limitEnabled flag is set.
        if (TWApplication.limitEnabled) {
            params.put("limit", "20");
        }
        params.put("page", String.valueOf(pageNumber));

        ApiClient.request(getActivity(), params, "http://admin.newsapp.example/index.php/api/interface/Actinfo", new ActInfoCallback(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_anchor_content, container, false);

        bindViews();

        setupRecyclerView();

        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // An activity that does not implement AnchorCommentListener fails here at attach time,
            // and the exception message names that activity.
            listener = (AnchorCommentListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement AnchorCommentListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The default channel name "parts" is replaced by the saved value when state is restored.
        channelName = "parts";
        if (getArguments() != null) {
            partId = getArguments().getString("id");
        }
        if (savedInstanceState != null) {
            partId = savedInstanceState.getString("id");
        }

        if (savedInstanceState != null) {
            partId = savedInstanceState.getString("id");
            channelName = savedInstanceState.getString("channelName");
        }

        // Registration happens once per onCreate and is paired with unregisterReceivers() in
        // onDestroy.
        registerReceivers();
    }

    /**
     * Marks the entry whose id equals the selected item's id and clears every other entry. With
     * ids [a, b, c] and b selected, selectedId becomes 1 and the titlePosition values become [-1,
     * 1, -1]. A null item leaves the list unchanged.
     */
    protected void updateTitleSelection(NewsJson selectedItem) {
        if (selectedItem != null) {
            for (int i = 0; i < newsList.size(); i++) {
                NewsJson newsJson = newsList.get(i);
                if (newsJson.id.equals(selectedItem.id)) {

                    selectedId = i;
                    newsList.get(i).titlePosition = i;

                } else {
                    newsList.get(i).titlePosition = -1;
                }
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onStart() {
        super.onStart();

        if (TWApplication.player != null) {
            // The Thread object is never started. The executor only runs its run() method on the
            // executor's own worker thread.
            Thread thread = new Thread(new PageLoader(this));
            // Once onDestroy has shut the executor down, this skips the submission, because
            // execute would otherwise reject it.
            if (!executor.isShutdown()) {
                executor.execute(thread);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Keys match those read in onCreate(Bundle).
        outState.putString("id", partId);
        outState.putString("channelName", channelName);
        super.onSaveInstanceState(outState);

    }

    @Override
    public void onDestroy() {

        // The receivers are removed before shutdown, so no broadcast can try to queue work during
        // teardown.
        unregisterReceivers();

        if (executor != null) {
            // shutdown() lets tasks already queued finish but refuses new ones.
            executor.shutdown();
        }

        super.onDestroy();
    }

}
