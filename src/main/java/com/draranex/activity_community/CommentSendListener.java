package com.draranex.activity_community;

import android.view.View;

public class CommentSendListener implements View.OnClickListener {
    final CommunityMainActivity activity;

    public CommentSendListener(CommunityMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.popupWindow.dismiss();
        activity.showInput();
    }
}
