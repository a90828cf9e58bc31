/*
 * Leaves edit mode: hides the bottom bar, empties the selection map and clears every item's
 * isEditSelected flag, so both selection records agree before the redraw.
 */
package com.draranex.activity_news;

import android.view.View;

import com.draranex.objectModel.NewsJson;

public class EditClickListener implements View.OnClickListener {

	final DownLoadsActivity activity;

	public EditClickListener(DownLoadsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.isEditMode = false;
		activity.bottomLayout.setVisibility(View.GONE);
		activity.selectedNews.clear();
		for (NewsJson news : activity.downloadList)
			news.isEditSelected = false;
		activity.adapter.notifyDataSetChanged();
	}
}
