/*
 * Draws in-progress downloads as shared rows, each with a visible progress bar.
 */
package com.draranex.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;

import com.draranex.R;
import com.draranex.adapter.NewsListAdapter2;
import com.draranex.objectModel.NewsJson;

public class DownloadingAdapter extends BaseAdapter {

	final DownloadingFragment fragment;

	public DownloadingAdapter(DownloadingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		return fragment.newsList.size();
	}

	@Override
	public Object getItem(int position) {
		return fragment.newsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NewsJson news = fragment.newsList.get(position);
		convertView = NewsListAdapter2.row(convertView, parent, fragment.imageLoader, news.simpleImage,
				fragment.displayOptions, news.post_title, news.downloadState == -1 ? "下载失败" : "");
		ProgressBar progress = (ProgressBar) convertView.findViewById(R.id.row_progress);
		// Visibility is set on every bind, because the row comes from the shared row builder and
		// may be a reused view.
		progress.setVisibility(View.VISIBLE);
		// Max and progress are raw lengths. For example, fileLength 2000 and loadedLength 500 fill
		// a quarter of the bar.
		progress.setMax(news.fileLength);
		progress.setProgress(news.loadedLength);
		return convertView;
	}
}
