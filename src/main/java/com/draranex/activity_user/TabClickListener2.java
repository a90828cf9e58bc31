package com.draranex.activity_user;

import android.view.View;

public class TabClickListener2 implements View.OnClickListener {
    final AnchorActivity activity;

    public TabClickListener2(AnchorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.viewPager.setCurrentItem(1);
    }
}
