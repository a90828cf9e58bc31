package com.draranex.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.draranex.R;
import com.draranex.activity_news.NewsDetialActivity;
import com.draranex.activity_user.AnchorActivity;
import com.draranex.objectModel.NewsJson;
import com.draranex.objectModel.Part;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * Programme hits first, then news hits, then one "正在搜索…" row while loading. A tap on a row
 * opens the programme or the news.
 */
public class SearchResultAdapter extends BaseAdapter implements View.OnClickListener {

	public boolean loading;
	public boolean refreshing;
	final SearchNewsItemFragment fragment;

	public SearchResultAdapter(SearchNewsItemFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		return fragment.extraItems.size() + fragment.results.size() + (loading ? 1 : 0);
	}

	@Override
	public Object getItem(int position) {
		int parts = fragment.extraItems.size();
		if (position < parts)
			return fragment.extraItems.get(position);
		if (position - parts < fragment.results.size())
			return fragment.results.get(position - parts);
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_row,
					parent, false);
			convertView.setOnClickListener(this);
		}
		convertView.setTag(position);
		ImageView image = (ImageView) convertView.findViewById(R.id.row_image);
		TextView title = (TextView) convertView.findViewById(R.id.row_title);
		TextView text = (TextView) convertView.findViewById(R.id.row_text);
		Object item = getItem(position);
		image.setVisibility(item instanceof ExtraItem ? View.VISIBLE : View.GONE);
		text.setVisibility(item instanceof NewsJson ? View.VISIBLE : View.GONE);
		if (item instanceof ExtraItem) {
			Part part = ((ExtraItem) item).part;
			String url = part.getImages();
			if (url != null && !url.contains("ttp:")) {
				if (!url.contains("data"))
					url = "http://admin.newsapp.example/data/upload/" + url;
				else
					url = "http://admin.newsapp.example" + url;
			}
			ImageLoader.getInstance().displayImage(url, image);
			title.setText(part.getName());
		} else if (item instanceof NewsJson) {
			title.setText(((NewsJson) item).post_title);
			text.setText(((NewsJson) item).post_excerpt);
		} else {
			title.setText("正在搜索…");
		}
		return convertView;
	}

	@Override
	public void onClick(View v) {
		int position = (Integer) v.getTag();
		Object item = getItem(position);
		if (item instanceof ExtraItem) {
			AnchorActivity.start2(fragment.getActivity(), ((ExtraItem) item).part);
		} else if (item instanceof NewsJson) {
			Intent intent = new Intent(fragment.getActivity(), NewsDetialActivity.class);
			intent.putParcelableArrayListExtra("list", new ArrayList<NewsJson>(fragment.results));
			intent.putExtra("position", position - fragment.extraItems.size());
			intent.putExtra("channelName", "search");
			fragment.startActivity(intent);
		}
	}
}
