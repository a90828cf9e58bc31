/*
 * Handles a delete-comment reply: status 1 shows a toast, clears selectedComment and reloads
 * messageFragment; a different status or bad JSON falls through to onFailure's error toast,
 * leaving the selection set.
 */
package com.draranex.activity_user;

import android.widget.Toast;

import com.draranex.util.ApiCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteCommentCallback implements ApiCallback {
    final AnchorActivity activity;

    public DeleteCommentCallback(AnchorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body) {
        try {
            if (new JSONObject(body).optInt("status") == 1) {
                Toast.makeText(activity, "删除成功", Toast.LENGTH_SHORT).show();
                activity.selectedComment = null;
                activity.messageFragment.reload();
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        onFailure(body);
    }

    @Override
    public void onFailure(String message) {
        Toast.makeText(activity, "删除失败", Toast.LENGTH_SHORT).show();
    }
}
