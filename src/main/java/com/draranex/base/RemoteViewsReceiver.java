/*
 * Routes notification button broadcasts to the player screen, and acts only when its own activity
 * is the one in front.
 */
package com.draranex.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** The notification's buttons: "what" 0 toggles, 1 pauses. */
public class RemoteViewsReceiver extends BroadcastReceiver
{
    final MainBaseActivity activity;
    
    public RemoteViewsReceiver(MainBaseActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onReceive(Context context, Intent intent)
    {
        // Several screens may each register a receiver. This check means one tap is handled once,
        // by the front screen.
        if (activity != MainBaseActivity.frontActivity)
        {
            return;
        }
        // A missing extra reads as -1, which matches no branch and does nothing.
        int what = intent.getIntExtra("what", -1);
        if (what == 0)
        {
            activity.togglePlayback();
        } else if (what == 1)
        {
            activity.pause();
        }
    }
}
