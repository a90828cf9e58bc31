/*
 * Any click on the view this listener is attached to closes the community screen's comment input
 * through hideInput.
 */
package com.draranex.activity_community;

import android.view.View;

public class OverlayClickListener implements View.OnClickListener {
    final CommunityMainActivity activity;

    public OverlayClickListener(CommunityMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideInput();
    }
}
