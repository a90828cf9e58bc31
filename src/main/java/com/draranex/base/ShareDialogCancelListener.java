/*
 * Closes the dialog whose button was pressed. The constructor arguments are not stored, so both
 * kinds of host get the same behaviour.
 */
package com.draranex.base;

import android.content.DialogInterface;

public class ShareDialogCancelListener implements DialogInterface, DialogInterface.OnClickListener {

	public ShareDialogCancelListener(NewsDetialBaseActivity activity) {
	}

	public ShareDialogCancelListener(NewsItemBaseFragment fragment) {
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
