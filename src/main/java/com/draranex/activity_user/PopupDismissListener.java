package com.draranex.activity_user;

import android.widget.PopupWindow;

public class PopupDismissListener implements PopupWindow.OnDismissListener {
	final ImageActivity activity;

	public PopupDismissListener(ImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
	}
}
