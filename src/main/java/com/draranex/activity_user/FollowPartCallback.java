/*
 * Handles a programme follow or unfollow reply. On status 1 it dismisses the loading dialog, sets
 * the label FollowClickListener reads as state, records it in FollowCache and sets RESULT_OK;
 * otherwise onFailure dismisses and shows a toast.
 */
package com.draranex.activity_user;

import android.app.Activity;
import android.widget.Toast;

import com.draranex.util.ApiCallback;
import com.draranex.util.FollowCache;

import org.json.JSONException;
import org.json.JSONObject;

public class FollowPartCallback implements ApiCallback {
    final AnchorActivity activity;
    final boolean follow;

    public FollowPartCallback(AnchorActivity activity, boolean follow) {
        this.activity = activity;
        this.follow = follow;
    }

    @Override
    public void onSuccess(String body) {
        try {
            if (new JSONObject(body).optInt("status") == 1) {
                activity.loadingDialog.dismiss();
                activity.followButton.setText(follow ? "取消" : "关注");
                FollowCache.setFollowed(activity.partId, follow);
                // RESULT_OK reaches whichever activity started AnchorActivity for a result,
                // signalling that the follow state changed.
                activity.setResult(Activity.RESULT_OK);
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        onFailure(body);
    }

    @Override
    public void onFailure(String message) {
        activity.loadingDialog.dismiss();
        Toast.makeText(activity, "操作失败", Toast.LENGTH_SHORT).show();
    }
}
