/*
 * Handles the programme-search reply by refilling the fragment's extra items from the "results"
 * array. It then always moves on to the news page, whether the reply parsed, failed to parse or
 * failed.
 */
package com.draranex.fragment;

import android.view.View;

import com.draranex.objectModel.Part;
import com.draranex.util.ApiCallback;
import com.draranex.util.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchCallback implements ApiCallback {

	final SearchNewsItemFragment fragment;

	public SearchCallback(SearchNewsItemFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(String body) {
		// Cleared first, so a reply that fails to parse leaves no stale programme rows.
		fragment.extraItems.clear();
		try {
			for (Part part : JsonParser.parseList(new JSONObject(body).getString("results"),
					Part.class))
				fragment.extraItems.add(new ExtraItem(part));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		fragment.loadingLayout.setVisibility(View.GONE);
		fragment.loadNextPage();
	}

	@Override
	public void onFailure(String message) {
		fragment.loadNextPage();
	}
}
