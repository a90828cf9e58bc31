package com.draranex.activity_user;

import android.widget.Toast;

import com.draranex.R;
import com.draranex.objectModel.LoginInfo;
import com.draranex.util.ApiCallback;
import com.draranex.util.FollowCache;

import org.json.JSONException;
import org.json.JSONObject;

public class CancelAttentionCallback implements ApiCallback {
    final IHomePagerActivity activity;
    final LoginInfo target;

    public CancelAttentionCallback(IHomePagerActivity activity, LoginInfo target) {
        this.activity = activity;
        this.target = target;
    }

    @Override
    public void onSuccess(String body) {
        try {
            if (new JSONObject(body).optInt("status") == 1) {
                activity.loadingDialog.dismiss();
                activity.isAttended = false;
                if (FollowCache.attentionIds != null) {
                    FollowCache.attentionIds.remove(target.id);
                }
                FollowCache.setFollowed(target.id, false);
                activity.rightButton.setBackgroundResource(R.drawable.background_btn_blue);
                Toast.makeText(activity, "已取消关注", Toast.LENGTH_SHORT).show();
                return;
            }
        } catch (JSONException e) {
        }
        onFailure(body);
    }

    @Override
    public void onFailure(String message) {
        activity.loadingDialog.dismiss();
        Toast.makeText(activity, "操作失败", Toast.LENGTH_SHORT).show();
    }
}
