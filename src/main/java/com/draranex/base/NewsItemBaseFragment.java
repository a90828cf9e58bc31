/*
 * Abstract base for a channel's news list. onCreate reads the channel id and name from the
 * arguments or the saved state and prepares image loading. onCreateView builds the adapter and
 * list, restores the cached items for the channel, registers a load-more receiver and starts a
 * refresh through the subclass's loadData. While started, a title-selected receiver is registered
 * and the player's current news is highlighted. onStop removes that receiver, and onDestroy
 * removes the load-more receiver and shuts down the executor.
 */
package com.draranex.base;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.draranex.R;
import com.draranex.abstractClass.FragmentInfo;
import com.draranex.objectModel.NewsJson;
import com.draranex.twApplication.TWApplication;
import com.draranex.view.XListView;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/*
 * 展示资讯列表
 */
@SuppressLint({ "InflateParams", "NewApi", "ClickableViewAccessibility" })
public abstract class NewsItemBaseFragment extends FragmentInfo {

	protected NewsSelectedListener listener;
	protected LoadMoreReceiver loadMoreReceiver;
	public BaseAdapter adapter;
	// Created with the fragment, so it posts to the looper of the thread that built it.
	protected Handler handler = new Handler();
	protected View contentView;
	protected ImageLoader imageLoader;
	protected DisplayImageOptions imageOptions;
	public XListView listView;
	// Page counter for loading, starting at 1.
	public int pageIndex = 1;
	public boolean isRefreshing = false;
	protected NewsTitleSelectedReceiver titleSelectedReceiver;
	// Pool of ten worker threads, shut down in onDestroy.
	public ExecutorService executor = Executors.newFixedThreadPool(10);

	protected com.draranex.data.DataManager cacheManager;

	private LayoutInflater inflater;

	@SuppressLint("InflateParams")
	private void initContentView() {
		contentView = inflater.inflate(R.layout.fragment_news_item, null);
		listView = (XListView) contentView.findViewById(R.id.newslistview);
		restoreList();
	}

	private void initAdapter() {
		adapter = new com.draranex.adapter.NewsListAdapter2(getActivity(), this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		cacheManager = com.draranex.data.DataManager.getInstance(getActivity());

		newsList = new ArrayList<NewsJson>();
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration.createDefault(getActivity()));
		imageOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.defaultimage)
				.showImageOnFail(R.drawable.defaultimage)
				.showImageForEmptyUri(R.drawable.defaultimage)
				.imageScaleType(ImageScaleType.EXACTLY)
				.cacheInMemory(false)
				.cacheOnDisk(true)
				.build();

		// The saved state is read after the arguments, so its values win when both exist.
		if (getArguments() != null) {
			position = getArguments().getInt("channelID");
			channelName = getArguments().getString("channelName");
		}

		if (savedInstanceState != null) {
			channelName = savedInstanceState.getString("channelName");
			position = savedInstanceState.getInt("channelID");
		}
	}

	/**
	 * 开始刷新数据
	 */
	public synchronized void startRefresh() {
		// Synchronized; it turns on pull refresh, shows the spinner and then calls loadData.
		listView.setPullRefreshEnable(true);
		listView.startRefresh();
		loadData();
	}

	/*
	 * 结束刷新
	 */
	protected void stopRefresh() {
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.inflater = inflater;
		// The adapter is built before the content view because restoreList, through setupListView,
		// sets it on the list.
		initAdapter();
		initContentView();
		registerLoadMoreReceiver();

		// A refresh starts only when a channel name is known.
		if (channelName != null) {
			startRefresh();
		}

		return contentView;
	}

	public abstract void loadData();

	public abstract void scrollToPosition(int index);

	/*
	 * 接受到Broadcast事件 那么继续加载
	 */
	protected void registerLoadMoreReceiver() {
		loadMoreReceiver = new LoadMoreReceiver(this);

		getActivity().registerReceiver(loadMoreReceiver,
				new IntentFilter("com.twapp.loadMoreData"));
	}

	/*
	 * 不再响应Broadcast事件
	 */
	protected void unregisterLoadMoreReceiver() {
		if (loadMoreReceiver != null)
			getActivity().unregisterReceiver(loadMoreReceiver);
	}

	public void setListener(NewsSelectedListener listener) {
		this.listener = listener;
	}

	/*
	 * 标记选中的闻
	 */
	protected void markSelected(NewsJson news) {
		if (news != null) {
			// Matches by id: the matching item gets titlePosition equal to its index and
			// selectedId is set to it, and every other item gets -1. If the news sits at index 2,
			// item 2 gets 2 and the rest get -1. With no match, selectedId keeps its old value.
			for (int i = 0; i < newsList.size(); i++) {
				if (newsList.get(i).id.equals(news.id)) {
					selectedId = i;
					newsList.get(i).titlePosition = i;
				} else {
					newsList.get(i).titlePosition = -1;
				}
			}
			adapter.notifyDataSetChanged();
		}
	}

	/*
	 * 将保存的数据读出来
	 */
	protected void restoreList() {
		// Any failure reading the cache falls back to an empty list; with no channel name,
		// newsList stays as onCreate made it.
		if (channelName != null) {
			try {
				newsList = cacheManager.getNewsList(channelName);
			} catch (Exception e) {
				newsList = new ArrayList<NewsJson>();
			}
		}
		setupListView();
	}

	/**
	 * 显示分享对话框
	 */
	protected void showShareDialog(final int newsIdx) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		// The dialog cannot be dismissed without picking one of its two buttons.
		builder.setCancelable(false);
		builder.setMessage("亲^o^ 需要分享一条新闻，才可以收听奇闻的所有内容哦～");
		builder.setTitle("听闻");
		builder.setPositiveButton("确定", new ShareDialogConfirmListener(this, newsIdx));
		builder.setNegativeButton("取消", new ShareDialogCancelListener(this));
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	/*
	 * 设置列表相关 1)下拉刷新 2)加载更多
	 */
	protected void setupListView() {
		listView.setDividerHeight(0);
		listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new NewsItemClickListener(this));

		listView.setPullLoadEnable(true);
		listView.setXListViewListener(new NewsListRefreshListener(this));

	}

	@Override
	public void onStart() {

		super.onStart();
		// Registered at most once per start and stop, since onStop unregisters it and sets it back
		// to null.
		if (titleSelectedReceiver == null) {
			titleSelectedReceiver = new NewsTitleSelectedReceiver(this);
			if (getActivity() != null) {
				getActivity().registerReceiver(
						titleSelectedReceiver,
						new IntentFilter("com.twapp.newsTitleSelectedReceiver"));
			}

		}

		if (TWApplication.player != null) {
			NewsJson newsJson = TWApplication.player.getCurrentNews();
			if (newsJson != null) {
				markSelected(newsJson);
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
				if (listView != null) {
					// Scrolls to the index that markSelected just recorded.
					listView.setSelection(selectedId);
				}
			}
		}

	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Keeps the channel so onCreate can restore it after recreation.
		outState.putString("channelName", channelName);
		outState.putInt("channelID", position);
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onStop() {
		super.onStop();
		if (titleSelectedReceiver != null) {
			getActivity().unregisterReceiver(titleSelectedReceiver);
			titleSelectedReceiver = null;
		}

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterLoadMoreReceiver();

		if (executor != null) {
			// shutdown stops new tasks from being accepted; tasks already submitted still run.
			executor.shutdown();
		}
	}
}
