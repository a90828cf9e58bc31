/*
 * Opens AnchorsAndPartsActivity from FollowedPartsActivity with a plain intent, so the target
 * starts with no extras.
 */
package com.draranex.activity_user;

import android.content.Intent;
import android.view.View;

public class AllPartsClickListener implements View.OnClickListener {
    final FollowedPartsActivity activity;

    public AllPartsClickListener(FollowedPartsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, AnchorsAndPartsActivity.class));
    }
}
