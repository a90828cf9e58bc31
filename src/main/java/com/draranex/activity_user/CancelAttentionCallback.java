/*
 * Fixes follow to false, so success removes target's id from FollowCache and shows the unfollow
 * toast.
 */
package com.draranex.activity_user;

import com.draranex.objectModel.LoginInfo;

/** Like AddAttentionCallback, for an unfollow. */
public class CancelAttentionCallback extends AddAttentionCallback {
	public CancelAttentionCallback(IHomePagerActivity activity, LoginInfo target) {
		super(activity, target, false);
	}
}
