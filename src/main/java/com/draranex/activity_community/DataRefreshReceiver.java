/*
 * Redraws the community list from the shared static data whenever it receives a broadcast,
 * ignoring the intent's contents. PublishActivity sends such a broadcast after inserting a post.
 */
package com.draranex.activity_community;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class DataRefreshReceiver extends BroadcastReceiver {
    final CommunityMainActivity activity;

    public DataRefreshReceiver(CommunityMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.adapter.notifyDataSetChanged();
    }
}
