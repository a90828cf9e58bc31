/*
 * Delegates a click to AnchorActivity.hideCommentPanel, so the panel's hide steps live in one
 * place.
 */
package com.draranex.activity_user;

import android.view.View;

public class CommentMaskClickListener implements View.OnClickListener {
    final AnchorActivity activity;

    public CommentMaskClickListener(AnchorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideCommentPanel();
    }
}
