/*
 * Shows the images of one post in a three-column grid. The post content arrives as the "images"
 * argument, and saved state takes precedence over it. Each time the view is built, any earlier
 * LoadImagesTask is cancelled and a new one starts if content exists; otherwise the empty view is
 * shown and the progress bar hidden. onDestroy cancels a pending task.
 */
package com.draranex.fragment_anchor;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.draranex.R;
import com.draranex.adapter.PicGridAdapter;
import com.draranex.adapter.RecyclerItemDecoration;
import com.draranex.view.MyRecycleView;

import java.util.ArrayList;

/**
 *  直播间图片fragment
 */
public class AnchorPicFragment extends Fragment {

    /**
     * Only one load task is tracked at a time. A new one replaces the old only after the old one
     * is cancelled.
     */
    private LoadImagesTask loadTask;

    public ArrayList<String> imageList = new ArrayList<>();

    String postContent;

    private View rootView;
    private MyRecycleView recyclerView;
    ProgressBar progressBar;
    TextView emptyView;
    PicGridAdapter picAdapter;


    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param postContent
     * @return A new instance of fragment AnchorPicFragment.
     */
    public static AnchorPicFragment newInstance(String postContent) {
        AnchorPicFragment fragment = new AnchorPicFragment();
        Bundle args = new Bundle();
        // Saved under "images". onCreate(Bundle) reads it back, and a saved state takes precedence.
        args.putString("images", postContent);
        fragment.setArguments(args);
        return fragment;
    }

    public AnchorPicFragment() {
        // Required empty public constructor
    }

    private void bindViews() {
        recyclerView = (MyRecycleView) rootView.findViewById(R.id.pic_recycler_view);
        emptyView = (TextView) rootView.findViewById(R.id.empty_view);
        // The empty view starts hidden and is shown only when there is no content to load.
        emptyView.setVisibility(View.GONE);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progress_bar);
    }

    private void setupRecyclerView() {
        picAdapter = new PicGridAdapter(getActivity(), this);
        // Three images per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerView.addItemDecoration(new RecyclerItemDecoration(getActivity()));
        recyclerView.setCanRefresh(false);
        // Pull-to-refresh is off and load-more is on.
        recyclerView.setCanLoadMore(true);
        recyclerView.setAdapter(picAdapter);

        // A view rebuilt while the previous load is still running cancels that load first, so two
        // tasks never run for this fragment.
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }

        // Only null counts as no content. An empty string still starts the task.
        if (postContent != null) {
            loadTask = new LoadImagesTask(this);
            loadTask.execute();
        }else{
            emptyView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_anchor_pic, container, false);

        bindViews();

        setupRecyclerView();

        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            postContent = getArguments().getString("images");
        }
        // A restored state replaces the argument value, even if the saved value is null.
        if(savedInstanceState != null){
            postContent = savedInstanceState.getString("images");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("images",  postContent);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        // The pending load is cancelled before super.onDestroy() and the reference dropped.
        if (loadTask != null) {
            // cancel(true) asks the running task to stop, and dropping the reference keeps it from
            // being cancelled again.
            loadTask.cancel(true);
            loadTask = null;
        }

        super.onDestroy();
    }

}
