/*
 * Opens the current news item's url in whichever app handles ACTION_VIEW for it, started from the
 * detail fragment.
 */
package com.draranex.base;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class SourceLinkClickListener implements View.OnClickListener {

	final NewsDetialFragment fragment;

	public SourceLinkClickListener(NewsDetialFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fragment.newsJson.url)));
	}
}
