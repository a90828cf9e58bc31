/*
 * Closes the friends news screen when the view it is set on is clicked.
 */
package com.draranex.activity_user;

import android.view.View;

public class FriendsBackClickListener implements View.OnClickListener {
    final FriendsNewsActivity activity;

    public FriendsBackClickListener(FriendsNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
