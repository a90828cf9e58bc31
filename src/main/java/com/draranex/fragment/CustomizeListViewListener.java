package com.draranex.fragment;

import com.draranex.view.XListView;

public class CustomizeListViewListener implements XListView.IXListViewListener {

	final CustomizeFragment fragment;

	public CustomizeListViewListener(CustomizeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		fragment.pageIndex = 1;
		fragment.requestNews();
	}

	@Override
	public void onLoadMore() {
		fragment.pageIndex++;
		fragment.requestNews();
	}
}
