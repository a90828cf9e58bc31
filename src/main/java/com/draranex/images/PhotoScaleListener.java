package com.draranex.images;

import uk.co.senab.photoview.PhotoViewAttacher;

public class PhotoScaleListener implements PhotoViewAttacher.OnScaleChangeListener {
	final ImageDetailFragment fragment;

	public PhotoScaleListener(ImageDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScaleChange(float scaleFactor, float focusX, float focusY) {
		if (fragment.popupWindow.isShowing()) {
			fragment.popupWindow.dismiss();
		}
	}
}
