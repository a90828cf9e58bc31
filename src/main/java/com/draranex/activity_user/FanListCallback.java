/*
 * Handles the fan list for a user page: displays how many users came back and always stops the
 * list's refresh, even when the body cannot be parsed.
 */
package com.draranex.activity_user;

import com.draranex.objectModel.LoginInfo;
import com.draranex.twApplication.TWApplication;
import com.draranex.util.ApiCallback;
import com.draranex.util.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class FanListCallback implements ApiCallback {
	final IHomePagerActivity activity;

	public FanListCallback(IHomePagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String body) {
		try {
			List<LoginInfo> users = JsonParser.parseList(new JSONObject(body).getString("results"), LoginInfo.class);
			activity.fansCountView.setText(String.valueOf(users.size()));
			// Only with userInfo null is the global user's fansNum updated; unlike
			// AttentionListCallback, no cache is touched.
			if (activity.userInfo == null) {
				TWApplication.currentUser.fansNum = users.size();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		activity.listView.stopRefresh();
	}

	@Override
	public void onFailure(String message) {
		activity.listView.stopRefresh();
	}
}
