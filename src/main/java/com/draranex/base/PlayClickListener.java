/*
 * Forwards every tap on the attached view to the detail activity's togglePlayback. No state is
 * kept here.
 */
package com.draranex.base;

import android.view.View;

public class PlayClickListener implements View.OnClickListener
{
    final NewsDetialBaseActivity activity;
    
    public PlayClickListener(NewsDetialBaseActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v)
    {
        activity.togglePlayback();
    }
}
