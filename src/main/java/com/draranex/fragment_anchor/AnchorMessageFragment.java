/*
 * Lists the comments on one programme, pages more in as the list scrolls to its end, and posts new
 * comments or replies. load requests the current page, and MessageListCallback hands the reply to
 * showMessages, which replaces the list on page 1 and appends otherwise. Sending goes through
 * MessageSendCallback, which calls reload when the send succeeds. The loading and hasMore flags
 * keep onScroll from starting overlapping or needless requests. setMessageLoadCallback has to be
 * called before the first page arrives, since showMessages and item clicks report to that
 * callback.
 */
package com.draranex.fragment_anchor;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.draranex.activity_user.AnchorFragmentCallback;
import com.draranex.activity_user.MessageLoadCallback;
import com.draranex.objectModel.Comments;
import com.draranex.util.ApiClient;
import com.draranex.util.UserPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 节目留言fragment
 */
public class AnchorMessageFragment extends Fragment implements AnchorFragmentCallback,
        AdapterView.OnItemClickListener, AbsListView.OnScrollListener {

    /**
     * Programme id taken from the arguments and sent as post_id in every request.
     */
    String partId;
    List<Comments> messages = new ArrayList<>();
    AnchorMessageAdapter adapter;
    ProgressBar progressBar;
    MessageLoadCallback callback;
    /**
     * 1-based page of the latest request; reload resets it to 1.
     */
    int page = 1;
    boolean loading;
    /**
     * False until a page arrives and after any empty page, which stops scroll paging.
     */
    boolean hasMore;

    public static AnchorMessageFragment newInstance(String partId) {
        AnchorMessageFragment fragment = new AnchorMessageFragment();
        Bundle args = new Bundle();
        args.putString("id", partId);
        fragment.setArguments(args);
        return fragment;
    }

    public void setMessageLoadCallback(MessageLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        partId = getArguments().getString("id");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(getActivity());
        ListView listView = new ListView(getActivity());
        adapter = new AnchorMessageAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setOnScrollListener(this);
        root.addView(listView);
        progressBar = new ProgressBar(getActivity());
        root.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // The first page starts loading as soon as the view is built.
        reload();
        return root;
    }

    private void load() {
        // Set before the request, so onScroll cannot start a second one while this one is in
        // flight.
        loading = true;
        Map<String, String> params = new HashMap<>();
        params.put("post_id", partId);
        params.put("post_table", "act");
        params.put("page", String.valueOf(page));
        params.put("accessToken", UserPrefs.getAccessToken(getActivity()));
        ApiClient.request(getActivity(), params, "http://admin.newsapp.example/index.php/api/interface/commentList", new MessageListCallback(this));
    }

    final void showMessages(List<Comments> list) {
        loading = false;
        progressBar.setVisibility(View.GONE);
        if (page == 1) {
            messages.clear();
        }
        messages.addAll(list);
        // Any non-empty page allows one more request, so paging ends only once the server returns
        // an empty page.
        hasMore = !list.isEmpty();
        adapter.notifyDataSetChanged();
        callback.onMessagesLoaded(messages.size());
    }

    @Override
    public void sendMessage(String content, Comments replyTo) {
        Map<String, String> params = new HashMap<>();
        params.put("accessToken", UserPrefs.getAccessToken(getActivity()));
        params.put("post_id", partId);
        params.put("post_table", "act");
        params.put("content", content);
        // A reply adds the target user and parent comment ids; a top-level comment omits both.
        if (replyTo != null) {
            params.put("to_uid", replyTo.uid);
            params.put("parentid", replyTo.id);
        }
        ApiClient.request(getActivity(), params, "http://admin.newsapp.example/index.php/api/interface/addComment", new MessageSendCallback(this));
    }

    @Override
    public void reload() {
        page = 1;
        load();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        callback.onMessageSelected(messages.get(position));
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Fires when the last row is visible. With 10 rows and rows 5–9 showing, 5 + 5 >= 10, so
        // the next page loads.
        if (!loading && hasMore && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
            page++;
            load();
        }
    }
}
