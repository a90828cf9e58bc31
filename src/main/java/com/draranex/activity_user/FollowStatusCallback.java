/*
 * Decides whether the signed-in user follows the programme by looking for their id in the returned
 * users, then sets the button label, FollowCache entry and user count.
 */
package com.draranex.activity_user;

import com.draranex.objectModel.LoginInfo;
import com.draranex.twApplication.TWApplication;
import com.draranex.util.ApiCallback;
import com.draranex.util.FollowCache;
import com.draranex.util.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class FollowStatusCallback implements ApiCallback {
    final AnchorActivity activity;

    public FollowStatusCallback(AnchorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body) {
        List<LoginInfo> users;
        try {
            users = JsonParser.parseList(new JSONObject(body).getString("results"), LoginInfo.class);
        } catch (JSONException e) {
            e.printStackTrace();
            // On a parse error it returns with the label and count unchanged; onFailure likewise
            // does nothing.
            return;
        }
        boolean followed = false;
        for (LoginInfo user : users) {
            // When not signed in nothing matches, so followed stays false; e.g. 4 users without
            // the current id give "关注" and count 4.
            if (TWApplication.currentUser != null && TWApplication.currentUser.id.equals(user.id)) {
                followed = true;
            }
        }
        activity.followButton.setText(followed ? "取消" : "关注");
        FollowCache.setFollowed(activity.partId, followed);
        activity.countView.setText(String.valueOf(users.size()));
    }

    @Override
    public void onFailure(String message) {
    }
}
