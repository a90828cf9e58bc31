/*
 * Acts on the photo-source dialog's choice: 0 opens the camera, 1 opens either the multi-picker or
 * the system gallery, and anything else clears the pending capture.
 */
package com.draranex.activity_community;

import android.content.Intent;
import android.provider.MediaStore;

import com.draranex.dialog.PhotoSourceDialog;

public class DialogItemListener implements PhotoSourceDialog.ItemListener {
    final CommunityMainActivity activity;

    public DialogItemListener(CommunityMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int which) {
        if (which == 0) {
            activity.launchCamera();
        } else if (which == 1) {
            // capturePending, set by BackgroundClickListener, selects the multi-picker. It is
            // cleared before launching so the next dialog starts fresh. Without the flag, a single
            // image is picked from the gallery filtered by IMAGE_MIME_TYPE.
            if (activity.capturePending) {
                activity.capturePending = false;
                activity.startActivityForResult(new Intent(activity, ImagePickerActivity.class), activity.REQUEST_MULTI_CROP);
            } else {
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, activity.IMAGE_MIME_TYPE);
                activity.startActivityForResult(intent, activity.REQUEST_GALLERY);
            }
        } else {
            activity.capturePending = false;
        }
    }
}
