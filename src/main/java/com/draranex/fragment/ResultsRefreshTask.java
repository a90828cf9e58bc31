/*
 * Copies the fragment's accumulated search hits into the list the adapter shows and redraws it on
 * the UI thread.
 */
package com.draranex.fragment;

import android.app.Activity;

public class ResultsRefreshTask implements Runnable {

	final SearchNewsItemFragment fragment;

	public ResultsRefreshTask(SearchNewsItemFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		Activity activity = fragment.getActivity();
		// A detached fragment has no activity to post to, so the refresh is skipped.
		if (activity != null) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					fragment.results.clear();
					fragment.results.addAll(fragment.searchResults);
					fragment.adapter.notifyDataSetChanged();
				}
			});
		}
	}
}
