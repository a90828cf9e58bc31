/*
 * Handles the reply to a news-page request. The body's "results" array is parsed into news items
 * and merged into the fragment's search results. The waiting views then close and the list is
 * redrawn.
 */
package com.draranex.fragment;

import android.view.View;

import com.draranex.objectModel.NewsJson;
import com.draranex.util.ApiCallback;
import com.draranex.util.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class PostListCallback implements ApiCallback {

	final SearchNewsItemFragment fragment;

	public PostListCallback(SearchNewsItemFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(String body) {
		List<NewsJson> list;
		try {
			// A body that is not JSON or has no "results" lands in the catch and is handled like
			// an empty page.
			list = JsonParser.parseList(new JSONObject(body).getString("results"), NewsJson.class);
		} catch (JSONException e) {
			e.printStackTrace();
			list = new ArrayList<NewsJson>();
		}
		show(list);
	}

	// A failed page shows as a page with no hits, so the waiting views are closed.
	@Override
	public void onFailure(String message) {
		show(new ArrayList<NewsJson>());
	}

	private void show(List<NewsJson> list) {
		// Page 1 replaces earlier hits and later pages append to them.
		if (fragment.page == 1)
			fragment.searchResults.clear();
		fragment.searchResults.addAll(list);
		fragment.loadingLayout.setVisibility(View.GONE);
		fragment.progressDialog.dismiss();
		fragment.listView.stopLoadMore();
		// An empty page turns off pull-to-load-more, so paging stops.
		if (list.isEmpty())
			fragment.listView.setPullLoadEnable(false);
		fragment.refreshResults();
	}
}
