/*
 * Shows the news of one ThemeNewsJson below a header with a cover image and title. The caller
 * supplies the theme through setTheme; after re-creation it comes back from the saved state under
 * "themeNewsJson". onCreateView turns each theme entry into a NewsJson in newsList with
 * toNewsJson. It then builds the header, whose height follows the screen width, and attaches the
 * adapter with both pull-refresh and load-more turned off.
 */
package com.draranex.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draranex.R;
import com.draranex.adapter.NewsListAdapter2;
import com.draranex.base.NewsItemFragment;
import com.draranex.objectModel.NewsJson;
import com.draranex.objectModel.ThemeNewsJson;
import com.draranex.util.DisplayUtils;
import com.draranex.view.XListView;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("InflateParams")
public class ZhuTiNewsFragment extends NewsItemFragment {

	private ThemeNewsJson theme;

	private ImageView coverImage;
	private TextView titleView;

	private void populateNews() {

		// The adapter is built here but set on the list only in initAdapter, so populateNews must
		// run first.
		adapter = new NewsListAdapter2(getActivity(), this);
		// Cleared first, so a repeated onCreateView does not list the theme's news twice.
		this.newsList.clear();
		for (int i = 0; i < theme.getThemeNewsJsons().length; i++) {
			this.newsList.add(toNewsJson(theme.getThemeNewsJsons()[i]));
		}
	}

	private void initAdapter() {
		listView = (XListView) contentView
				.findViewById(R.id.zhuti_listview2);

		LayoutInflater inflater = getActivity().getLayoutInflater();
		View view = inflater.inflate(R.layout.zhuti_header, null);
		RelativeLayout header_view = (RelativeLayout) view
				.findViewById(R.id.zhuti_header_view);
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) header_view
				.getLayoutParams();
		// The header height is 0.545 of the screen width and is truncated by the cast: a
		// 1080-pixel-wide screen gives 588.
		params.height = (int) (DisplayUtils.getScreenWidth(getActivity()) * 0.545);
		header_view.setLayoutParams(params);

		// The header shows the last news marked as top.
		int topIndex = 0;
		for (int j = 0; j < newsList.size(); j++) {
			NewsJson n = newsList.get(j);
			// Later matches overwrite earlier ones, so the last entry whose istop is "1" wins;
			// with no match, entry 0 is used.
			if (n != null && !"".equals(n.istop) && "1".equals(n.istop)) {
				topIndex = j;
			}
		}

		// With an empty list the header is still added, but with no image or title set.
		if (newsList.size() > 0) {
			coverImage = (ImageView) view.findViewById(R.id.zhuti_header_imageview);
			imageLoader.displayImage(newsList.get(topIndex).simpleImage, coverImage, imageOptions);
			titleView = (TextView) view.findViewById(R.id.zhuti_title_textview);
			titleView.setText(theme.zhutitle);
		}
		listView.addHeaderView(view);

		listView.setDividerHeight(0);
		listView.setPullRefreshEnable(false);
		listView.setPullLoadEnable(false);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ZhuTiItemClickListener(this));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view returned by the base class is not used; contentView is then reassigned to this
		// fragment's own layout.
		super.onCreateView(inflater, container, savedInstanceState);
		contentView = inflater.inflate(R.layout.zhuti_fragment, container,
				false);
		// A fragment the system re-creates gets its theme back from the saved state.
		if (theme == null && savedInstanceState != null) {
			// A theme set through setTheme takes priority; the saved copy is read only when none
			// was set.
			theme = savedInstanceState.getParcelable("themeNewsJson");
		}

		populateNews();
		initAdapter();
		return contentView;
	}

	public void setTheme(ThemeNewsJson theme) {
		this.theme = theme;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Saves the theme so a re-created fragment can rebuild its list without setTheme being
		// called again.
		outState.putParcelable("themeNewsJson", theme);
		super.onSaveInstanceState(outState);
	}

	/**
	 * Copies every field by plain assignment, so any mutable values stay shared with t; only
	 * simpleImage may be replaced afterwards.
	 */
	public NewsJson toNewsJson(ThemeNewsJson t) {
		NewsJson newsJson = new NewsJson();
		newsJson.comment_count = t.comment_count;
		newsJson.comment_list = t.comment_list;
		newsJson.downloadLink = t.downloadLink;
		newsJson.id = t.id;
		newsJson.istop = t.istop;
		newsJson.post_author = t.post_author;
		newsJson.post_content = t.post_content;
		newsJson.post_content_filtered = t.post_content_filtered;
		newsJson.post_date = t.post_date;
		newsJson.post_excerpt = t.post_excerpt;
		newsJson.post_hits = t.post_hits;
		newsJson.post_keywords = t.post_keywords;
		newsJson.post_lai = t.post_lai;
		newsJson.post_like = t.post_like;
		newsJson.post_mime_type = t.post_mime_type;
		newsJson.post_mp = t.post_mp;
		newsJson.post_parent = t.post_parent;
		newsJson.post_time = t.post_time;
		newsJson.post_title = t.post_title;
		newsJson.post_type = t.post_type;
		newsJson.post_size = t.post_size;
		newsJson.praisenum = t.praisenum;
		newsJson.recommended = t.recommended;
		newsJson.simpleImage = t.simpleImage;
		newsJson.smeta = t.smeta;
		newsJson.term_id = t.term_id;
		newsJson.term_name = t.term_name;
		newsJson.toutiao = t.toutiao;
		newsJson.url = t.url;
		newsJson.user_login = t.user_login;
		// The thumbnail in smeta replaces the simple image; relative paths get the server host.
		if (newsJson.smeta != null && !"".equals(newsJson.smeta)) {
			// Backslashes are stripped before parsing, so escaped quotes such as {\"thumb\":...}
			// become valid JSON.
			String s = newsJson.smeta.replace("\\", "");
			try {
				JSONObject o = new JSONObject(s);
				newsJson.simpleImage = o.getString("thumb");
				if (!newsJson.simpleImage.contains("http")) {
					newsJson.simpleImage = "http://admin.newsapp.example"
							+ newsJson.simpleImage;
				}

			} catch (JSONException e) {
				// If the JSON or the "thumb" key is missing, simpleImage keeps the value copied
				// from t.
				e.printStackTrace();
			}

		}
		return newsJson;
	}

}
