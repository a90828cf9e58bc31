/*
 * Inherits HeaderShareClickListener unchanged, so another view gets the same share click handling.
 */
package com.draranex.base;

public class ShareButtonClickListener extends HeaderShareClickListener {

	public ShareButtonClickListener(NewsDetialFragment fragment) {
		super(fragment);
	}
}
