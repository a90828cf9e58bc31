package com.draranex.fragment;

import com.draranex.base.NewsListRefreshListener;

/** Same job as NewsListRefreshListener: CustomizeFragment's loadData() is requestNews(). */
public class CustomizeListViewListener extends NewsListRefreshListener {

	public CustomizeListViewListener(CustomizeFragment fragment) {
		super(fragment);
	}
}
