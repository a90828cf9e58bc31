/*
 * Shows running downloads followed by failed downloads in one list. onCreate creates the image
 * options, adapter, empty list and DataManager. onCreateView binds the views, registers two
 * broadcast receivers once, and calls refreshData. refreshData refills newsList from
 * DownloadManager2.downloadingList and then from the failed downloads loaded through DataManager.
 * A completed download triggers the same refresh. onDestroy unregisters the receivers and drops
 * both lists.
 */
package com.draranex.fragment;

import android.annotation.SuppressLint;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.draranex.R;
import com.draranex.data.DataManager;
import com.draranex.objectModel.NewsJson;
import com.draranex.util.DownloadManager2;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载列表
 */
@SuppressLint("InflateParams")
public class DownloadingFragment extends Fragment {

	private View rootView;

	/**
	 * Cleared and refilled in place by refreshData rather than replaced, so the same list object
	 * stays in use until onDestroy.
	 */
	List<NewsJson> newsList;
	private List<NewsJson> loadedNews;
	TextView emptyView;
	private ListView listView;
	ImageLoader imageLoader;
	DisplayImageOptions displayOptions;
	DownloadingAdapter adapter;
	private DownloadedHistoryReceiver downloadedReceiver;
	private DownloadingCompleteReceiver downloadReceiver;

	private DataManager newsDao;

	DownloadChangeListener listener;

	private void registerReceivers() {

		// The null checks stop a re-created view from registering the same receiver a second time.
		if (downloadedReceiver == null) {
			downloadedReceiver = new DownloadedHistoryReceiver(this);
			IntentFilter filter = new IntentFilter(
					"com.twapp.downloadedHistory");
			getActivity().registerReceiver(downloadedReceiver, filter);
		}

		if (downloadReceiver == null) {
			downloadReceiver = new DownloadingCompleteReceiver(this);
			IntentFilter filter = new IntentFilter("com.twapp.downloadComplete");
			getActivity().registerReceiver(downloadReceiver, filter);
		}
	}

	private void unregisterReceivers() {
		getActivity().unregisterReceiver(downloadedReceiver);
		getActivity().unregisterReceiver(downloadReceiver);
	}

	private void initData() {
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration.createDefault(getActivity()));
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.default_picture).showImageOnFail(R.drawable.default_picture)
				.showImageForEmptyUri(R.drawable.default_picture).imageScaleType(ImageScaleType.EXACTLY)
				.cacheInMemory(true).cacheOnDisk(true).build();

		adapter = new DownloadingAdapter(this);
		newsList = new ArrayList<NewsJson>();

		newsDao = DataManager.getInstance(getActivity());
	}

	void onDownloadComplete(NewsJson news) {
		refreshData();

		if (adapter != null)
			adapter.notifyDataSetChanged();
	}

	// Shows the running downloads followed by the failed ones.
	final void refreshData() {
		loadedNews = newsDao.loadFailedDownloads();
		// Running items come first: with 2 running and 1 failed, positions 0 and 1 are running and
		// position 2 is failed.
		newsList.clear();

		newsList.addAll(DownloadManager2.downloadingList);
		newsList.addAll(loadedNews);
		adapter.notifyDataSetChanged();

		if (newsList.size() == 0)
			emptyView.setVisibility(View.VISIBLE);
		else
			emptyView.setVisibility(View.GONE);
	}

	private void initViews() {

		listView = (ListView) rootView.findViewById(R.id.downloading_listview);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new DownloadingItemClickListener(this));
		emptyView = (TextView) rootView.findViewById(R.id.downloading_empty_textview);
		// initViews runs before refreshData, so the list is still empty here and the empty text
		// shows until refreshData updates it.
		if (newsList.size() == 0) {
			emptyView.setVisibility(View.VISIBLE);
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.downloading_fragment, container,
				false);

		initViews();
		registerReceivers();
		refreshData();

		return rootView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		initData();
		super.onCreate(savedInstanceState);
	}

	public void setListener(DownloadChangeListener listener) {
		this.listener = listener;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Re-applies empty-state visibility from the current list size each time the fragment
		// resumes.
		if (newsList.size() > 0) {
			emptyView.setVisibility(View.GONE);
		} else {
			emptyView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceivers();
		// Unregistering comes first so no broadcast arrives after the lists are set to null.
		loadedNews.clear();
		newsList.clear();
		loadedNews = null;
		newsList = null;

	}
}
