/*
 * Reacts to connectivity broadcasts for the activity now in front by refreshing the network type,
 * then shows the mobile data dialog when on mobile data and the player is in state 1.
 */
package com.draranex.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.draranex.twApplication.TWApplication;

public class ConnectivityChangeReceiver extends BroadcastReceiver
{
    final MainBaseActivity activity;
    
    public ConnectivityChangeReceiver(MainBaseActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onReceive(Context context, Intent intent)
    {
        // Each MainBaseActivity may hold its own receiver; only the one whose activity is
        // frontActivity acts, so the dialog appears once.
        if (activity != MainBaseActivity.frontActivity)
        {
            return;
        }
        activity.checkNetworkType();
        if (TWApplication.networkType == ConnectivityManager.TYPE_MOBILE && TWApplication.player != null
                && TWApplication.player.getState() == 1)
        {
            activity.showMobileDataDialog();
        }
    }
}
