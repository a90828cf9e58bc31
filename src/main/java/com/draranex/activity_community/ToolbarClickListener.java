package com.draranex.activity_community;

import android.view.View;

public class ToolbarClickListener implements View.OnClickListener {
    final CommunityMainActivity activity;

    public ToolbarClickListener(CommunityMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PublishActivity.start(activity, null);
    }
}
