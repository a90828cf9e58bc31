/*
 * A long press on the zoomable image opens the activity's popup menu at the bottom of its root
 * layout, with no offset.
 */
package com.draranex.activity_user;

import android.view.Gravity;

import com.draranex.view.ZoomImageView;

public class ImageLongClickListener implements ZoomImageView.OnZoomImageViewLongClickListener {
	final ImageActivity activity;

	public ImageLongClickListener(ImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLongClick() {
		activity.popupMenu.showAtLocation(activity.rootLayout, Gravity.BOTTOM, 0, 0);
	}
}
