/*
 * Gives the follow area the same behaviour as the follow button by inheriting it.
 */
package com.draranex.base;

public class FollowLayoutClickListener extends FollowButtonClickListener {

	public FollowLayoutClickListener(NewsDetialFragment fragment) {
		super(fragment);
	}
}
