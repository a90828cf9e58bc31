/*
 * Finishes a delete request. It dismisses the loading dialog in every case, then removes the
 * selected comment and shows the success toast only when the answer's status is 1.
 */
package com.draranex.base;

import android.widget.Toast;

import com.draranex.util.ApiCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteCommentCallback implements ApiCallback {

	final NewsDetialFragment fragment;

	public DeleteCommentCallback(NewsDetialFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(String body) {
		fragment.loadingDialog.dismiss();
		// Starts at 0, and optInt also gives 0 for a missing status, so an unparsable body or one
		// without a status counts as failure.
		int status = 0;
		try {
			status = new JSONObject(body).optInt("status");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (status == 1) {
			// selectedCommentIndex is an int, so remove(int) drops the entry at the index recorded
			// when the comment was tapped.
			fragment.comments.remove(fragment.selectedCommentIndex);
			fragment.commentAdapter.notifyDataSetChanged();
			Toast.makeText(fragment.getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(fragment.getActivity(), "删除失败", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onFailure(String message) {
		fragment.loadingDialog.dismiss();
		Toast.makeText(fragment.getActivity(), "删除失败", Toast.LENGTH_SHORT).show();
	}
}
