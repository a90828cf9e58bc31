/*
 * Passes a tap on the delete button straight to the fragment's deleteComment, with no checks of
 * its own.
 */
package com.draranex.base;

import android.view.View;

public class DeleteCommentClickListener implements View.OnClickListener {

	final NewsDetialFragment fragment;

	public DeleteCommentClickListener(NewsDetialFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.deleteComment();
	}
}
