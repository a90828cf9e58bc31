/*
 * A long press skips the dialog and opens the multi-image picker with REQUEST_MULTI_PICK.
 */
package com.draranex.activity_community;

import android.content.Intent;
import android.view.View;

public class PickerLongClickListener implements View.OnLongClickListener {
    final CommunityMainActivity activity;

    public PickerLongClickListener(CommunityMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        activity.startActivityForResult(new Intent(activity, ImagePickerActivity.class), activity.REQUEST_MULTI_PICK);
        // Returning true consumes the press, so no click follows the long click.
        return true;
    }
}
