package com.draranex.activity_user;

import android.view.View;

public class FansLayoutClickListener implements View.OnClickListener {
    final IHomePagerActivity activity;

    public FansLayoutClickListener(IHomePagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
