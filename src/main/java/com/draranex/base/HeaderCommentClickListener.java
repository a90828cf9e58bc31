package com.draranex.base;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.draranex.activity.CommenContentstActivity;
import com.draranex.twApplication.TWApplication;

public class HeaderCommentClickListener implements View.OnClickListener {

	final NewsDetialFragment fragment;

	public HeaderCommentClickListener(NewsDetialFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (TWApplication.currentUser == null) {
			Toast.makeText(fragment.getActivity(), "您未登录", Toast.LENGTH_SHORT).show();
			return;
		}
		if (fragment.newsJson == null)
			return;
		Intent intent = new Intent(fragment.getActivity(), CommenContentstActivity.class);
		intent.putExtra("post_id", fragment.newsJson.id);
		intent.putExtra("newsjson", fragment.newsJson);
		fragment.startActivity(intent);
	}
}
