/*
 * A tap on a comment row records which comment it is and whether the logged-in user wrote it, then
 * toggles the comment panel whose buttons act on that choice.
 */
package com.draranex.base;

import android.view.View;
import android.widget.AdapterView;

import com.draranex.objectModel.Comments;
import com.draranex.twApplication.TWApplication;

public class CommentItemClickListener implements AdapterView.OnItemClickListener {

	final NewsDetialFragment fragment;

	public CommentItemClickListener(NewsDetialFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// List positions include header views, so with one header a tap at position 3 is comment
		// 2; taps on headers or footers give an index outside comments and are ignored.
		int idx = position - fragment.listView.getHeaderViewsCount();
		if (idx < 0 || idx >= fragment.comments.size())
			return;
		Comments comment = fragment.comments.get(idx);
		fragment.selectedCommentIndex = idx;
		// False when no user is logged in or the comment has no uid.
		fragment.isOwnComment = TWApplication.currentUser != null && comment.uid != null
				&& comment.uid.equals(TWApplication.currentUser.id);
		fragment.toggleCommentPanel();
	}
}
