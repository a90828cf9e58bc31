/*
 * List adapter over DownLoadsActivity.downloadList that keeps no state of its own: every getView
 * reads the activity's edit mode, selection map and highlight index, so callers must call
 * notifyDataSetChanged after changing them.
 */
package com.draranex.activity_news;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.draranex.R;
import com.draranex.adapter.NewsListAdapter2;
import com.draranex.objectModel.NewsJson;

public class DownloadAdapter extends BaseAdapter {

	final DownLoadsActivity activity;

	public DownloadAdapter(DownLoadsActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.downloadList.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.downloadList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NewsJson news = activity.downloadList.get(position);
		convertView = NewsListAdapter2.row(convertView, parent, activity.imageLoader, news.simpleImage,
				activity.displayOptions, news.post_title, NewsListAdapter2.duration(news.post_time));
		CheckBox check = (CheckBox) convertView.findViewById(R.id.row_check);
		check.setVisibility(activity.isEditMode ? View.VISIBLE : View.GONE);
		// Selection is keyed by row position, not by news item.
		check.setChecked(activity.selectedNews.containsKey(position));
		// Only the row at selectedIndex gets the opaque highlight; -1 matches no row.
		convertView.setBackgroundColor(position == activity.selectedIndex ? 0xFFDDEEFF : Color.TRANSPARENT);
		return convertView;
	}
}
