/*
 * Picking a history entry runs the same search as the search button, including its empty-input
 * check and reset.
 */
package com.draranex.fragment;

import android.view.View;
import android.widget.AdapterView;

public class HistoryItemClickListener extends SearchButtonClickListener implements
		AdapterView.OnItemClickListener {

	public HistoryItemClickListener(SearchNewsItemFragment fragment) {
		super(fragment);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		onClick(view);
	}
}
