package com.draranex.service;

import android.graphics.Bitmap;
import android.view.View;

import com.draranex.R;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class CoverLoadListener extends SimpleImageLoadingListener {
	final TWService service;

	public CoverLoadListener(TWService service) {
		this.service = service;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		service.remoteViews.setImageViewBitmap(R.id.notification_cover, loadedImage);
		if (service.notification != null) {
			service.startForeground(1111, service.notification);
		}
	}
}
