/*
 * Last step of the friends feed load: friend comments, or an empty list when the request fails,
 * join activity.messages, which is sorted and published to sharedMessages for the adapter. Page 1
 * is also saved to the message database on the activity's executor.
 */
package com.draranex.activity_user;

import android.view.View;

import com.draranex.objectModel.SharedMessage;
import com.draranex.util.ApiCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FriendCommentCallback implements ApiCallback {
    final FriendsNewsActivity activity;

    public FriendCommentCallback(FriendsNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body) {
        show(CommentListCallback.toMessages(body, "http://admin.newsapp.example/data/upload/avatar/"));
    }

    @Override
    public void onFailure(String message) {
        show(new ArrayList<SharedMessage>());
    }

    private void show(List<SharedMessage> commentMessages) {
        activity.messages.addAll(commentMessages);
        Collections.sort(activity.messages);
        if (activity.page == 1) {
            // Page 1 replaces sharedMessages with a copy of the sorted list; later pages append to
            // it.
            activity.sharedMessages = new ArrayList<>(activity.messages);
        } else {
            activity.sharedMessages.addAll(activity.messages);
        }
        activity.adapter.notifyDataSetChanged();
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
        activity.emptyView.setVisibility(activity.sharedMessages.isEmpty() ? View.VISIBLE : View.GONE);
        // Only page 1 is saved, and only while the executor is not shut down, since a shut-down
        // executor would reject the task. The copy keeps the background save from seeing later
        // changes to sharedMessages.
        if (activity.page == 1 && !activity.executor.isShutdown()) {
            final List<SharedMessage> saved = new ArrayList<>(activity.sharedMessages);
            activity.executor.execute(new Runnable() {
                @Override
                public void run() {
                    activity.messageDatabase.saveMessages("dongtai_message", saved);
                }
            });
        }
    }
}
