/*
 * Passes the list's scroll distance and end flag through to the detail fragment's callback, and
 * drops them while no callback is set.
 */
package com.draranex.base;

import com.draranex.view.XListView;

public class ScrollDistanceListener implements XListView.OnScrollDistanceChangeListener {

	final NewsDetialFragment fragment;

	public ScrollDistanceListener(NewsDetialFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScrollDistanceChange(float distance, boolean end) {
		if (fragment.callback != null)
			fragment.callback.onDragDistance(distance, end);
	}
}
