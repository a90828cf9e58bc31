/*
 * Loads the next page only for the fragment whose channelName matches the broadcast's channelName
 * extra, so one broadcast reaches just that channel's list. A fragment with no channel ignores it.
 */
package com.draranex.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class LoadMoreReceiver extends BroadcastReceiver {

	final NewsItemBaseFragment fragment;

	public LoadMoreReceiver(NewsItemBaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (fragment.channelName != null
				&& fragment.channelName.equals(intent.getStringExtra("channelName"))) {
			fragment.pageIndex++;
			fragment.loadData();
		}
	}
}
