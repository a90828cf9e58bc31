/*
 * Records a like for the fragment's news. It sends the request, then at once updates the counts
 * and icons in both the header and the bottom bar without waiting for the answer.
 * TWApplication.praisedNewsIds keeps a news from being liked twice while the process runs.
 */
package com.draranex.base;

import android.view.View;
import android.widget.Toast;

import com.draranex.R;
import com.draranex.objectModel.NewsJson;
import com.draranex.twApplication.TWApplication;
import com.draranex.util.ApiClient;
import com.draranex.util.UserPrefs;

import java.util.HashMap;
import java.util.Map;

public class HeaderPraiseClickListener implements View.OnClickListener {

	final NewsDetialFragment fragment;

	public HeaderPraiseClickListener(NewsDetialFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (TWApplication.currentUser == null) {
			Toast.makeText(fragment.getActivity(), "您未登录", Toast.LENGTH_SHORT).show();
			return;
		}
		NewsJson news = fragment.newsJson;
		// If the news is not loaded or is already liked, nothing is sent.
		if (news == null || TWApplication.praisedNewsIds.contains(news.id))
			return;
		Map<String, String> params = new HashMap<String, String>();
		params.put("accessToken", UserPrefs.getAccessToken(fragment.getActivity()));
		params.put("post_id", news.id);
		// No callback is passed, so the request's result is not used.
		ApiClient.request(fragment.getActivity(), params,
				"http://admin.newsapp.example/index.php/api/interface/addPraise", null);

		TWApplication.praisedNewsIds.add(news.id);
		int count = 0;
		try {
			// A missing or non-numeric count is read as 0, so the first like shows 1; a count of
			// '12' becomes '13'.
			count = Integer.parseInt(news.praisenum);
		} catch (Exception e) {
			// no count yet: counted from 0
		}
		news.praisenum = String.valueOf(count + 1);
		int blue = fragment.getResources().getColor(R.color.blue);
		fragment.praiseIcon.setSelected(true);
		fragment.headerPraiseIcon.setSelected(true);
		fragment.praiseCount.setText(news.praisenum);
		fragment.headerPraiseCount.setText(news.praisenum);
		fragment.praiseCount.setTextColor(blue);
		fragment.headerPraiseCount.setTextColor(blue);
		// Both like areas are disabled, so later taps no longer reach this listener.
		fragment.praiseLayout.setEnabled(false);
		fragment.headerPraiseLayout.setEnabled(false);
	}
}
