/*
 * Switches the anchor screen's pager to a fixed page on click; the public constructor targets page
 * 0, and the package-private one takes any index.
 */
package com.draranex.activity_user;

import android.view.View;

public class TabClickListener implements View.OnClickListener {
    final AnchorActivity activity;
    final int page;

    public TabClickListener(AnchorActivity activity) {
        this(activity, 0);
    }

    TabClickListener(AnchorActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        activity.viewPager.setCurrentItem(page);
    }
}
