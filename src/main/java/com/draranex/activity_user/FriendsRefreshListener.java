/*
 * Drives paging for the friends feed. Refresh resets both page counters to 1, which
 * FriendCommentCallback treats as replacing the list. Load-more advances both counters before
 * reloading.
 */
package com.draranex.activity_user;

import com.draranex.view.XListView;

public class FriendsRefreshListener implements XListView.IXListViewListener {
    final FriendsNewsActivity activity;

    public FriendsRefreshListener(FriendsNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.page = 1;
        activity.commentPage = 1;
        activity.loadShareMessages();
    }

    @Override
    public void onLoadMore() {
        activity.page++;
        activity.commentPage++;
        activity.loadShareMessages();
    }
}
