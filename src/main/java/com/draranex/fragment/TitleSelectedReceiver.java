/*
 * On a broadcast, marks the player's current item as selected in the downloads list. This happens
 * only when the player is playing from the download list type, and the list is redrawn either way.
 */
package com.draranex.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.draranex.twApplication.TWApplication;

public class TitleSelectedReceiver extends BroadcastReceiver {

	final DownloadedFragment fragment;

	public TitleSelectedReceiver(DownloadedFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (TWApplication.player != null && "download".equals(TWApplication.player.getListType()))
			fragment.updateSelection(TWApplication.player.getCurrentNews());
		fragment.adapter.notifyDataSetChanged();
	}
}
