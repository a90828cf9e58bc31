/*
 * Click handler that delegates to DownLoadsActivity.closeActivity, so the closing steps live in
 * the activity.
 */
package com.draranex.activity_news;

import android.view.View;

public class BackClickListener implements View.OnClickListener {

	final DownLoadsActivity activity;

	public BackClickListener(DownLoadsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.closeActivity();
	}
}
