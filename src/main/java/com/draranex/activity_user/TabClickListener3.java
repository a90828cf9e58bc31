package com.draranex.activity_user;

import android.view.View;

public class TabClickListener3 implements View.OnClickListener {
    final AnchorActivity activity;

    public TabClickListener3(AnchorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.viewPager.setCurrentItem(2);
    }
}
