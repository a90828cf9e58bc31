/*
 * Drives the fragment's progress bar around one image load: shown when loading starts and hidden
 * when it ends. Success also calls update on photoAttacher, and failure shows a toast.
 */
package com.draranex.images;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class LocalImageLoadListener extends SimpleImageLoadingListener {
	final ImageDetailFragment fragment;

	public LocalImageLoadListener(ImageDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		fragment.progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		fragment.progressBar.setVisibility(View.GONE);
		fragment.photoAttacher.update();
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		fragment.progressBar.setVisibility(View.GONE);
		// The toast takes its context from the image view rather than from the fragment.
		Toast.makeText(view.getContext(), "图片加载失败", Toast.LENGTH_SHORT).show();
	}
}
