/*
 * Opens the news detail screen for a tapped item and passes the whole list and the item's index.
 */
package com.draranex.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.draranex.activity_news.NewsDetialActivity;

public class ZhuTiItemClickListener implements AdapterView.OnItemClickListener {

	final ZhuTiNewsFragment fragment;

	public ZhuTiItemClickListener(ZhuTiNewsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// List positions count header views, so with one header, position 1 is index 0. Taps that
		// fall outside the news list, such as on headers, are ignored.
		int idx = position - fragment.listView.getHeaderViewsCount();
		if (idx < 0 || idx >= fragment.newsList.size())
			return;
		Intent intent = new Intent(fragment.getActivity(), NewsDetialActivity.class);
		intent.putParcelableArrayListExtra("list", fragment.newsList);
		intent.putExtra("position", idx);
		intent.putExtra("channelName", "zhuti");
		fragment.startActivity(intent);
	}
}
