/*
 * Relays the outcome of a page request to the list fragment. A reply body goes to handleResponse
 * along with the url that was requested. A failure only ends the list's refresh state.
 */
package com.draranex.base;

import com.draranex.util.ApiCallback;

public class PageResponseCallback implements ApiCallback {

	final NewsItemFragment fragment;
	final String url;

	public PageResponseCallback(NewsItemFragment fragment, String url) {
		this.fragment = fragment;
		this.url = url;
	}

	@Override
	public void onSuccess(String body) {
		fragment.handleResponse(body, url);
	}

	@Override
	public void onFailure(String message) {
		fragment.listView.completeRefresh();
	}
}
