/*
 * Keeps the anchor screen's tab state in step with the pager: pages 0 and 1 select their tab
 * icons, and page 2 selects the share icon.
 */
package com.draranex.activity_user;

import android.support.v4.view.ViewPager;
import android.view.View;

public class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    final AnchorActivity activity;

    public TabPageChangeListener(AnchorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        activity.tabIcon1.setSelected(position == 0);
        activity.tabIcon2.setSelected(position == 1);
        activity.shareIcon.setSelected(position == 2);
        // Page 1 is the message page: only it shows the input bar, and its empty view uses the
        // count stored by MessageLoadCallback. Leaving page 1 closes an open comment panel.
        activity.inputBar.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
        activity.emptyView.setVisibility(position == 1 && activity.messageCount == 0 ? View.VISIBLE : View.GONE);
        if (position != 1 && activity.commentMask.getVisibility() == View.VISIBLE) {
            activity.hideCommentPanel();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
