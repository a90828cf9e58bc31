/*
 * Watches the comment list as it scrolls. It tells the host whether scrolling is under way, and it
 * shows the fragment's bottom bar only while the share bar is out of view.
 */
package com.draranex.base;

import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;

public class CommentListScrollListener implements AbsListView.OnScrollListener {

	final NewsDetialFragment fragment;
	final LinearLayout shareBar;

	public CommentListScrollListener(NewsDetialFragment fragment, LinearLayout shareBar) {
		this.fragment = fragment;
		this.shareBar = shareBar;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// The callback may be null when no host is set; any state other than idle, such as
		// touching or flinging, counts as scrolling.
		if (fragment.callback != null)
			fragment.callback.onScrollChanged(scrollState != SCROLL_STATE_IDLE);
	}

	// The share bar counts as scrolled off when it is no longer inside the list or its top
	// (in list coordinates) is above the list.
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		View v = shareBar;
		int top = 0;
		// The tops are summed while climbing parents up to the list. For example, a share bar at
		// 40 inside a header at -100 gives -60, so the bottom bar shows.
		while (v != null && v != view) {
			top += v.getTop();
			v = v.getParent() instanceof View ? (View) v.getParent() : null;
		}
		fragment.bottomBar.setVisibility(v == null || top < 0 ? View.VISIBLE : View.GONE);
	}
}
