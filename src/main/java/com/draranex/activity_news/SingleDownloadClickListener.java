/*
 * Queues only currentNews for download, ignoring the "list" intent extra that
 * BatchDownloadClickListener uses.
 */
package com.draranex.activity_news;

import android.view.View;
import android.widget.Toast;

public class SingleDownloadClickListener implements View.OnClickListener {

	final NewsDetialActivity activity;

	public SingleDownloadClickListener(NewsDetialActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// With nothing selected it warns and returns, leaving the panel open; otherwise it queues,
		// confirms and hides the panel.
		if (activity.currentNews == null) {
			Toast.makeText(activity, "请选择您要下载的新闻", Toast.LENGTH_SHORT).show();
			return;
		}
		activity.downloadManager.download(activity.currentNews);
		Toast.makeText(activity, "已加入下载", Toast.LENGTH_SHORT).show();
		activity.hidePanel();
	}
}
