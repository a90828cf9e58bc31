/*
 * Draws each downloaded news item as a shared NewsListAdapter2 row, using the fragment's list,
 * image loader and display options.
 */
package com.draranex.fragment;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.draranex.adapter.NewsListAdapter2;
import com.draranex.objectModel.NewsJson;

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
		NewsJson news = fragment.downloadedNews.get(position);
		convertView = NewsListAdapter2.row(convertView, parent, fragment.imageLoader, news.simpleImage,
				fragment.displayOptions, news.post_title, NewsListAdapter2.duration(news.post_time));
		// A row is highlighted when the item's titlePosition equals its position. Setting the
		// background to transparent otherwise clears any highlight a reused row still carries.
		convertView.setBackgroundColor(news.titlePosition == position ? 0xFFDDEEFF : Color.TRANSPARENT);
		// Every row is at least the fragment's measuredHeight tall.
		convertView.setMinimumHeight(fragment.measuredHeight);
		return convertView;
	}
}
