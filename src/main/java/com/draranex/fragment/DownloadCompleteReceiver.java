/*
 * On each broadcast, reloads the download list from the fragment's store and redraws the
 * downloaded list from it.
 */
package com.draranex.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.draranex.objectModel.NewsJson;
import com.draranex.twApplication.TWApplication;

import java.util.Collections;
import java.util.List;

public class DownloadCompleteReceiver extends BroadcastReceiver {

	final DownloadedFragment fragment;

	public DownloadCompleteReceiver(DownloadedFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		List<NewsJson> list = fragment.newsDao.getNewsList("download");
		// The list is reversed, so the last item in the stored order is shown first.
		Collections.reverse(list);
		fragment.downloadedNews.clear();
		fragment.downloadedNews.addAll(list);
		fragment.emptyView.setVisibility(fragment.downloadedNews.isEmpty() ? View.VISIBLE : View.GONE);
		// The highlight follows the player only when it is playing from this same download list;
		// otherwise the selection is not touched.
		if (TWApplication.player != null && "download".equals(TWApplication.player.getListType()))
			fragment.updateSelection(TWApplication.player.getCurrentNews());
		// The adapter is notified last, so the redraw sees both the new list and the updated
		// selection.
		fragment.adapter.notifyDataSetChanged();
	}
}
