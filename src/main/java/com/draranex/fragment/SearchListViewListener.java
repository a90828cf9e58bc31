/*
 * Pull-to-refresh ends at once without fetching. Load-more advances the page counter and then
 * requests that page.
 */
package com.draranex.fragment;

import com.draranex.view.XListView;

public class SearchListViewListener implements XListView.IXListViewListener {

	final SearchNewsItemFragment fragment;

	public SearchListViewListener(SearchNewsItemFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		fragment.listView.stopRefresh();
	}

	@Override
	public void onLoadMore() {
		fragment.page++;
		fragment.loadNextPage();
	}
}
