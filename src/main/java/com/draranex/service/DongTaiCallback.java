package com.draranex.service;

import com.draranex.util.ApiCallback;

/** FollowCache.update has already filled the cache; nothing more to do. */
public class DongTaiCallback implements ApiCallback {
	final UpdateDongTaiService service;

	public DongTaiCallback(UpdateDongTaiService service) {
		this.service = service;
	}

	@Override
	public void onSuccess(String body) {
	}

	@Override
	public void onFailure(String message) {
	}
}
