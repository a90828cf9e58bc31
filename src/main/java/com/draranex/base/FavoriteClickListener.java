/*
 * Opens DownLoadsActivity on a tap, using the detail activity itself as the Context for the
 * Intent.
 */
package com.draranex.base;

import android.content.Intent;
import android.view.View;

import com.draranex.activity_news.DownLoadsActivity;

public class FavoriteClickListener implements View.OnClickListener
{
    final NewsDetialBaseActivity activity;
    
    public FavoriteClickListener(NewsDetialBaseActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v)
    {
        activity.startActivity(new Intent(activity, DownLoadsActivity.class));
    }
}
