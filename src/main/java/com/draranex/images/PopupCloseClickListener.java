package com.draranex.images;

import android.view.View;

import com.draranex.activity_user.UserHelper;

public class PopupCloseClickListener implements View.OnClickListener {
	final ImageDetailFragment fragment;

	public PopupCloseClickListener(ImageDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.popupWindow.dismiss();
		fragment.userInfoHelper = new UserHelper(fragment.getActivity(), fragment.imageUrl);
		fragment.userInfoHelper.execute();
	}
}
