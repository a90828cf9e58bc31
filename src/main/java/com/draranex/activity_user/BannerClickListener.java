/*
 * Opens ImageActivity for the programme image, passing partImageUrl under the same "image" key
 * that AvatarClickListener uses.
 */
package com.draranex.activity_user;

import android.content.Intent;
import android.view.View;

public class BannerClickListener implements View.OnClickListener {
    final AnchorActivity activity;

    public BannerClickListener(AnchorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ImageActivity.class);
        intent.putExtra("image", activity.partImageUrl);
        activity.startActivity(intent);
    }
}
