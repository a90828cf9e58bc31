/*
 * On confirm, builds a ShareDialog for one item of the fragment's news list and shows it through
 * the hosting activity's support fragment manager.
 */
package com.draranex.base;

import android.content.DialogInterface;

import com.draranex.dialog.ShareDialog;

public class ShareDialogConfirmListener implements DialogInterface.OnClickListener {

	final NewsItemBaseFragment fragment;
	final int newsIdx;

	public ShareDialogConfirmListener(NewsItemBaseFragment fragment, int newsIdx) {
		this.fragment = fragment;
		this.newsIdx = newsIdx;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		ShareDialog shareDialog = new ShareDialog();
		// The index is read against the list at click time, so newsIdx must still be in range and
		// the fragment must still be attached to an activity.
		shareDialog.setNewsItem(fragment.newsList.get(newsIdx));
		shareDialog.show(fragment.getActivity().getSupportFragmentManager(), "share");
	}
}
