/*
 * Finishes NewsDetialActivity when clicked, returning to whichever activity is below it in the
 * task.
 */
package com.draranex.activity_news;

import android.view.View;

public class DetialBackClickListener implements View.OnClickListener {

	final NewsDetialActivity activity;

	public DetialBackClickListener(NewsDetialActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
