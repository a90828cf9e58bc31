/*
 * Handles the postinfo reply for a news id pushed into MainActivity: it parses "results" as a
 * NewsJson list and opens NewsDetialActivity with the first entry. Parse errors are only printed
 * and failures are ignored, so a bad push leaves the start screen as it is.
 */
package com.draranex.activity;

import android.content.Intent;

import com.draranex.activity_news.NewsDetialActivity;
import com.draranex.objectModel.NewsJson;
import com.draranex.util.ApiCallback;
import com.draranex.util.JsonParser;

import org.json.JSONObject;

import java.util.List;

/** postinfo for a pushed news id: opens that news. */
public class PushNewsCallback implements ApiCallback {
	final MainActivity activity;

	public PushNewsCallback(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String body) {
		try {
			// "results" is read as a string holding the JSON list; an empty list opens nothing.
			List<NewsJson> list = JsonParser.parseList(new JSONObject(body).getString("results"), NewsJson.class);
			if (!list.isEmpty()) {
				Intent intent = new Intent(activity, NewsDetialActivity.class);
				intent.putExtra("newsJson", list.get(0));
				activity.startActivity(intent);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(String message) {
	}
}
