/*
 * A single tap on the zoomable image acts like the back key and leaves the image viewer.
 */
package com.draranex.activity_user;

import com.draranex.view.ZoomImageView;

public class ImageClickListener implements ZoomImageView.OnZoomImageViewClickListener {
	final ImageActivity activity;

	public ImageClickListener(ImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick() {
		activity.onBackPressed();
	}
}
