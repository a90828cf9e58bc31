/*
 * Implements DialogInterface so that cancel and dismiss both hide the detail activity's panel,
 * whichever way the dialog closes.
 */
package com.draranex.activity_news;

import android.content.DialogInterface;

public class ShareCancelListener implements DialogInterface {

	final NewsDetialActivity activity;

	public ShareCancelListener(NewsDetialActivity activity) {
		this.activity = activity;
	}

	@Override
	public void cancel() {
		activity.hidePanel();
	}

	@Override
	public void dismiss() {
		activity.hidePanel();
	}
}
