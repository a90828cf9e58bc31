package com.draranex.base;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.draranex.activity.CommenContentstActivity;
import com.draranex.twApplication.TWApplication;

public class CommentClickListener implements View.OnClickListener
{
    final NewsDetialBaseActivity activity;
    
    public CommentClickListener(NewsDetialBaseActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v)
    {
        if (TWApplication.currentUser == null)
        {
            Toast.makeText(activity, "您未登录", Toast.LENGTH_SHORT).show();
            return;
        }
        if (activity.currentNews == null)
        {
            return;
        }
        Intent intent = new Intent(activity, CommenContentstActivity.class);
        intent.putExtra("post_id", activity.currentNews.id);
        intent.putExtra("newsjson", activity.currentNews);
        activity.startActivity(intent);
    }
}
