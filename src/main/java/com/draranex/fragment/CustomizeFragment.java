/*
 * Shows a paged news list for the signed-in user in an XListView whose pull-to-refresh is turned
 * off. onCreateView registers the base class's load-more receiver, sets up the list and adapter,
 * and calls startRefresh. loadData sends the access token and the base class's pageIndex to the
 * server, and CustomizeNewsCallback handles the response. A tapped item opens the detail activity
 * with the whole list and its position.
 */
package com.draranex.fragment;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draranex.R;
import com.draranex.activity_news.NewsDetialActivity;
import com.draranex.adapter.NewsListAdapter2;
import com.draranex.base.NewsItemBaseFragment;
import com.draranex.util.ApiClient;
import com.draranex.util.UserPrefs;
import com.draranex.view.XListView;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CustomizeFragment extends NewsItemBaseFragment {

	private View rootView;

	TextView emptyView;

	/**
	 * Single-thread executor that onDestroy shuts down.
	 */
	ExecutorService parseExecutor = Executors.newSingleThreadExecutor();
	Handler mainHandler = new Handler();

	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	private void initListView() {

		emptyView = (TextView) rootView.findViewById(R.id.empty_textview);
		emptyView.setVisibility(View.GONE);
		listView = (XListView) rootView.findViewById(R.id.news_list_view);
		listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		listView.setDividerHeight(0);
		listView.setPullRefreshEnable(false);
		listView.setXListViewListener(new CustomizeListViewListener(this));

		listView.setOnItemClickListener(new CustomizeItemClickListener(this));
	}

	private void initAdapter() {
		adapter = new NewsListAdapter2(getActivity(), this);
		listView.setAdapter(adapter);
	}

	protected void requestNews() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("accessToken", UserPrefs.getAccessToken(getActivity()));
		// pageIndex belongs to the base class; this request reads it as it stands and does not
		// change it.
		params.put("page", String.valueOf(pageIndex));
		ApiClient.request(getActivity(), params,
				"http://admin.newsapp.example/index.php/api/interface/acanNew",
				new CustomizeNewsCallback(this));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		registerLoadMoreReceiver();

		rootView = inflater.inflate(R.layout.customize_fragment, container,
				false);
		initListView();
		initAdapter();
		startRefresh();

		return rootView;
	}

	@Override
	public void loadData() {
		requestNews();
	}

	@Override
	public void scrollToPosition(int position) {
		Intent intent = new Intent(getActivity(), NewsDetialActivity.class);
		intent.putParcelableArrayListExtra("list", newsList);
		// The click position is lowered by one before it becomes a list index, so position 1 opens
		// newsList entry 0.
		intent.putExtra("position", position - 1);
		intent.putExtra("channelName", channelName);
		startActivity(intent);
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Assigned before super.onCreate, so the channel name is already set while the base
		// class's onCreate runs.
		channelName = "customize";
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onDetach() {

		super.onDetach();
	}

	@Override
	public void onDestroy() {
		// Shutting down lets queued tasks finish but accepts no new ones once the fragment is
		// destroyed.
		if (parseExecutor != null)
			parseExecutor.shutdown();
		super.onDestroy();
	}
}
