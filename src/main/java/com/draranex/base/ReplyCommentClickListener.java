/*
 * Hands each tap on its view to the detail fragment's replyComment, which decides what replying
 * involves.
 */
package com.draranex.base;

import android.view.View;

public class ReplyCommentClickListener implements View.OnClickListener {

	final NewsDetialFragment fragment;

	public ReplyCommentClickListener(NewsDetialFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.replyComment();
	}
}
