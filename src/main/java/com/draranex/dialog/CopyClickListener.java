/*
 * Forwards a tap on the copy item to the comment operator dialog's listener.
 */
package com.draranex.dialog;

import android.view.View;

public class CopyClickListener implements View.OnClickListener {
	final CommentOperatorDialogFragment dialog;

	public CopyClickListener(CommentOperatorDialogFragment dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.listener.onCopy();
	}
}
