/*
 * Keeps the dot indicators in step with the looping pager by lighting the one whose index equals
 * the page number modulo the slide count.
 */
package com.draranex.gundong.fragment;

import android.support.v4.view.ViewPager;

public class PageChangeListener implements ViewPager.OnPageChangeListener {

    final GunDongFragment fragment;

    public PageChangeListener(GunDongFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        int size = fragment.themeNewsList.size();
        for (int i = 0; i < fragment.indicators.length; i++) {
            // Example: with 3 slides, page 7 lights indicator 1.
            fragment.indicators[i].setSelected(i == position % size);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
