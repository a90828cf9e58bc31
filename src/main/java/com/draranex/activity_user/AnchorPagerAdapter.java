/*
 * Serves pages from AnchorActivity.fragments by index. FragmentPagerAdapter calls getItem only for
 * positions it has not yet built, so later edits to that list may not reach pages already created.
 */
package com.draranex.activity_user;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class AnchorPagerAdapter extends FragmentPagerAdapter {
    final AnchorActivity activity;

    public AnchorPagerAdapter(AnchorActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        return activity.fragments.get(position);
    }

    @Override
    public int getCount() {
        return activity.fragments.size();
    }
}
