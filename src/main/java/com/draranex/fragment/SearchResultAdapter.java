/*
 * Shows one combined list over the fragment's extra items and news results and maps each row
 * position onto one of the two lists. Every row is drawn through a shared row builder. Rows carry
 * their position as a tag, so one click handler can find the item again.
 */
package com.draranex.fragment;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.draranex.R;
import com.draranex.activity_news.NewsDetialActivity;
import com.draranex.activity_user.AnchorActivity;
import com.draranex.adapter.NewsListAdapter2;
import com.draranex.adapter.PartListAdapter;
import com.draranex.objectModel.NewsJson;
import com.draranex.objectModel.Part;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * Programme hits first, then news hits, then one "正在搜索…" row while loading. A tap on a row
 * opens the programme or the news.
 */
public class SearchResultAdapter extends BaseAdapter implements View.OnClickListener {

	/**
	 * While true, getCount adds one trailing row with no item, which draws as the placeholder
	 * text.
	 */
	public boolean loading;
	public boolean refreshing;
	final SearchNewsItemFragment fragment;

	public SearchResultAdapter(SearchNewsItemFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		// Example: 2 programmes, 3 news items and loading give 6 rows. Positions 0–1 are
		// programmes, 2–4 are news and 5 is the placeholder.
		return fragment.extraItems.size() + fragment.results.size() + (loading ? 1 : 0);
	}

	@Override
	public Object getItem(int position) {
		int parts = fragment.extraItems.size();
		if (position < parts)
			return fragment.extraItems.get(position);
		if (position - parts < fragment.results.size())
			return fragment.results.get(position - parts);
		// Within getCount, this is reached only for the trailing loading row.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Object item = getItem(position);
		Part part = item instanceof ExtraItem ? ((ExtraItem) item).part : null;
		NewsJson news = item instanceof NewsJson ? (NewsJson) item : null;
		convertView = NewsListAdapter2.row(convertView, parent, ImageLoader.getInstance(),
				part != null ? PartListAdapter.imageUrl(part) : null, PartListAdapter.options,
				part != null ? part.getName() : news != null ? news.post_title : "正在搜索…",
				news != null ? news.post_excerpt : null);
		// Both visibilities are set on every call, because a recycled row may still show the image
		// or text from another kind of row.
		convertView.findViewById(R.id.row_image).setVisibility(part != null ? View.VISIBLE : View.GONE);
		convertView.findViewById(R.id.row_text).setVisibility(news != null ? View.VISIBLE : View.GONE);
		convertView.setOnClickListener(this);
		convertView.setTag(position);
		return convertView;
	}

	@Override
	public void onClick(View v) {
		int position = (Integer) v.getTag();
		Object item = getItem(position);
		if (item instanceof ExtraItem) {
			AnchorActivity.start(fragment.getActivity(), ((ExtraItem) item).part);
		} else if (item instanceof NewsJson) {
			Intent intent = new Intent(fragment.getActivity(), NewsDetialActivity.class);
			intent.putParcelableArrayListExtra("list", new ArrayList<NewsJson>(fragment.results));
			// The detail screen gets only the news list, so the index drops the programme rows in
			// front. Row 4 with 2 programmes becomes news index 2.
			intent.putExtra("position", position - fragment.extraItems.size());
			intent.putExtra("channelName", "search");
			fragment.startActivity(intent);
		}
	}
}
