package com.draranex.activity_community;

import android.view.View;

public class AvatarClickListener implements View.OnClickListener {
    final CommunityMainActivity activity;

    public AvatarClickListener(CommunityMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.capturePending = true;
        activity.showDialog();
    }
}
