/*
 * Any broadcast it receives makes the downloading fragment reload its data through refreshData.
 */
package com.draranex.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class DownloadedHistoryReceiver extends BroadcastReceiver {

	final DownloadingFragment fragment;

	public DownloadedHistoryReceiver(DownloadingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		fragment.refreshData();
	}
}
