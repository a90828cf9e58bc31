/*
 * Handles the answer to a programme info request by parsing its results into Part objects and
 * filling a NewsDetialFragment's header from the first one. It writes the fragment's part, anchor
 * and currentUid fields, which other listeners such as FollowButtonClickListener read later.
 */
package com.draranex.base;

import android.view.View;

import com.draranex.adapter.PartListAdapter;
import com.draranex.objectModel.Part;
import com.draranex.util.ApiCallback;
import com.draranex.util.FollowCache;
import com.draranex.util.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class ActInfoCallback implements ApiCallback {

	final NewsDetialFragment fragment;

	public ActInfoCallback(NewsDetialFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(String body) {
		List<Part> parts;
		try {
			parts = JsonParser.parseList(new JSONObject(body).getString("results"), Part.class);
		} catch (JSONException e) {
			e.printStackTrace();
			return;
		}
		// An empty or unparsable answer leaves the header as it was.
		if (parts.isEmpty())
			return;
		Part part = parts.get(0);
		fragment.part = part;
		fragment.anchor = null;
		fragment.currentUid = FollowCache.followId(part);
		fragment.authorView.setText(part.getName());
		fragment.sourceTextView.setText(part.getDescription());
		fragment.imageLoader.displayImage(PartListAdapter.imageUrl(part), fragment.headerImage,
				fragment.headerImageOptions);
		// The cancel label shows when FollowCache has this follow id, and the follow label
		// otherwise.
		fragment.followButton.setText(FollowCache.isFollowed(fragment.currentUid) ? "取消" : "关注");
		fragment.shareLayout.setVisibility(View.VISIBLE);
		fragment.favLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void onFailure(String message) {
	}
}
