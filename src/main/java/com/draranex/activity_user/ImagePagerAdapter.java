/*
 * Supplies pages to the image pager. Each page comes from the activity's prebuilt fragments list,
 * but the page count is the number of URLs, so fragments must hold at least urls.size() entries.
 */
package com.draranex.activity_user;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class ImagePagerAdapter extends FragmentStatePagerAdapter {
	final ImagesActivity activity;
	final ArrayList<String> urls;

	public ImagePagerAdapter(ImagesActivity activity, FragmentManager fm, ArrayList<String> urls) {
		super(fm);
		this.activity = activity;
		this.urls = urls;
	}

	@Override
	public Fragment getItem(int position) {
		return activity.fragments.get(position);
	}

	@Override
	public int getCount() {
		return urls.size();
	}
}
