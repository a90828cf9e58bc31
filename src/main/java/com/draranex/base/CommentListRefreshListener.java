/*
 * Connects the comment list's pull-to-refresh to refreshComments and its load-more to loadComments
 * on the fragment.
 */
package com.draranex.base;

import com.draranex.view.XListView;

public class CommentListRefreshListener implements XListView.IXListViewListener {

	final NewsDetialFragment fragment;

	public CommentListRefreshListener(NewsDetialFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		fragment.refreshComments();
	}

	@Override
	public void onLoadMore() {
		fragment.loadComments();
	}
}
