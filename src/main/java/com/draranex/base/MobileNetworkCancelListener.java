/*
 * A dialog button listener that pauses playback through the activity's pause method.
 */
package com.draranex.base;

import android.content.DialogInterface;

public class MobileNetworkCancelListener implements DialogInterface.OnClickListener
{
    final MainBaseActivity activity;
    
    public MobileNetworkCancelListener(MainBaseActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        activity.pause();
    }
}
