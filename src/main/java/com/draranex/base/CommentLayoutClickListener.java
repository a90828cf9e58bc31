/*
 * Behaves exactly like HeaderCommentClickListener and opens the comment editor for the fragment's
 * news.
 */
package com.draranex.base;

public class CommentLayoutClickListener extends HeaderCommentClickListener {

	public CommentLayoutClickListener(NewsDetialFragment fragment) {
		super(fragment);
	}
}
