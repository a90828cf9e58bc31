package com.draranex.images;

import android.view.Gravity;
import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

public class PhotoTapListener implements PhotoViewAttacher.OnPhotoTapListener {
	final ImageDetailFragment fragment;

	public PhotoTapListener(ImageDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPhotoTap(View view, float x, float y) {
		if (fragment.popupWindow.isShowing()) {
			fragment.popupWindow.dismiss();
		} else {
			fragment.overlayView.setVisibility(View.VISIBLE);
			fragment.popupWindow.showAtLocation(fragment.imageView, Gravity.BOTTOM, 0, 0);
		}
	}
}
