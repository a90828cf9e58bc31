/*
 * Any broadcast it receives makes the main activity show its mobile-data dialog. The intent itself
 * is never inspected.
 */
package com.draranex.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ShowDialogReceiver extends BroadcastReceiver
{
    final MainBaseActivity activity;
    
    public ShowDialogReceiver(MainBaseActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onReceive(Context context, Intent intent)
    {
        activity.showMobileDataDialog();
    }
}
