/*
 * Inherits the empty onClick, so tapping the fans count does nothing.
 */
package com.draranex.activity_user;

/** Like AttentionLayoutClickListener (nothing to open), for the fans count (no fan-list screen). */
public class FansLayoutClickListener extends AttentionLayoutClickListener {
	public FansLayoutClickListener(IHomePagerActivity activity) {
		super(activity);
	}
}
