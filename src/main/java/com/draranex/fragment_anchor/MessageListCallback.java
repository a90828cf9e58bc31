/*
 * Turns a comment-list reply into a list for showMessages. An unparsable body and a failed request
 * both show as an empty page, which clears the loading flag and ends paging.
 */
package com.draranex.fragment_anchor;

import com.draranex.objectModel.Comments;
import com.draranex.util.ApiCallback;
import com.draranex.util.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class MessageListCallback implements ApiCallback {
    final AnchorMessageFragment fragment;

    public MessageListCallback(AnchorMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String body) {
        try {
            fragment.showMessages(JsonParser.parseList(new JSONObject(body).getString("results"), Comments.class));
        } catch (JSONException e) {
            e.printStackTrace();
            // Routed through onFailure so both paths share the empty-page handling.
            onFailure(body);
        }
    }

    @Override
    public void onFailure(String message) {
        fragment.showMessages(new ArrayList<Comments>());
    }
}
