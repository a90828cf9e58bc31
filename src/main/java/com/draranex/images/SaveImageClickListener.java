package com.draranex.images;

import android.view.View;

import com.draranex.activity_user.SaveImageTask;

public class SaveImageClickListener implements View.OnClickListener {
	final ImageDetailFragment fragment;

	public SaveImageClickListener(ImageDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.popupWindow.dismiss();
		fragment.saveTask = new SaveImageTask(fragment.getActivity(), fragment.imageUrl);
		fragment.saveTask.execute();
	}
}
