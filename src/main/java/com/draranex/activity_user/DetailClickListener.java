/*
 * Routes the click to AnchorActivity.onBackPressed, the same path the back key normally takes.
 */
package com.draranex.activity_user;

import android.view.View;

public class DetailClickListener implements View.OnClickListener {
    final AnchorActivity activity;

    public DetailClickListener(AnchorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
