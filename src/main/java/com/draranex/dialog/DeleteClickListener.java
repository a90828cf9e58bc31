/*
 * Sends a tap to the comment dialog listener's onReply, and skips it when no listener is set.
 */
package com.draranex.dialog;

import android.view.View;

public class DeleteClickListener implements View.OnClickListener {
	final CommentOperatorDialogFragment dialog;

	public DeleteClickListener(CommentOperatorDialogFragment dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (dialog.listener != null) {
			dialog.listener.onReply();
		}
	}
}
