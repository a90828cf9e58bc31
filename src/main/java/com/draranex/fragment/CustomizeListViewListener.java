/*
 * Adds nothing to NewsListRefreshListener. It only narrows the constructor argument to a
 * CustomizeFragment.
 */
package com.draranex.fragment;

import com.draranex.base.NewsListRefreshListener;

/** Like NewsListRefreshListener, for CustomizeFragment, whose loadData() is requestNews(). */
public class CustomizeListViewListener extends NewsListRefreshListener {

	public CustomizeListViewListener(CustomizeFragment fragment) {
		super(fragment);
	}
}
