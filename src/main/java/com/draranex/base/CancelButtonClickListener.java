/*
 * Toggles the fragment's comment panel on a tap; CommentMaskClickListener inherits this behaviour.
 */
package com.draranex.base;

import android.view.View;

public class CancelButtonClickListener implements View.OnClickListener {

	final NewsDetialFragment fragment;

	public CancelButtonClickListener(NewsDetialFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.toggleCommentPanel();
	}
}
