/*
 * Lets the user cancel or retry the download of one news item. setNewsItem must be called before
 * the view is created for the retry button to reflect the item, since bindViews reads it then.
 * bindViews gets the DataManager instance and a new DownloadManager2, and wires both buttons to
 * onClick.
 */
package com.draranex.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import com.draranex.R;
import com.draranex.data.DataManager;
import com.draranex.objectModel.NewsJson;
import com.draranex.util.DownloadManager2;

public class DownLoadingDialog extends DialogFragment implements
		View.OnClickListener {

	private View rootView;
	private Button cancelButton;
	private Button retryButton;
	private DismissListener dismissListener;
	/**
	 * Read once in bindViews for the retry button and again on each click; if it is still null at
	 * creation, the retry button keeps its layout visibility.
	 */
	private NewsJson newsItem;
	private DataManager dataManager;
	private DownloadManager2 newsDownloader;

	private void bindViews() {
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		setCancelable(true);
		dataManager = DataManager.getInstance(getActivity());
		// A fresh DownloadManager2 is created each time the view is built, and only the retry
		// button uses it.
		newsDownloader = new DownloadManager2(getActivity());
		cancelButton = (Button) rootView.findViewById(R.id.cancel_download_button);
		retryButton = (Button) rootView.findViewById(R.id.retry_download_button);
		
		cancelButton.setOnClickListener(this);
		retryButton.setOnClickListener(this);
		if (newsItem != null) {
			// retry is offered only for a failed download
			if (newsItem.downloadState == -1)
				retryButton.setVisibility(View.VISIBLE);
			else
				retryButton.setVisibility(View.GONE);
			
		}
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.dialog_downloading, container,
				false);
		bindViews();
		return rootView;
	}

	public void setDismissListener(DismissListener dismissListener) {
		this.dismissListener = dismissListener;
	}

	public void setNewsItem(NewsJson newsItem) {
		this.newsItem = newsItem;
	}

	/**
	 * Both buttons remove the item from "download_failed". Retry also restarts the download. The
	 * dialog is dismissed before the listener hears of it. With no item, a click leaves the dialog
	 * open.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancel_download_button:
			if (newsItem != null) {
				dataManager.removeNews("download_failed", newsItem.id);
				dismiss();
				if (dismissListener != null) {
					dismissListener.onDismiss();
				}
			}
			break;
		case R.id.retry_download_button:
			if (newsItem != null) {
				dataManager.removeNews("download_failed", newsItem.id);
				newsDownloader.retry(newsItem);
				dismiss();
				if (dismissListener != null) {
					dismissListener.onDismiss();
				}
			}
			break;
		}
	}

}
