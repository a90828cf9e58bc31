/*
 * On tap, opens the share dialog for the detail activity's current news.
 */
package com.draranex.base;

import android.view.View;
import android.widget.Toast;

public class ShareClickListener implements View.OnClickListener
{
    final NewsDetialBaseActivity activity;
    
    public ShareClickListener(NewsDetialBaseActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v)
    {
        // With nothing selected there is nothing to share, so the user gets a toast asking them to
        // pick a news item instead.
        if (activity.currentNews == null)
        {
            Toast.makeText(activity, "请选择您要分享的新闻", Toast.LENGTH_SHORT).show();
        } else
        {
            activity.showShareDialog(activity.currentNews);
        }
    }
}
