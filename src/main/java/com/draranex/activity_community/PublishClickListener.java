/*
 * Click handler that opens the publish screen through PublishActivity.start, passing its
 * CommunityMainActivity and a null second argument.
 */
package com.draranex.activity_community;

import android.view.View;

public class PublishClickListener implements View.OnClickListener {
    final CommunityMainActivity activity;

    public PublishClickListener(CommunityMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PublishActivity.start(activity, null);
    }
}
