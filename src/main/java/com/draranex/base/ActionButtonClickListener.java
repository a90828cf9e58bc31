/*
 * A comment panel button that deletes the selected comment when it is the user's own and replies
 * to it otherwise, using the isOwnComment flag that CommentItemClickListener sets.
 */
package com.draranex.base;

import android.view.View;

public class ActionButtonClickListener implements View.OnClickListener {

	final NewsDetialFragment fragment;

	public ActionButtonClickListener(NewsDetialFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.isOwnComment)
			fragment.deleteComment();
		else
			fragment.replyComment();
	}
}
