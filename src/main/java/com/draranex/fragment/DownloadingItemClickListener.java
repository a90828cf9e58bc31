package com.draranex.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.draranex.dialog.DismissListener;
import com.draranex.dialog.DownLoadingDialog;

public class DownloadingItemClickListener implements AdapterView.OnItemClickListener,
		DismissListener {

	final DownloadingFragment fragment;

	public DownloadingItemClickListener(DownloadingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		DownLoadingDialog dialog = new DownLoadingDialog();
		dialog.setNewsItem(fragment.newsList.get(position));
		dialog.setDismissListener(this);
		dialog.show(fragment.getFragmentManager(), "downloading");
	}

	@Override
	public void onDismiss() {
		fragment.refreshData();
	}
}
