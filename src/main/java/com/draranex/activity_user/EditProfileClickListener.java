package com.draranex.activity_user;

import android.view.View;

public class EditProfileClickListener implements View.OnClickListener {
    final IHomePagerActivity activity;

    public EditProfileClickListener(IHomePagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
