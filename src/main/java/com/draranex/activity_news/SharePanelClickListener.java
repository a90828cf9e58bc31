/*
 * Hides NewsDetialActivity's panel on click, the same step the download listeners finish with.
 */
package com.draranex.activity_news;

import android.view.View;

public class SharePanelClickListener implements View.OnClickListener {

	final NewsDetialActivity activity;

	public SharePanelClickListener(NewsDetialActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.hidePanel();
	}
}
