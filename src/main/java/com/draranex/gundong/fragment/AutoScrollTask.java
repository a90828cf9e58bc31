/*
 * Timer tick that advances the slide pager by one page on the UI thread. It does nothing once the
 * fragment is stopped or detached.
 */
package com.draranex.gundong.fragment;

import android.app.Activity;

import java.util.TimerTask;

public class AutoScrollTask extends TimerTask {

    final GunDongFragment fragment;

    public AutoScrollTask(GunDongFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Activity activity = fragment.getActivity();
        if (fragment.stopped || activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // With several slides the pager reports a large count, so stepping past the last
                // slide wraps through the adapter's modulo.
                fragment.viewPager.setCurrentItem(fragment.viewPager.getCurrentItem() + 1);
            }
        });
    }
}
