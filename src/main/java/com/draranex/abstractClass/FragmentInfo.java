/*
 * Holds what a channel news fragment keeps: its news list, its position, its channel name and a
 * selected id that starts at -1.
 */
package com.draranex.abstractClass;

import android.support.v4.app.Fragment;

import com.draranex.objectModel.NewsJson;

import java.util.ArrayList;

/** A fragment showing a news list of one channel. */
public abstract class FragmentInfo extends Fragment {
	public ArrayList<NewsJson> newsList = new ArrayList<NewsJson>();
	public int position;
	public String channelName;
	public int selectedId = -1;
}
