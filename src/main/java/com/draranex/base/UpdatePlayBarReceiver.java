/*
 * Refreshes either a player screen or the detail fragment when the play bar update arrives,
 * depending on which constructor built it.
 */
package com.draranex.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** "com.twapp.updatePlayBar" for a player screen or for the news detail fragment. */
public class UpdatePlayBarReceiver extends BroadcastReceiver
{
    /**
     * Exactly one of activity and fragment is set, and onReceive branches on whether fragment is
     * non-null.
     */
    final MainBaseActivity activity;
    
    final NewsDetialFragment fragment;
    
    public UpdatePlayBarReceiver(MainBaseActivity activity)
    {
        this.activity = activity;
        this.fragment = null;
    }
    
    public UpdatePlayBarReceiver(NewsDetialFragment fragment)
    {
        this.activity = null;
        this.fragment = fragment;
    }
    
    @Override
    public void onReceive(Context context, Intent intent)
    {
        boolean isFirst = intent.getBooleanExtra("isFirst", false);
        // The fragment reacts only when isFirst is set, by rebinding the news and reloading
        // comments. Other updates are ignored here.
        if (fragment != null)
        {
            if (isFirst)
            {
                fragment.bindNews();
                fragment.refreshComments();
            }
        } else if (isFirst)
        {
            // The title is set after loadCurrentNews so it shows the news just loaded. It is set
            // only if both the view and a current news exist.
            activity.loadCurrentNews();
            if (activity.titleText != null && activity.currentNews != null)
            {
                activity.titleText.setText(activity.currentNews.post_title);
            }
        } else
        {
            activity.updatePlayState();
        }
    }
}
