/*
 * Lists the fragment's comments in NewsListAdapter2's shared row layout, showing avatar, name and
 * text, plus a time line. It reads fragment.comments directly, so the fragment must notify this
 * adapter after changing that list.
 */
package com.draranex.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.draranex.R;
import com.draranex.adapter.NewsListAdapter2;
import com.draranex.objectModel.Comments;

public class CommentAdapter extends BaseAdapter {

	final NewsDetialFragment fragment;

	public CommentAdapter(NewsDetialFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		return fragment.comments.size();
	}

	@Override
	public Object getItem(int position) {
		return fragment.comments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Comments comment = fragment.comments.get(position);
		String avatar = comment.avatar;
		// A bare file name is placed under the avatar upload folder; a value starting with http
		// stays as it is, and null is passed on as null.
		if (avatar != null && !avatar.startsWith("http"))
			avatar = "http://admin.newsapp.example/data/upload/avatar/" + avatar;
		// The login name is used when the nice name is null or empty; a reply then reads as A, the
		// reply word, B.
		String name = comment.user_nicename != null && !"".equals(comment.user_nicename)
				? comment.user_nicename : comment.user_login;
		if (comment.to_user_nicename != null && !"".equals(comment.to_user_nicename))
			name += " 回复 " + comment.to_user_nicename;
		convertView = NewsListAdapter2.row(convertView, parent, fragment.imageLoader, avatar,
				fragment.headerImageOptions, name, comment.content);
		TextView timeView = (TextView) convertView.findViewById(R.id.row_extra);
		// The time line is made visible on every bind, so it shows whatever state the recycled row
		// had.
		timeView.setVisibility(View.VISIBLE);
		timeView.setText(comment.createtime);
		return convertView;
	}
}
