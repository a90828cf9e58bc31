package com.draranex.base;

/**
 * Inherits HeaderShareClickListener unchanged, so another view gets the same share click handling.
 */
public class ShareLayoutClickListener extends HeaderShareClickListener {

	public ShareLayoutClickListener(NewsDetialFragment fragment) {
		super(fragment);
	}
}
