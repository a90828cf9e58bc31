/*
 * Loads the followed programmes into FollowedPartsActivity, hides the progress bar and shows the
 * empty text only when nothing came back.
 */
package com.draranex.activity_user;

import android.view.View;

import com.draranex.objectModel.Part;
import com.draranex.util.ApiCallback;
import com.draranex.util.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class FollowedLoadCallback implements ApiCallback {
    final FollowedPartsActivity activity;

    public FollowedLoadCallback(FollowedPartsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body) {
        try {
            activity.followedParts = JsonParser.parseList(new JSONObject(body).getString("results"), Part.class);
        } catch (JSONException e) {
            e.printStackTrace();
            onFailure(body);
            return;
        }
        // parts is refilled in place rather than replaced, because FollowedItemClickListener keeps
        // that list object from its constructor.
        activity.parts.clear();
        activity.parts.addAll(activity.followedParts);
        activity.progressBar.setVisibility(View.GONE);
        activity.emptyText.setVisibility(activity.parts.isEmpty() ? View.VISIBLE : View.GONE);
        activity.adapter.notifyDataSetChanged();
        activity.listView.stopRefresh();
    }

    @Override
    public void onFailure(String message) {
        // On failure, including a parse error, the old list and empty text stay as they were.
        activity.progressBar.setVisibility(View.GONE);
        activity.listView.stopRefresh();
    }
}
