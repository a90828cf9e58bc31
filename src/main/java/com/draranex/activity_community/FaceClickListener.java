package com.draranex.activity_community;

import android.view.View;

import com.draranex.util.UserPrefs;

public class FaceClickListener implements View.OnClickListener {
    final CommunityMainActivity activity;

    public FaceClickListener(CommunityMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.currentUser.getLikeNames().append(" ").append(UserPrefs.getUserName(activity));
        activity.adapter.notifyDataSetChanged();
        activity.popupWindow.dismiss();
    }
}
