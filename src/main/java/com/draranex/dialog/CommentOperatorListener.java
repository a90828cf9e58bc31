/*
 * Callbacks for the reply, copy and cancel actions on a comment.
 */
package com.draranex.dialog;

public interface CommentOperatorListener {
	void onReply();

	void onCopy();

	void onCancel();
}
