/*
 * Parses a news page reply on the fragment's background executor, then applies the result to the
 * list on the main thread through mainHandler.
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

public class CustomizeNewsCallback implements ApiCallback {

	final CustomizeFragment fragment;

	public CustomizeNewsCallback(CustomizeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(final String body) {
		// Once the executor has been shut down, replies are dropped instead of parsed.
		if (fragment.parseExecutor.isShutdown())
			return;
		fragment.parseExecutor.execute(new Runnable() {
			@Override
			public void run() {
				List<NewsJson> parsed;
				try {
					parsed = JsonParser.parseList(new JSONObject(body).getString("results"),
							NewsJson.class);
				} catch (JSONException e) {
					e.printStackTrace();
					// A malformed reply becomes an empty page. On the first page this clears the
					// list and shows the empty view.
					parsed = new ArrayList<NewsJson>();
				}
				final List<NewsJson> list = parsed;
				fragment.mainHandler.post(new Runnable() {
					@Override
					public void run() {
						// Page 1 replaces the list and later pages append. With pageIndex 1 and 10
						// parsed items, the list holds exactly those 10.
						if (fragment.pageIndex == 1)
							fragment.newsList.clear();
						fragment.newsList.addAll(list);
						fragment.adapter.notifyDataSetChanged();
						fragment.listView.stopRefresh();
						fragment.listView.stopLoadMore();
						fragment.emptyView.setVisibility(fragment.newsList.isEmpty() ? View.VISIBLE
								: View.GONE);
						// An empty later page turns pull-to-load off. For example, pageIndex 3
						// returning [] leaves the list unchanged and stops further loads.
						if (list.isEmpty() && fragment.pageIndex > 1)
							fragment.listView.setPullLoadEnable(false);
					}
				});
			}
		});
	}

	@Override
	public void onFailure(String message) {
		fragment.listView.stopRefresh();
		fragment.listView.stopLoadMore();
	}
}
