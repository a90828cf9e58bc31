package com.draranex.fragment;

import com.draranex.base.NewsListRefreshListener;

/** NewsListRefreshListener for CustomizeFragment: CustomizeFragment's loadData() is requestNews(). */
public class CustomizeListViewListener extends NewsListRefreshListener {

	public CustomizeListViewListener(CustomizeFragment fragment) {
		super(fragment);
	}
}
