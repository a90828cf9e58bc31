/*
 * Handles taps on the downloading list. A running download offers cancellation, and any other item
 * opens the download dialog. This one object also serves as the download dialog's dismiss listener
 * and the cancel dialog's cancel listener, so its state ties the two flows together.
 */
package com.draranex.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.draranex.dialog.CancelListener;
import com.draranex.dialog.DismissListener;
import com.draranex.dialog.DownLoadingCancelDialog;
import com.draranex.dialog.DownLoadingDialog;
import com.draranex.objectModel.NewsJson;

public class DownloadingItemClickListener implements AdapterView.OnItemClickListener,
		DismissListener, CancelListener {

	final DownloadingFragment fragment;
	/**
	 * The item whose cancel dialog was shown last; onCancel flags this item.
	 */
	private NewsJson runningNews;

	public DownloadingItemClickListener(DownloadingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (fragment.newsList.get(position).downloadState == NewsJson.FLAG_DOWNLOADING) {
			// Saved before the dialog is shown, because onCancel gets no arguments and must still
			// know which item to flag.
			runningNews = fragment.newsList.get(position);
			DownLoadingCancelDialog cancelDialog = new DownLoadingCancelDialog();
			cancelDialog.setCancelListener(this);
			cancelDialog.show(fragment.getFragmentManager(), "downloading");
			return;
		}
		DownLoadingDialog dialog = new DownLoadingDialog();
		dialog.setNewsItem(fragment.newsList.get(position));
		// Registering this object means a dismiss comes back to onDismiss below.
		dialog.setDismissListener(this);
		dialog.show(fragment.getFragmentManager(), "downloading");
	}

	@Override
	public void onDismiss() {
		// Closing the download dialog reloads the fragment's data, so any change made in the
		// dialog shows up in the list.
		fragment.refreshData();
	}

	// the copy stops at its next read and DownloadManager2 drops the file and the row
	@Override
	public void onCancel() {
		runningNews.isCancelDownLoad = true;
	}
}
