/*
 * Passes a tap on the cancel item straight to the comment operator dialog's listener.
 */
package com.draranex.dialog;

import android.view.View;

public class CancelItemClickListener implements View.OnClickListener {
	final CommentOperatorDialogFragment dialog;

	public CancelItemClickListener(CommentOperatorDialogFragment dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.listener.onCancel();
	}
}
