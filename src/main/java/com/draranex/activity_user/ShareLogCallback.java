/*
 * First step of the friends feed load: shared posts from the response join activity.messages, and
 * the user's own comments are requested next. On failure the chain stops and only the list's
 * refresh and load-more states end.
 */
package com.draranex.activity_user;

import com.draranex.objectModel.SharedMessage;
import com.draranex.util.ApiCallback;
import com.draranex.util.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class ShareLogCallback implements ApiCallback {
    final FriendsNewsActivity activity;

    public ShareLogCallback(FriendsNewsActivity activity) {
        this.activity = activity;
    }

    /**
     * 把分享记录（"results"）标为分享，加入 into
     */
    static void addShared(String body, List<SharedMessage> into) {
        // Each entry is flagged as shared and gets compare_time from createtime;
        // SharedListCallback reuses this method. A parse error is printed, and entries already
        // added stay in the list.
        try {
            for (SharedMessage m : JsonParser.parseList(new JSONObject(body).getString("results"), SharedMessage.class)) {
                m.setIsSharedMessage(true);
                m.compare_time = m.createtime;
                into.add(m);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(String body) {
        addShared(body, activity.messages);
        activity.loadMyComments();
    }

    @Override
    public void onFailure(String message) {
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
    }
}
