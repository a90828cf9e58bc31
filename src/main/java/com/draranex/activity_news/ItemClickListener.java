/*
 * Row tap: in edit mode it toggles that row's selection; otherwise it highlights the row and gives
 * the player the download list starting there.
 */
package com.draranex.activity_news;

import android.view.View;
import android.widget.AdapterView;

import com.draranex.objectModel.NewsJson;
import com.draranex.twApplication.TWApplication;

public class ItemClickListener implements AdapterView.OnItemClickListener {

	final DownLoadsActivity activity;

	public ItemClickListener(DownLoadsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (activity.isEditMode) {
			NewsJson news = activity.downloadList.get(position);
			// remove returns null when the row was unselected, so successive taps alternate add
			// and remove.
			if (activity.selectedNews.remove(position) == null)
				activity.selectedNews.put(position, news);
			news.isEditSelected = activity.selectedNews.containsKey(position);
		} else {
			activity.selectedIndex = position;
			if (TWApplication.player != null)
				TWApplication.player.setNewsList(position, activity.downloadList, "download");
		}
		activity.adapter.notifyDataSetChanged();
	}
}
