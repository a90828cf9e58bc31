/*
 * Gives the slide pager a new item fragment per page and cycles through the theme list.
 */
package com.draranex.gundong.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class SlidePagerAdapter extends FragmentStatePagerAdapter {

    final GunDongFragment fragment;

    public SlidePagerAdapter(GunDongFragment fragment, FragmentManager fm) {
        super(fm);
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        int size = fragment.themeNewsList.size();
        // Two or more slides give a fixed count of 10000, so swiping seems endless. 0 or 1 slides
        // give exactly that many pages, with no looping.
        return size <= 1 ? size : 10000;
    }

    @Override
    public Fragment getItem(int position) {
        GunDongItemFragment item = new GunDongItemFragment();
        // Example: position 5 with 3 slides shows slide 2.
        item.setNewsJson(fragment.themeNewsList.get(position % fragment.themeNewsList.size()));
        return item;
    }
}
