package com.draranex.activity_user;

/** Same job as AttentionLayoutClickListener (nothing to open), for the profile area (no profile editor). */
public class EditProfileClickListener extends AttentionLayoutClickListener {
	public EditProfileClickListener(IHomePagerActivity activity) {
		super(activity);
	}
}
