/*
 * Marks a capture as pending and opens the photo-source dialog. With the flag set,
 * DialogItemListener's second option opens the multi-picker with REQUEST_MULTI_CROP instead of the
 * gallery.
 */
package com.draranex.activity_community;

import android.view.View;

public class BackgroundClickListener implements View.OnClickListener {
    final CommunityMainActivity activity;

    public BackgroundClickListener(CommunityMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.capturePending = true;
        activity.showDialog();
    }
}
