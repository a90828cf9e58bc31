/*
 * Handles the followed-users list for a user page: shows how many came back, then stops the list's
 * refresh whether or not parsing succeeded.
 */
package com.draranex.activity_user;

import com.draranex.objectModel.LoginInfo;
import com.draranex.twApplication.TWApplication;
import com.draranex.util.ApiCallback;
import com.draranex.util.FollowCache;
import com.draranex.util.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class AttentionListCallback implements ApiCallback {
	final IHomePagerActivity activity;

	public AttentionListCallback(IHomePagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String body) {
		try {
			List<LoginInfo> users = JsonParser.parseList(new JSONObject(body).getString("results"), LoginInfo.class);
			activity.attentionCountView.setText(String.valueOf(users.size()));
			// Only with userInfo null does the reply update the global user's attentionsNum and
			// replace FollowCache.attentionIds wholesale; e.g. three users give attentionsNum 3
			// and a three-id list.
			if (activity.userInfo == null) {
				TWApplication.currentUser.attentionsNum = users.size();
				List<String> ids = new ArrayList<>();
				for (LoginInfo user : users) {
					ids.add(user.id);
				}
				FollowCache.attentionIds = ids;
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
