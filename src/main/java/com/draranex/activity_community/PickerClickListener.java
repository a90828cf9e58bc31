/*
 * A plain click opens the photo-source dialog without setting capturePending, so unless the flag
 * is still set from earlier, the gallery option picks a single image.
 */
package com.draranex.activity_community;

import android.view.View;

public class PickerClickListener implements View.OnClickListener {
    final CommunityMainActivity activity;

    public PickerClickListener(CommunityMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showDialog();
    }
}
