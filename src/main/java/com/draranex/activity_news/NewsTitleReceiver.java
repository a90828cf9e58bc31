/*
 * On each broadcast, re-derives the highlighted row: if the player is on the download list,
 * findPosition locates its current item; otherwise the highlight is reset to -1. The list then
 * redraws.
 */
package com.draranex.activity_news;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.draranex.twApplication.TWApplication;

public class NewsTitleReceiver extends BroadcastReceiver {

	final DownLoadsActivity activity;

	public NewsTitleReceiver(DownLoadsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (TWApplication.player != null && "download".equals(TWApplication.player.getListType()))
			activity.findPosition(TWApplication.player.getCurrentNews());
		else
			activity.selectedIndex = -1;
		activity.adapter.notifyDataSetChanged();
	}
}
