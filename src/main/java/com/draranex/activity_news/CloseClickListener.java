package com.draranex.activity_news;

import android.view.View;

public class CloseClickListener implements View.OnClickListener {

	final DownLoadsActivity activity;

	public CloseClickListener(DownLoadsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.closeActivity();
	}
}
