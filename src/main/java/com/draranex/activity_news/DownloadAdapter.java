package com.draranex.activity_news;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.draranex.R;
import com.draranex.objectModel.NewsJson;
import com.draranex.util.DateUtils;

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
		if (convertView == null)
			convertView = activity.getLayoutInflater().inflate(R.layout.item_news_row, parent, false);
		NewsJson news = activity.downloadList.get(position);
		activity.imageLoader.displayImage(news.simpleImage,
				(ImageView) convertView.findViewById(R.id.row_image), activity.displayOptions);
		((TextView) convertView.findViewById(R.id.row_title)).setText(news.post_title);
		int time = 0;
		try {
			time = Integer.parseInt(news.post_time);
		} catch (Exception e) {
		}
		((TextView) convertView.findViewById(R.id.row_text)).setText(DateUtils.formatDuration(time));
		CheckBox check = (CheckBox) convertView.findViewById(R.id.row_check);
		check.setVisibility(activity.isEditMode ? View.VISIBLE : View.GONE);
		check.setChecked(activity.selectedNews.containsKey(position));
		convertView.setBackgroundColor(position == activity.selectedIndex ? 0xFFDDEEFF : Color.TRANSPARENT);
		return convertView;
	}
}
