package com.draranex.activity_user;

import android.view.inputmethod.InputMethodManager;

public class ReplyTask implements Runnable {
    final AnchorActivity activity;

    public ReplyTask(AnchorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.inputMethodManager.showSoftInput(activity.commentInput, InputMethodManager.SHOW_IMPLICIT);
            }
        });
    }
}
