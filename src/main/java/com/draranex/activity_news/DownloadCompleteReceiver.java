/*
 * Reloads the download list on any broadcast it receives; the intent is never inspected, so the
 * registered filter alone decides when it fires.
 */
package com.draranex.activity_news;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class DownloadCompleteReceiver extends BroadcastReceiver {

	final DownLoadsActivity activity;

	public DownloadCompleteReceiver(DownLoadsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.refreshList();
	}
}
