/*
 * A Runnable that hides the anchor screen's comment panel, so the hiding can be posted to run
 * later.
 */
package com.draranex.activity_user;

import android.view.View;

public class HideCommentPanelTask implements Runnable {
    final AnchorActivity activity;

    public HideCommentPanelTask(AnchorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.commentPanel.setVisibility(View.GONE);
    }
}
