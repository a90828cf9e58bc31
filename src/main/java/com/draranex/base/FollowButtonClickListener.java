/*
 * Opens AnchorActivity for the Part that ActInfoCallback stored on the fragment, asking for a
 * result with request code 123. Taps before a part is loaded do nothing.
 */
package com.draranex.base;

import android.content.Intent;
import android.view.View;

import com.draranex.activity_user.AnchorActivity;

public class FollowButtonClickListener implements View.OnClickListener {

	final NewsDetialFragment fragment;

	public FollowButtonClickListener(NewsDetialFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.part == null)
			return;
		Intent intent = new Intent(fragment.getActivity(), AnchorActivity.class);
		intent.putExtra("part", fragment.part);
		fragment.startActivityForResult(intent, 123);
	}
}
