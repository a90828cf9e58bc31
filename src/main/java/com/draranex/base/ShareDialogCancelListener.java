package com.draranex.base;

import android.content.DialogInterface;

public class ShareDialogCancelListener implements DialogInterface, DialogInterface.OnClickListener {

	final NewsDetialBaseActivity activity;
	final NewsItemBaseFragment fragment;

	public ShareDialogCancelListener(NewsDetialBaseActivity activity) {
		this.activity = activity;
		this.fragment = null;
	}

	public ShareDialogCancelListener(NewsItemBaseFragment fragment) {
		this.activity = null;
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

	@Override
	public void cancel() {
	}

	@Override
	public void dismiss() {
	}
}
