/*
 * Toggles the activity's panel using its panelVisible flag, so that flag must match the panel's
 * real state.
 */
package com.draranex.base;

import android.view.View;

public class MoreClickListener implements View.OnClickListener
{
    final NewsDetialBaseActivity activity;
    
    public MoreClickListener(NewsDetialBaseActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v)
    {
        if (activity.panelVisible)
        {
            activity.hidePanel();
        } else
        {
            activity.showPanel();
        }
    }
}
