package com.draranex.images;

import android.view.View;
import android.widget.PopupWindow;

public class PopupDismissListener implements PopupWindow.OnDismissListener {
	final ImageDetailFragment fragment;

	public PopupDismissListener(ImageDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDismiss() {
		fragment.overlayView.setVisibility(View.GONE);
	}
}
