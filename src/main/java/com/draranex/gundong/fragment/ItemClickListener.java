/*
 * A tap on a slide opens the topic screen when the item has theme news attached. Otherwise it
 * opens the news detail screen with the item converted by the fragment's toNewsJson.
 */
package com.draranex.gundong.fragment;

import android.content.Intent;
import android.view.View;

import com.draranex.activity_news.NewsDetialActivity;
import com.draranex.activity_news.ZhuTiActivity;

public class ItemClickListener implements View.OnClickListener {

    final GunDongItemFragment fragment;

    public ItemClickListener(GunDongItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Only a null theme list picks the detail screen; an empty list still opens the topic
        // screen.
        if (fragment.newsJson.getThemeNewsJsons() != null) {
            intent = new Intent(fragment.getActivity(), ZhuTiActivity.class);
            intent.putExtra("themeNewsJson", fragment.newsJson);
        } else {
            intent = new Intent(fragment.getActivity(), NewsDetialActivity.class);
            intent.putExtra("newsJson", fragment.toNewsJson(fragment.newsJson));
        }
        fragment.startActivity(intent);
    }
}
