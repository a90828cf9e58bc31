/*
 * Lists the news stored under the "download" list in DataManager, in reverse stored order, with an
 * expandable panel toggled by a click. onCreate loads the data, configures the image loader,
 * builds the adapter and registers two broadcast receivers before any view exists. onCreateView
 * then binds the list and the empty-state text. onStart marks the item the shared player is
 * playing, but only when the player's list type is "download", and then refreshes the adapter.
 * Both receivers are unregistered in onDestroy.
 */
package com.draranex.fragment;

import android.annotation.SuppressLint;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.draranex.R;
import com.draranex.data.DataManager;
import com.draranex.dialog.ShareDialog;
import com.draranex.objectModel.NewsJson;
import com.draranex.twApplication.TWApplication;
import com.draranex.util.LayoutUtils;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 下载的新闻
 */
@SuppressLint("InflateParams")
public class DownloadedFragment extends Fragment {

	private View rootView;

	DataManager newsDao;
	ArrayList<NewsJson> downloadedNews;
	ShareDialog shareDialog;
	ImageLoader imageLoader;
	DisplayImageOptions displayOptions;

	DownloadedAdapter adapter;

	private ListView listView;
	TextView emptyView;
	LinearLayout expandLayout;
	/**
	 * Height of a title_cell row, measured off-screen in initData.
	 */
	int measuredHeight = 0;
	/**
	 * Tracks whether expandLayout is visible; toggleExpand flips the flag and the visibility
	 * together.
	 */
	boolean expanded = false;
	NewsJson currentNews;

	private DownloadCompleteReceiver downloadReceiver;
	private TitleSelectedReceiver titleReceiver;

	private void initData() {
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration.createDefault(getActivity()));
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.default_picture).showImageOnFail(R.drawable.default_picture)
				.showImageForEmptyUri(R.drawable.default_picture).imageScaleType(ImageScaleType.EXACTLY)
				.cacheInMemory(true).cacheOnDisk(true).build();

		newsDao = DataManager.getInstance(getActivity());
		downloadedNews = newsDao.getNewsList("download");
		// Reverses the stored order for display, so stored A, B, C is listed as C, B, A.
		Collections.reverse(downloadedNews);
		shareDialog = new ShareDialog();
		adapter = new DownloadedAdapter(this);

		LayoutInflater inflater = getActivity().getLayoutInflater();
		// Inflated without a parent only so its height can be measured; the view itself is not
		// shown.
		View view = inflater.inflate(R.layout.title_cell, null);
		LinearLayout tw_layout = (LinearLayout) view
				.findViewById(R.id.tw_layout);
		LayoutUtils.measureView(tw_layout);
		measuredHeight = tw_layout.getMeasuredHeight();
	}

	private void initViews() {

		expandLayout = (LinearLayout) rootView
				.findViewById(R.id.expandable_layout);
		expandLayout.setOnClickListener(new ExpandLayoutClickListener(this));

		listView = (ListView) rootView.findViewById(R.id.download_listview);
		listView.setAdapter(adapter);
		listView.setDividerHeight(0);
		listView.setOnItemClickListener(new DownloadedItemClickListener(this));

		emptyView = (TextView) rootView.findViewById(R.id.downloaded_empty_textview);
		// The empty text is chosen once here from the list loaded in onCreate.
		if (downloadedNews.size() == 0) {
			emptyView.setVisibility(View.VISIBLE);
		} else {
			emptyView.setVisibility(View.GONE);
		}

	}

	// Marks the given news as selected in the list and scrolls to it.
	void updateSelection(NewsJson news) {
		// Null news leaves every selection as it was. Entries with a null id are skipped and keep
		// their old titlePosition. The matching entry gets its own index and every other entry
		// gets -1: a match at index 2 gives titlePosition 2 there and -1 elsewhere, and the list
		// scrolls to row 2.
		if (news != null) {
			for (int i = 0; i < downloadedNews.size(); i++) {
				if (downloadedNews.get(i).id == null)
					continue;
				if (downloadedNews.get(i).id.equals(news.id)) {
					downloadedNews.get(i).titlePosition = i;
					listView.setSelection(i);
				} else {
					downloadedNews.get(i).titlePosition = -1;
				}
			}
		}
	}

	private void registerReceivers() {
		// The download receiver is created on every call, but the title receiver is created only
		// once per instance.
		downloadReceiver = new DownloadCompleteReceiver(this);
		IntentFilter filter = new IntentFilter("com.twapp.downloadComplete");
		getActivity().registerReceiver(downloadReceiver, filter);

		if (titleReceiver == null) {
			titleReceiver = new TitleSelectedReceiver(this);
			if (getActivity() != null) {
				filter = new IntentFilter("com.twapp.newsTitleSelectedReceiver");
				getActivity().registerReceiver(titleReceiver, filter);
			}
		}
	}

	private void unregisterReceivers() {
		getActivity().unregisterReceiver(downloadReceiver);
		getActivity().unregisterReceiver(titleReceiver);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.downloaded_fragment, container,
				false);
		initViews();

		return rootView;
	}

	public void toggleExpand() {
		if (expanded) {
			expanded = false;
			expandLayout.setVisibility(View.GONE);
		} else {
			expanded = true;
			expandLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// initData runs first, so the list and adapter exist before the receivers are registered.
		// Registering in onCreate keeps the receivers alive across view recreation until
		// onDestroy.
		initData();
		registerReceivers();
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Selection is updated only when the player exists and reports the "download" list type;
		// otherwise only the adapter is refreshed.
		if (TWApplication.player != null && TWApplication.player.getListType() != null
				&& TWApplication.player.getListType().equals("download"))
			updateSelection(TWApplication.player.getCurrentNews());
		if (adapter != null)
			adapter.notifyDataSetChanged();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceivers();
	}
}
