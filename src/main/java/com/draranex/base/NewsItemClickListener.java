/*
 * A tap on a news row hands the fragment's news list to the player, starting at that item, and
 * scrolls to the row.
 */
package com.draranex.base;

import android.view.View;
import android.widget.AdapterView;

import com.draranex.twApplication.TWApplication;

public class NewsItemClickListener implements AdapterView.OnItemClickListener {

	final NewsItemBaseFragment fragment;

	public NewsItemClickListener(NewsItemBaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Header views shift positions, so the raw position is kept for scrolling while idx
		// indexes newsList.
		int idx = position - fragment.listView.getHeaderViewsCount();
		if (idx < 0 || idx >= fragment.newsList.size())
			return;
		// At fragment position 3 nothing goes to the player until qiwenUnlocked is set; tapping
		// the already selected item does not hand the list over again.
		boolean locked = fragment.position == 3 && !TWApplication.qiwenUnlocked;
		if (!locked && idx != fragment.selectedId && TWApplication.player != null)
			TWApplication.player.setNewsList(idx, fragment.newsList, fragment.channelName);
		fragment.scrollToPosition(position);
	}
}
