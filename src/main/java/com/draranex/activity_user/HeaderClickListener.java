/*
 * Finishes the home-page activity when the view this listener is set on is clicked.
 */
package com.draranex.activity_user;

import android.view.View;

public class HeaderClickListener implements View.OnClickListener {
	final IHomePagerActivity activity;

	public HeaderClickListener(IHomePagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
