/*
 * Shows partDescription in an IntroductionDialog under the "introduction" argument.
 */
package com.draranex.activity_user;

import android.os.Bundle;
import android.view.View;

import com.draranex.dialog.IntroductionDialog;

public class DescriptionClickListener implements View.OnClickListener {
    final AnchorActivity activity;

    public DescriptionClickListener(AnchorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        IntroductionDialog dialog = new IntroductionDialog();
        Bundle args = new Bundle();
        args.putString("introduction", activity.partDescription);
        // Arguments are attached before show because a fragment's arguments must be set before it
        // is added to the FragmentManager.
        dialog.setArguments(args);
        dialog.show(activity.getSupportFragmentManager(), "introduction");
    }
}
