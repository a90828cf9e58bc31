/*
 * Home-page counterpart of ShareLogCallback: shared posts go into loadedMessages and the comment
 * list is loaded next. A failure only ends the list's refresh and load-more states.
 */
package com.draranex.activity_user;

import com.draranex.util.ApiCallback;

public class SharedListCallback implements ApiCallback {
	final IHomePagerActivity activity;

	public SharedListCallback(IHomePagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String body) {
		ShareLogCallback.addShared(body, activity.loadedMessages);
		activity.loadCommentList();
	}

	@Override
	public void onFailure(String message) {
		activity.listView.stopRefresh();
		activity.listView.stopLoadMore();
	}
}
