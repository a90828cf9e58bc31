/*
 * Notifies the download cancel dialog's listener, when one is set, and then closes the dialog
 * either way.
 */
package com.draranex.dialog;

import android.view.View;

public class CancelClickListener implements View.OnClickListener {
	final DownLoadingCancelDialog dialog;

	public CancelClickListener(DownLoadingCancelDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (dialog.cancelListener != null) {
			dialog.cancelListener.onCancel();
		}
		dialog.dismiss();
	}
}
