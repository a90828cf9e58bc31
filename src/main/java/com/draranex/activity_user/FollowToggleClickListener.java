/*
 * Picks unfollow or follow for the viewed userInfo from isAttended, which AddAttentionCallback
 * updates on success.
 */
package com.draranex.activity_user;

import android.view.View;

public class FollowToggleClickListener implements View.OnClickListener {
	final IHomePagerActivity activity;

	public FollowToggleClickListener(IHomePagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.isAttended) {
			activity.cancelAttention(activity.userInfo);
		} else {
			activity.addAttention(activity.userInfo);
		}
	}
}
