/*
 * Adds the current user's name, after a space, to the like names of the post chosen in
 * CommunityAdapter, then redraws the list and closes the popup. Only the in-memory post changes
 * here.
 */
package com.draranex.activity_community;

import android.view.View;

import com.draranex.util.UserPrefs;

public class LikeClickListener implements View.OnClickListener {
    final CommunityMainActivity activity;

    public LikeClickListener(CommunityMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.currentUser.getLikeNames().append(" ").append(UserPrefs.getUserName(activity));
        activity.adapter.notifyDataSetChanged();
        activity.popupWindow.dismiss();
    }
}
