/*
 * Receives one page of comments for a post and merges it into the fragment's list. It shares
 * currentPage as paging state with the fragment's refresh and load-more calls.
 */
package com.draranex.base;

import com.draranex.objectModel.Comments;
import com.draranex.util.ApiCallback;
import com.draranex.util.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.List;

public class CommentListCallback implements ApiCallback {

	final NewsDetialFragment fragment;
	final String postId;

	public CommentListCallback(NewsDetialFragment fragment, String postId) {
		this.fragment = fragment;
		this.postId = postId;
	}

	@Override
	public void onSuccess(String body) {
		// An answer for a post other than the one now shown is dropped, so a slow reply cannot mix
		// the comments of two posts.
		if (fragment.newsJson == null || !postId.equals(fragment.newsJson.id))
			return;
		List<Comments> list;
		try {
			list = JsonParser.parseList(new JSONObject(body).getString("results"), Comments.class);
		} catch (JSONException e) {
			onFailure(e.getMessage());
			return;
		}
		// Page 1 is a refresh, so the old comments are cleared and load-more is enabled again.
		if (fragment.currentPage == 1) {
			fragment.comments.clear();
			fragment.listView.setPullLoadEnable(true);
		}
		fragment.comments.addAll(list);
		Collections.sort(fragment.comments);
		fragment.commentAdapter.notifyDataSetChanged();
		// An empty later page marks the end. For example, if pages 1 and 2 are full and page 3 is
		// empty, currentPage stays at 3 and load-more is turned off.
		if (list.size() > 0)
			fragment.currentPage++;
		else if (fragment.currentPage > 1)
			fragment.listView.setPullLoadEnable(false);
		fragment.stopListRefresh();
		fragment.isLoading = false;
	}

	@Override
	public void onFailure(String message) {
		fragment.stopListRefresh();
	}
}
