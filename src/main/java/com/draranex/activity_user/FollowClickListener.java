/*
 * Sends a follow or unfollow request for AnchorActivity's programme, with the access token and
 * partId as uid_2; FollowPartCallback handles the reply and dismisses the dialog.
 */
package com.draranex.activity_user;

import android.view.View;
import android.widget.Toast;

import com.draranex.twApplication.TWApplication;
import com.draranex.util.ApiClient;
import com.draranex.util.UserPrefs;

import java.util.HashMap;
import java.util.Map;

public class FollowClickListener implements View.OnClickListener {
    final AnchorActivity activity;

    public FollowClickListener(AnchorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Without a signed-in user it only shows a toast: no dialog, no request.
        if (TWApplication.currentUser == null) {
            Toast.makeText(activity, "您未登录", Toast.LENGTH_SHORT).show();
            return;
        }
        activity.loadingDialog.show();
        // The button label is the follow state, set to "取消" by the callbacks when followed; e.g.
        // "取消" picks cancelAttention and passes follow=false.
        boolean followed = "取消".equals(activity.followButton.getText().toString());
        Map<String, String> params = new HashMap<>();
        params.put("accessToken", UserPrefs.getAccessToken(activity));
        params.put("uid_2", activity.partId);
        String url = "http://admin.newsapp.example/index.php/api/interface/" + (followed ? "cancelAttention" : "addAttention");
        ApiClient.request(activity, params, url, new FollowPartCallback(activity, !followed));
    }
}
