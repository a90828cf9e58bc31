/*
 * Opens the comment editor for the fragment's news through CommentClickListener.open, which first
 * checks for a login and a loaded news.
 */
package com.draranex.base;

import android.view.View;

public class HeaderCommentClickListener implements View.OnClickListener {

	final NewsDetialFragment fragment;

	public HeaderCommentClickListener(NewsDetialFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		CommentClickListener.open(fragment.getActivity(), fragment.newsJson);
	}
}
