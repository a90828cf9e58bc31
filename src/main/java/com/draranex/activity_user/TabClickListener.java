package com.draranex.activity_user;

import android.view.View;

public class TabClickListener implements View.OnClickListener {
    final AnchorActivity activity;

    public TabClickListener(AnchorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.viewPager.setCurrentItem(0);
    }
}
