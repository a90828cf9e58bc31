package com.draranex.service;

import com.draranex.activity.MainActivity;
import com.draranex.util.ApiCallback;
import com.draranex.util.FollowCache;

public class ZanCallback implements ApiCallback {
	final UpdateZanService service;

	public ZanCallback(UpdateZanService service) {
		this.service = service;
	}

	@Override
	public void onSuccess(String body) {
		int size = FollowCache.zanInfos.size();
		MainActivity.newMessageTotal = MainActivity.newMessageCount = size;
		MainActivity.hasNewMessage = size > 0;
	}

	@Override
	public void onFailure(String message) {
	}
}
