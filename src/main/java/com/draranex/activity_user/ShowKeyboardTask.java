/*
 * Waits 200 ms, then shows the soft keyboard for the comment input on the UI thread; an interrupt
 * during the wait cancels it.
 */
package com.draranex.activity_user;

import android.view.inputmethod.InputMethodManager;

public class ShowKeyboardTask implements Runnable {
    final AnchorActivity activity;

    public ShowKeyboardTask(AnchorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // The sleep blocks whatever thread runs this task, so running it on the UI thread
            // would freeze the screen for that time.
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
