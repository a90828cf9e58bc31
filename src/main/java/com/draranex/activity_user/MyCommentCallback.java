/*
 * Middle step of the friends feed load: the user's own comments are added to activity.messages,
 * and friend comments are requested next whether or not this call succeeded.
 */
package com.draranex.activity_user;

import com.draranex.util.ApiCallback;

public class MyCommentCallback implements ApiCallback {
    final FriendsNewsActivity activity;

    public MyCommentCallback(FriendsNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body) {
        activity.messages.addAll(CommentListCallback.toMessages(body, "http://admin.newsapp.example/data/upload/avatar/"));
        activity.loadFriendComments();
    }

    @Override
    public void onFailure(String message) {
        activity.loadFriendComments();
    }
}
