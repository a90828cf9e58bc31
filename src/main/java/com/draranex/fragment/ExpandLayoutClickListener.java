/*
 * Forwards every click on the view it is attached to into the fragment's toggleExpand, whichever
 * view was clicked.
 */
package com.draranex.fragment;

import android.view.View;

public class ExpandLayoutClickListener implements View.OnClickListener {

	final DownloadedFragment fragment;

	public ExpandLayoutClickListener(DownloadedFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.toggleExpand();
	}
}
