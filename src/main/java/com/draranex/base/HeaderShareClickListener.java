/*
 * Leaves sharing to the host: a tap calls shareCurrentNews on the fragment's hostCallback, which
 * must be set.
 */
package com.draranex.base;

import android.view.View;

public class HeaderShareClickListener implements View.OnClickListener {

	final NewsDetialFragment fragment;

	public HeaderShareClickListener(NewsDetialFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.hostCallback.shareCurrentNews();
	}
}
