/*
 * Fills the parts list from the response's "results" array and marks each part followed or not
 * from FollowCache. It then refreshes the adapter and the empty view.
 */
package com.draranex.activity_user;

import android.view.View;

import com.draranex.objectModel.Part;
import com.draranex.util.ApiCallback;
import com.draranex.util.FollowCache;
import com.draranex.util.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class PartsLoadCallback implements ApiCallback {
    final AnchorsAndPartsActivity activity;

    public PartsLoadCallback(AnchorsAndPartsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body) {
        // Because the list is cleared first, a parse failure leaves it empty, and the empty view
        // then shows.
        activity.parts.clear();
        try {
            activity.parts.addAll(JsonParser.parseList(new JSONObject(body).getString("results"), Part.class));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        for (Part part : activity.parts) {
            part.followState = FollowCache.isFollowed(FollowCache.followId(part)) ? Part.STATE_FOLLOWED : Part.STATE_NOT_FOLLOWED;
        }
        activity.adapter.notifyDataSetChanged();
        activity.emptyView.setVisibility(activity.parts.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * On failure the previous list stays on screen unchanged.
     */
    @Override
    public void onFailure(String message) {
    }
}
