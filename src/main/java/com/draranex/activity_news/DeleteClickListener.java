package com.draranex.activity_news;

import android.view.View;

import com.draranex.objectModel.NewsJson;

import java.io.File;

public class DeleteClickListener implements View.OnClickListener {

	final DownLoadsActivity activity;

	public DeleteClickListener(DownLoadsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		for (NewsJson news : activity.selectedNews.values()) {
			if (news.downloadLink != null)
				new File(news.downloadLink).delete();
			activity.newsDatabase.log("download", news.id);
		}
		activity.selectedNews.clear();
		activity.isAllSelected = false;
		activity.isEditMode = false;
		activity.bottomLayout.setVisibility(View.GONE);
		activity.refreshList();
	}
}
