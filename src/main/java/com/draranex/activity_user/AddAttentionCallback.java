/*
 * Handles the reply to a follow (follow true) or unfollow request on a user page. Success updates
 * isAttended, FollowCache and the button; anything else goes to onFailure, which also dismisses
 * the loading dialog.
 */
package com.draranex.activity_user;

import android.widget.Toast;

import com.draranex.R;
import com.draranex.objectModel.LoginInfo;
import com.draranex.util.ApiCallback;
import com.draranex.util.FollowCache;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class AddAttentionCallback implements ApiCallback {
	final IHomePagerActivity activity;
	final LoginInfo target;
	final boolean follow;

	public AddAttentionCallback(IHomePagerActivity activity, LoginInfo target) {
		this(activity, target, true);
	}

	AddAttentionCallback(IHomePagerActivity activity, LoginInfo target, boolean follow) {
		this.activity = activity;
		this.target = target;
		this.follow = follow;
	}

	@Override
	public void onSuccess(String body) {
		try {
			// Only status 1 counts as success; any other status or an unparsable body falls
			// through to onFailure with the raw body.
			if (new JSONObject(body).optInt("status") == 1) {
				activity.loadingDialog.dismiss();
				activity.isAttended = follow;
				// attentionIds may still be null here, so an empty list is created before adding
				// to or removing from it.
				if (FollowCache.attentionIds == null) {
					FollowCache.attentionIds = new ArrayList<>();
				}
				if (follow) {
					FollowCache.attentionIds.add(target.id);
				} else {
					FollowCache.attentionIds.remove(target.id);
				}
				FollowCache.setFollowed(target.id, follow);
				// Unfollowed gets the blue background; followed gets background_btn_bule when
				// isFan, otherwise red.
				activity.rightButton.setBackgroundResource(!follow ? R.drawable.background_btn_blue
						: activity.isFan ? R.drawable.background_btn_bule : R.drawable.background_btn_red);
				Toast.makeText(activity, follow ? "关注成功" : "已取消关注", Toast.LENGTH_SHORT).show();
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
