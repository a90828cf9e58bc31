/*
 * Opens the comment editor for the news the detail activity currently shows. The static open
 * method holds the checks and is reused by HeaderCommentClickListener with a fragment's news.
 */
package com.draranex.base;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.draranex.activity.CommenContentstActivity;
import com.draranex.objectModel.NewsJson;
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
        open(activity, activity.currentNews);
    }
    
    /** The comment editor for that news (HeaderCommentClickListener's job too). */
    static void open(Context context, NewsJson news)
    {
        // The login check comes first, so a logged-out user gets the toast even when no news is
        // loaded.
        if (TWApplication.currentUser == null)
        {
            Toast.makeText(context, "您未登录", Toast.LENGTH_SHORT).show();
            return;
        }
        if (news == null)
        {
            return;
        }
        Intent intent = new Intent(context, CommenContentstActivity.class);
        // Both the id and the NewsJson itself are passed; putExtra accepts the object only because
        // NewsJson is Serializable or Parcelable.
        intent.putExtra("post_id", news.id);
        intent.putExtra("newsjson", news);
        context.startActivity(intent);
    }
}
