/*
 * Copies the comment chosen through CommentItemClickListener, then toggles the comment panel.
 */
package com.draranex.base;

import android.view.View;

public class CopyButtonClickListener implements View.OnClickListener {

	final NewsDetialFragment fragment;

	public CopyButtonClickListener(NewsDetialFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.copySelectedComment();
		fragment.toggleCommentPanel();
	}
}
