/*
 * Opens ZanNewsActivity, then hides the new-message bar and badge. It also clears MainActivity's
 * static new-message flag and both counters, so the notice counts as seen.
 */
package com.draranex.activity_user;

import android.content.Intent;
import android.view.View;

import com.draranex.activity.MainActivity;

public class NewMessageClickListener implements View.OnClickListener {
	final IHomePagerActivity activity;

	public NewMessageClickListener(IHomePagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, ZanNewsActivity.class));
		activity.newMessageLayout.setVisibility(View.GONE);
		activity.messageBadge.setVisibility(View.GONE);
		MainActivity.hasNewMessage = false;
		MainActivity.newMessageTotal = 0;
		MainActivity.newMessageCount = 0;
	}
}
