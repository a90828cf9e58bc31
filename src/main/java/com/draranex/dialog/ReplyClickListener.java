package com.draranex.dialog;

import android.view.View;

public class ReplyClickListener implements View.OnClickListener {
	final CommentOperatorDialogFragment dialog;

	public ReplyClickListener(CommentOperatorDialogFragment dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.listener.onCopy();
	}
}
