package com.draranex.service;

import android.app.IntentService;

import com.draranex.util.ApiCallback;

/** FollowCache.update has already filled the cache; nothing more to do. */
public class DongTaiCallback implements ApiCallback {
	final IntentService service;

	public DongTaiCallback(IntentService service) {
		this.service = service;
	}

	@Override
	public void onSuccess(String body) {
	}

	@Override
	public void onFailure(String message) {
	}
}
