/*
 * Reports the addComment reply back to CommenContentstActivity.
 */
package com.draranex.activity;

import android.widget.Toast;

import com.draranex.util.ApiCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class SendCommentCallback implements ApiCallback {
	final CommenContentstActivity activity;

	public SendCommentCallback(CommenContentstActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String body) {
		try {
			// Only status 1 counts as success: the screen returns RESULT_OK to its caller and
			// closes. Any other status, or a body that is not JSON, falls through to onFailure.
			if (new JSONObject(body).optInt("status") == 1) {
				Toast.makeText(activity, "评论成功", Toast.LENGTH_SHORT).show();
				activity.setResult(CommenContentstActivity.RESULT_OK);
				activity.finish();
				return;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		onFailure(body);
	}

	@Override
	public void onFailure(String message) {
		// The message is not shown. Every failure gives the same toast and leaves the screen open,
		// so the text can be sent again.
		Toast.makeText(activity, "评论失败", Toast.LENGTH_SHORT).show();
	}
}
