/*
 * Pull-to-refresh sets page 1 and isRefreshing before loading, and load-more increments pageIndex
 * first, so loadData always reads the page it should fetch.
 */
package com.draranex.base;

import com.draranex.view.XListView;

public class NewsListRefreshListener implements XListView.IXListViewListener {

	final NewsItemBaseFragment fragment;

	public NewsListRefreshListener(NewsItemBaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		fragment.pageIndex = 1;
		fragment.isRefreshing = true;
		fragment.loadData();
	}

	@Override
	public void onLoadMore() {
		fragment.pageIndex++;
		fragment.loadData();
	}
}
