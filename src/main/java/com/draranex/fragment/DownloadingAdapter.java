package com.draranex.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.draranex.R;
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
		if (convertView == null)
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_row,
					parent, false);
		NewsJson news = fragment.newsList.get(position);
		fragment.imageLoader.displayImage(news.simpleImage,
				(ImageView) convertView.findViewById(R.id.row_image), fragment.displayOptions);
		((TextView) convertView.findViewById(R.id.row_title)).setText(news.post_title);
		((TextView) convertView.findViewById(R.id.row_text))
				.setText(news.downloadState == -1 ? "下载失败" : "");
		ProgressBar progress = (ProgressBar) convertView.findViewById(R.id.row_progress);
		progress.setVisibility(View.VISIBLE);
		progress.setMax(news.fileLength);
		progress.setProgress(news.loadedLength);
		return convertView;
	}
}
