/*
 * Binds each row from its SharedMessage. Comment rows show the commenter and the comment text with
 * the cover hidden; shared rows show the sharer, the post title and the cover image. The message
 * is stored as the row's tag, and the click handler rebuilds a NewsJson from it to open
 * NewsDetialActivity.
 */
package com.draranex.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.draranex.R;
import com.draranex.abstractClass.DongTaiBaseActivity;
import com.draranex.activity_news.NewsDetialActivity;
import com.draranex.objectModel.Comments;
import com.draranex.objectModel.NewsJson;
import com.draranex.objectModel.SharedMessage;

/**
 * Feed rows over activity.sharedMessages (read on every call: the screen replaces the list).
 * A message with a comment is a comment row, any other a shared post; a tap opens the post.
 */
public class FriendNewsAdapter extends BaseAdapter implements View.OnClickListener
{
    private final DongTaiBaseActivity activity;
    /**
     * When true, the user header also shows on shared-post rows; comment rows always show it.
     */
    public boolean isFriendsMode;

    public FriendNewsAdapter(DongTaiBaseActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public int getCount()
    {
        return activity.sharedMessages.size();
    }

    @Override
    public Object getItem(int position)
    {
        return activity.sharedMessages.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        if (convertView == null)
        {
            // The click listener is set only when a row is inflated; a recycled row keeps it, and
            // its tag is replaced on every bind.
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_friend_news, parent, false);
            convertView.setOnClickListener(this);
        }
        SharedMessage message = activity.sharedMessages.get(position);
        Comments comment = message.getComments();
        ImageView avatar = (ImageView) convertView.findViewById(R.id.friend_row_avatar);
        TextView name = (TextView) convertView.findViewById(R.id.friend_row_name);
        TextView time = (TextView) convertView.findViewById(R.id.friend_row_time);
        TextView text = (TextView) convertView.findViewById(R.id.friend_row_text);
        ImageView cover = (ImageView) convertView.findViewById(R.id.friend_row_cover);
        // Each view that one row type sets is also set, or hidden, by the other, so a recycled row
        // never keeps fields from its previous type.
        if (comment != null)
        {
            activity.imageLoader.displayImage(comment.avatar, avatar, activity.imageOptions);
            // The nickname falls back to the login name when it is null or empty.
            name.setText(TextUtils.isEmpty(comment.user_nicename) ? comment.user_login : comment.user_nicename);
            time.setText(comment.createtime);
            text.setText(comment.content);
            cover.setVisibility(View.GONE);
        }
        else
        {
            activity.imageLoader.displayImage(message.avatar, avatar, activity.imageOptions);
            name.setText(TextUtils.isEmpty(message.user_nicename) ? message.user_login : message.user_nicename);
            time.setText(message.createtime);
            text.setText(message.post_title);
            activity.imageLoader.displayImage(message.simpleImage, cover, activity.coverOptions);
            cover.setVisibility(View.VISIBLE);
        }
        convertView.findViewById(R.id.friend_row_user).setVisibility(
                comment != null || isFriendsMode ? View.VISIBLE : View.GONE);
        convertView.setTag(message);
        return convertView;
    }

    @Override
    public void onClick(View v)
    {
        SharedMessage message = (SharedMessage) v.getTag();
        NewsJson news = new NewsJson();
        // The post id comes from object_id when it is neither null nor empty, otherwise from the
        // message's own id; the other post fields are copied unchanged.
        news.id = TextUtils.isEmpty(message.object_id) ? message.id : message.object_id;
        news.post_title = message.post_title;
        news.post_mp = message.post_mp;
        news.post_excerpt = message.post_excerpt;
        news.post_time = message.post_time;
        news.post_date = message.post_date;
        news.smeta = message.smeta;
        news.simpleImage = message.simpleImage;
        // The NewsJson travels as the "newsJson" extra, which needs it to be a type putExtra
        // accepts, Serializable or Parcelable.
        activity.startActivity(new Intent(activity, NewsDetialActivity.class).putExtra("newsJson", news));
    }
}
