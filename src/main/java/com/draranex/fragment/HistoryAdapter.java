/*
 * Backs the search box's history drop-down. The constructor keeps its own filtered copy of the
 * given keywords. Count, item lookup and the filter all read that copy, not the array handed to
 * the superclass.
 */
package com.draranex.fragment;

import android.widget.ArrayAdapter;
import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

/**
 * History suggestions: whatever is typed, the filter offers every non-empty stored keyword.
 */
public class HistoryAdapter<T> extends ArrayAdapter<T> {

	final List<T> items = new ArrayList<T>();

	public HistoryAdapter(SearchNewsItemFragment fragment, T[] all) {
		super(fragment.getActivity(), android.R.layout.simple_dropdown_item_1line, all);
		// Null entries and entries whose toString is empty are dropped. An array of "a", null and
		// "" yields one row.
		for (T item : all) {
			if (item != null && !"".equals(item.toString()))
				items.add(item);
		}
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public T getItem(int position) {
		return items.get(position);
	}

	@Override
	public Filter getFilter() {
		return new Filter() {
			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				FilterResults results = new FilterResults();
				results.values = items;
				results.count = items.size();
				return results;
			}

			@Override
			protected void publishResults(CharSequence constraint, FilterResults results) {
				// Only asks the list to redraw. results.values is never copied back, because
				// getCount and getItem already read items.
				notifyDataSetChanged();
			}
		};
	}
}
