/*
 * Toggles select-all, entering edit mode first if it is off.
 */
package com.draranex.activity_news;

import android.view.View;

import com.draranex.objectModel.NewsJson;

public class SelectClickListener implements View.OnClickListener {

	final DownLoadsActivity activity;

	public SelectClickListener(DownLoadsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!activity.isEditMode) {
			activity.isEditMode = true;
			activity.bottomLayout.setVisibility(View.VISIBLE);
		}
		activity.isAllSelected = !activity.isAllSelected;
		activity.selectedNews.clear();
		// Every item's isEditSelected follows isAllSelected, but positions enter selectedNews only
		// when selecting, so toggling off leaves the map empty; three items selected give keys 0,
		// 1 and 2.
		for (int i = 0; i < activity.downloadList.size(); i++) {
			NewsJson news = activity.downloadList.get(i);
			news.isEditSelected = activity.isAllSelected;
			if (activity.isAllSelected)
				activity.selectedNews.put(i, news);
		}
		activity.adapter.notifyDataSetChanged();
	}
}
