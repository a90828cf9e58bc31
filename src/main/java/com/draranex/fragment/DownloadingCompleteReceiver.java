/*
 * Reports every broadcast it gets to the downloading fragment as a completed download, passing
 * null for the item.
 */
package com.draranex.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class DownloadingCompleteReceiver extends BroadcastReceiver {

	final DownloadingFragment fragment;

	public DownloadingCompleteReceiver(DownloadingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		fragment.onDownloadComplete(null);
	}
}
