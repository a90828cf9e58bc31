/*
 * Pull-to-refresh on the followed-parts list reloads it through the activity; load-more fetches
 * nothing and only ends the footer's loading state.
 */
package com.draranex.activity_user;

import com.draranex.view.XListView;

public class FollowedRefreshListener implements XListView.IXListViewListener {
    final FollowedPartsActivity activity;

    public FollowedRefreshListener(FollowedPartsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadFollowedParts();
    }

    @Override
    public void onLoadMore() {
        activity.listView.stopLoadMore();
    }
}
