package com.draranex.dialog;

import android.view.View;

public class ReportClickListener implements View.OnClickListener {
	final CommentOperatorDialogFragment dialog;

	public ReportClickListener(CommentOperatorDialogFragment dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.listener.onCancel();
	}
}
