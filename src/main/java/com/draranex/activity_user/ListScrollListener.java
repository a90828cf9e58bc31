/*
 * Scroll listener for the home-page list; both of its callbacks, for state changes and for scroll
 * position, return without doing anything.
 */
package com.draranex.activity_user;

import android.widget.AbsListView;

public class ListScrollListener implements AbsListView.OnScrollListener {
	final IHomePagerActivity activity;

	public ListScrollListener(IHomePagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
