package com.draranex.base;

import android.view.View;

public class CommentMaskClickListener implements View.OnClickListener {

	final NewsDetialFragment fragment;

	public CommentMaskClickListener(NewsDetialFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.toggleCommentPanel();
	}
}
