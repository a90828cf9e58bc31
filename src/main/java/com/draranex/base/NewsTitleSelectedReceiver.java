/*
 * When its broadcast arrives, marks the player's current news in the fragment's list, redraws the
 * rows and scrolls to selectedId. Nothing happens when there is no player or it has no current
 * news.
 */
package com.draranex.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.draranex.objectModel.NewsJson;
import com.draranex.twApplication.TWApplication;

public class NewsTitleSelectedReceiver extends
		BroadcastReceiver {

	final NewsItemBaseFragment fragment;

	public NewsTitleSelectedReceiver(
			NewsItemBaseFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		if (TWApplication.player != null) {
			NewsJson news = TWApplication.player.getCurrentNews();
			if (news != null) {
				fragment.markSelected(news);
				fragment.adapter.notifyDataSetChanged();
				fragment.listView.setSelection(fragment.selectedId);
			}
		}

	}

}
