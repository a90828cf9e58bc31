/*
 * Makes the tapped item current. When a player exists, hands it the whole list starting at that
 * position, under the type download, which DownloadCompleteReceiver checks.
 */
package com.draranex.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.draranex.twApplication.TWApplication;

public class DownloadedItemClickListener implements AdapterView.OnItemClickListener {

	final DownloadedFragment fragment;

	public DownloadedItemClickListener(DownloadedFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		fragment.currentNews = fragment.downloadedNews.get(position);
		if (TWApplication.player != null)
			TWApplication.player.setNewsList(position, fragment.downloadedNews, "download");
	}
}
