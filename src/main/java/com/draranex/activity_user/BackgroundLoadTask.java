/*
 * Runnable bound to an AnchorActivity whose run body is empty, so running it changes nothing.
 */
package com.draranex.activity_user;

public class BackgroundLoadTask implements Runnable {
    final AnchorActivity activity;

    public BackgroundLoadTask(AnchorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
    }
}
