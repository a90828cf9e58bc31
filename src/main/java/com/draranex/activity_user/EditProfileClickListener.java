/*
 * Adds nothing to its parent, so clicks on the profile area run the inherited empty onClick.
 */
package com.draranex.activity_user;

/** Like AttentionLayoutClickListener (nothing to open), for the profile area (no profile editor). */
public class EditProfileClickListener extends AttentionLayoutClickListener {
	public EditProfileClickListener(IHomePagerActivity activity) {
		super(activity);
	}
}
