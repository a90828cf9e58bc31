package com.draranex.activity_news;

import android.view.View;

import com.draranex.objectModel.NewsJson;

public class ManageClickListener implements View.OnClickListener {

	final DownLoadsActivity activity;

	public ManageClickListener(DownLoadsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.isEditMode = !activity.isEditMode;
		activity.bottomLayout.setVisibility(activity.isEditMode ? View.VISIBLE : View.GONE);
		if (!activity.isEditMode) {
			activity.selectedNews.clear();
			for (NewsJson news : activity.downloadList)
				news.isEditSelected = false;
		}
		activity.adapter.notifyDataSetChanged();
	}
}
