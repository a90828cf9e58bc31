/*
 * The comment entry of the post popup: it closes the popup, then opens the comment input for the
 * post stored in currentUser.
 */
package com.draranex.activity_community;

import android.view.View;

public class PopupCommentClickListener implements View.OnClickListener {
    final CommunityMainActivity activity;

    public PopupCommentClickListener(CommunityMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.popupWindow.dismiss();
        activity.showInput();
    }
}
