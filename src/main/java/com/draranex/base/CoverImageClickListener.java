/*
 * Opens ImageActivity with the news's simpleImage when tapped. Nothing happens until the fragment
 * has its newsJson loaded.
 */
package com.draranex.base;

import android.content.Intent;
import android.view.View;

import com.draranex.activity_user.ImageActivity;

public class CoverImageClickListener implements View.OnClickListener {

	final NewsDetialFragment fragment;

	public CoverImageClickListener(NewsDetialFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.newsJson == null)
			return;
		Intent intent = new Intent(fragment.getActivity(), ImageActivity.class);
		intent.putExtra("image", fragment.newsJson.simpleImage);
		fragment.startActivity(intent);
	}
}
