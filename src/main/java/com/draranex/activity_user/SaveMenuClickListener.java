/*
 * The save menu item closes the popup and starts a new SaveImageTask for the current image,
 * because an AsyncTask can execute only once.
 */
package com.draranex.activity_user;

import android.view.View;

public class SaveMenuClickListener implements View.OnClickListener {
	final ImageActivity activity;

	public SaveMenuClickListener(ImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.popupMenu.dismiss();
		activity.saveTask = new SaveImageTask(activity, activity.imageUrl);
		activity.saveTask.execute();
	}
}
