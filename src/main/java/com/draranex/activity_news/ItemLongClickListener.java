/*
 * Long press opens the share dialog for the pressed news item; returning true consumes the event,
 * so no ordinary item click follows.
 */
package com.draranex.activity_news;

import android.view.View;
import android.widget.AdapterView;

public class ItemLongClickListener implements AdapterView.OnItemLongClickListener {

	final DownLoadsActivity activity;

	public ItemLongClickListener(DownLoadsActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		activity.shareDialog.setNewsItem(activity.downloadList.get(position));
		activity.shareDialog.show(activity.getSupportFragmentManager(), "share");
		return true;
	}
}
