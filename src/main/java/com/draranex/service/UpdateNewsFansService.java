/*
 * Each start refreshes the follow cache on the IntentService worker thread and passes the results
 * to NewsFansCallback; the service stops itself once its queue is empty.
 */
package com.draranex.service;

import android.app.IntentService;
import android.content.Intent;

import com.draranex.util.FollowCache;

public class UpdateNewsFansService extends IntentService{

	public UpdateNewsFansService() {
		super("UpdateNewsFansService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		FollowCache.update(this, new NewsFansCallback(this));
	}
}
