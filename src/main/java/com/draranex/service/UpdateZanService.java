/*
 * Each start runs FollowCache.updateZan on the IntentService worker thread and passes the results
 * to ZanCallback; the service stops itself once its queue is empty.
 */
package com.draranex.service;

import android.app.IntentService;
import android.content.Intent;

import com.draranex.util.FollowCache;

public class UpdateZanService extends IntentService{

	public UpdateZanService() {
		super("UpdateZanService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		FollowCache.updateZan(this, new ZanCallback(this));
	}

}
