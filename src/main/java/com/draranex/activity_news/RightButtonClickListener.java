/*
 * Clears saved search history by writing an empty string under "news_search" in "pre_news_search";
 * commit writes synchronously, before the confirmation toast.
 */
package com.draranex.activity_news;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

public class RightButtonClickListener implements View.OnClickListener {

	final SearchNewsActivity activity;

	public RightButtonClickListener(SearchNewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.getSharedPreferences("pre_news_search", Context.MODE_PRIVATE).edit()
				.putString("news_search", "").commit();
		Toast.makeText(activity, "已清空搜索记录", Toast.LENGTH_SHORT).show();
	}
}
