/*
 * Queues news for download from the detail screen: the list in the intent's "list" extra, or just
 * currentNews when that extra is absent.
 */
package com.draranex.activity_news;

import android.view.View;
import android.widget.Toast;

import com.draranex.objectModel.NewsJson;

import java.util.ArrayList;

public class BatchDownloadClickListener implements View.OnClickListener {

	final NewsDetialActivity activity;

	public BatchDownloadClickListener(NewsDetialActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ArrayList<NewsJson> list = activity.getIntent().getParcelableArrayListExtra("list");
		// With no extra and a null currentNews nothing is queued, yet the toast still shows and
		// the panel still hides.
		if (list == null) {
			list = new ArrayList<NewsJson>();
			if (activity.currentNews != null)
				list.add(activity.currentNews);
		}
		for (NewsJson news : list)
			activity.downloadManager.download(news);
		Toast.makeText(activity, "已加入下载", Toast.LENGTH_SHORT).show();
		activity.hidePanel();
	}
}
