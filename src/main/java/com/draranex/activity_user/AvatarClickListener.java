/*
 * Opens ImageActivity with an "image" extra: the viewed user's avatar when userInfo is set,
 * otherwise the avatar URL stored in UserPrefs.
 */
package com.draranex.activity_user;

import android.content.Intent;
import android.view.View;

import com.draranex.util.UserPrefs;

public class AvatarClickListener implements View.OnClickListener {
	final IHomePagerActivity activity;

	public AvatarClickListener(IHomePagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, ImageActivity.class);
		intent.putExtra("image", activity.userInfo != null ? activity.userInfo.avatar : UserPrefs.getAvatarUrl(activity));
		activity.startActivity(intent);
	}
}
