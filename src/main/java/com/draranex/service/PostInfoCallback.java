package com.draranex.service;

import android.content.Intent;
import android.net.ConnectivityManager;

import com.draranex.objectModel.NewsJson;
import com.draranex.twApplication.TWApplication;
import com.draranex.util.ApiCallback;
import com.draranex.util.JsonParser;

import org.json.JSONObject;

public class PostInfoCallback implements ApiCallback {
	final TWService service;

	public PostInfoCallback(TWService service) {
		this.service = service;
	}

	@Override
	public void onSuccess(String body) {
		try {
			for (NewsJson news : JsonParser.parseList(new JSONObject(body).getString("results"), NewsJson.class)) {
				if (service.currentNews != null && news.id != null && news.id.equals(service.currentNews.id)) {
					service.currentNews.praisenum = news.praisenum;
					service.currentNews.post_size = news.post_size;
					if (Long.parseLong(news.post_size) > 10 * 1024 * 1024
							&& TWApplication.networkType == ConnectivityManager.TYPE_MOBILE) {
						service.sendBroadcast(new Intent("com.twapp.newsIsToolLargeWarning"));
					}
					return;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(String message) {
	}
}
