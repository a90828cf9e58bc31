package com.draranex.fragment;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.draranex.R;
import com.draranex.objectModel.NewsJson;
import com.draranex.util.DateUtils;

public class DownloadedAdapter extends BaseAdapter {

	final DownloadedFragment fragment;

	public DownloadedAdapter(DownloadedFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		return fragment.downloadedNews.size();
	}

	@Override
	public Object getItem(int position) {
		return fragment.downloadedNews.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_row,
					parent, false);
		NewsJson news = fragment.downloadedNews.get(position);
		fragment.imageLoader.displayImage(news.simpleImage,
				(ImageView) convertView.findViewById(R.id.row_image), fragment.displayOptions);
		((TextView) convertView.findViewById(R.id.row_title)).setText(news.post_title);
		int time = 0;
		try {
			time = Integer.parseInt(news.post_time);
		} catch (Exception e) {
		}
		((TextView) convertView.findViewById(R.id.row_text)).setText(DateUtils.formatDuration(time));
		convertView.setBackgroundColor(news.titlePosition == position ? 0xFFDDEEFF : Color.TRANSPARENT);
		convertView.setMinimumHeight(fragment.measuredHeight);
		return convertView;
	}
}
