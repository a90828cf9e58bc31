/*
 * Deletes each selected download's local file and its "download" database row, then leaves edit
 * mode, clears the selection and rebuilds the list.
 */
package com.draranex.activity_news;

import android.view.View;

import com.draranex.objectModel.NewsJson;
import com.draranex.twApplication.TWApplication;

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
			activity.newsDatabase.removeNews("download", news.id);
		}
		activity.selectedNews.clear();
		activity.isAllSelected = false;
		activity.isEditMode = false;
		activity.bottomLayout.setVisibility(View.GONE);
		// refreshList runs before findPosition because deleting shifts positions; the old
		// highlight is cleared and recomputed from the player's current item only when the player
		// is on the download list.
		activity.refreshList();
		activity.selectedIndex = -1;
		if (TWApplication.player != null && "download".equals(TWApplication.player.getListType()))
			activity.findPosition(TWApplication.player.getCurrentNews());
		activity.adapter.notifyDataSetChanged();
	}
}
