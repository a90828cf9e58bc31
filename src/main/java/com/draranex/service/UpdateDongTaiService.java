/*
 * Each start refreshes the follow cache on the IntentService worker thread and passes the results
 * to DongTaiCallback; the service stops itself once its queue is empty.
 */
package com.draranex.service;

import android.app.IntentService;
import android.content.Intent;

import com.draranex.util.FollowCache;

public class UpdateDongTaiService extends IntentService{

	public UpdateDongTaiService() {
		super("UpdateDongTaiService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		FollowCache.update(this, new DongTaiCallback(this));
	}

}
