/*
 * Click handler whose onClick is empty, so clicks are consumed without effect; subclasses inherit
 * the same no-op.
 */
package com.draranex.activity_user;

import android.view.View;

public class AttentionLayoutClickListener implements View.OnClickListener {
	final IHomePagerActivity activity;

	public AttentionLayoutClickListener(IHomePagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
	}
}
