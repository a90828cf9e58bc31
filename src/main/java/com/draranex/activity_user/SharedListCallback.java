package com.draranex.activity_user;

import com.draranex.objectModel.SharedMessage;
import com.draranex.util.ApiCallback;
import com.draranex.util.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class SharedListCallback implements ApiCallback {
    final IHomePagerActivity activity;

    public SharedListCallback(IHomePagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body) {
        try {
            for (SharedMessage m : JsonParser.parseList(new JSONObject(body).getString("results"), SharedMessage.class)) {
                m.setIsSharedMessage(true);
                m.compare_time = m.createtime;
                activity.sharedMessages2.add(m);
            }
        } catch (JSONException e) {
        }
        activity.loadCommentList();
    }

    @Override
    public void onFailure(String message) {
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
    }
}
