package com.draranex.service;

import com.draranex.util.ApiCallback;

/** FollowCache.update has already filled the cache; nothing more to do. */
public class NewsFansCallback implements ApiCallback {
	final UpdateNewsFansService service;

	public NewsFansCallback(UpdateNewsFansService service) {
		this.service = service;
	}

	@Override
	public void onSuccess(String body) {
	}

	@Override
	public void onFailure(String message) {
	}
}
