/*
 * Downloads one image on a background thread and shows it in the viewer's zoom view. A progress
 * view is visible during the download, and a toast appears if it fails.
 */
package com.draranex.activity_user;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import java.io.InputStream;
import java.net.URL;

public class LoadImageTask extends AsyncTask<String, Void, Bitmap> {
	final ImageActivity activity;

	public LoadImageTask(ImageActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		activity.progressView.setVisibility(View.VISIBLE);
	}

	@Override
	protected Bitmap doInBackground(String... urls) {
		// Only the first URL is used; any exception yields null, as does a stream that
		// BitmapFactory cannot decode.
		try {
			InputStream in = new URL(urls[0]).openStream();
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			return bitmap;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(Bitmap result) {
		activity.progressView.setVisibility(View.GONE);
		if (result != null && activity.zoomImageView != null) {
			// The old bitmap is recycled before it is replaced, so its pixel memory is freed.
			if (activity.bitmap != null) {
				activity.bitmap.recycle();
			}
			activity.bitmap = result;
			activity.zoomImageView.setImage(result);
		} else {
			Toast.makeText(activity, "图片加载失败", Toast.LENGTH_SHORT).show();
		}
	}
}
