/*
 * Receives the message list's results on the anchor screen. The count is stored for
 * TabPageChangeListener and decides whether the empty view shows, and a selected message opens the
 * operator dialog.
 */
package com.draranex.activity_user;

import android.os.Bundle;
import android.view.View;

import com.draranex.objectModel.Comments;
import com.draranex.twApplication.TWApplication;

/**
 * 留言列表加载完成与留言点击的回调（由 AnchorMessageFragment 调用）
 */
public class MessageLoadCallback {
    final AnchorActivity activity;

    public MessageLoadCallback(AnchorActivity activity) {
        this.activity = activity;
    }

    public void onMessagesLoaded(int count) {
        activity.messageCount = count;
        activity.emptyView.setVisibility(count == 0 && activity.viewPager.getCurrentItem() == 1 ? View.VISIBLE : View.GONE);
    }

    public void onMessageSelected(Comments c) {
        activity.selectedComment = c;
        Bundle args = new Bundle();
        // isDelete is true only when a user is logged in and their id equals the message's uid.
        args.putBoolean("isDelete", TWApplication.currentUser != null && TWApplication.currentUser.id.equals(c.uid));
        activity.operatorDialog.setArguments(args);
        activity.operatorDialog.show(activity.getSupportFragmentManager(), "operator");
    }
}
