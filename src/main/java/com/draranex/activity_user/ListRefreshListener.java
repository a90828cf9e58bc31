/*
 * Paging for the home-page list. Refresh resets both page counters, clears the loaded messages and
 * reloads everything. Load-more advances the counters and requests only the next shared page.
 */
package com.draranex.activity_user;

import com.draranex.view.XListView;

public class ListRefreshListener implements XListView.IXListViewListener {
	final IHomePagerActivity activity;

	public ListRefreshListener(IHomePagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.sharedPage = 1;
		activity.commentPage = 1;
		activity.loadedMessages.clear();
		activity.loadAllData();
	}

	@Override
	public void onLoadMore() {
		activity.sharedPage++;
		activity.commentPage++;
		activity.loadSharedList();
	}
}
