/*
 * Builds the rows of ZanNewsActivity, reading activity.zanList on every call. Each row shows the
 * target user's avatar through Picasso, a name, an action text chosen by type, the content and the
 * time.
 */
package com.draranex.activity_user;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.draranex.R;
import com.draranex.objectModel.ZanInfo;
import com.squareup.picasso.Picasso;

public class ZanNewsAdapter extends BaseAdapter {
    final ZanNewsActivity activity;

    public ZanNewsAdapter(ZanNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.zanList.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.zanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is. Every bind sets all of its views, so data from the
        // row's previous item never shows.
        View row = convertView != null ? convertView : activity.getLayoutInflater().inflate(R.layout.item_zan_news, parent, false);
        ZanInfo zan = activity.zanList.get(position);
        Picasso.with(activity).load(zan.to_avatar).placeholder(R.drawable.avatar_default).into((ImageView) row.findViewById(R.id.zan_row_avatar));
        // The nickname is shown unless it is null or empty, in which case the login name is used.
        // Below, type "1" selects one action text and any other value selects the other.
        String name = zan.to_user_nicename != null && !zan.to_user_nicename.isEmpty() ? zan.to_user_nicename : zan.to_user_login;
        ((TextView) row.findViewById(R.id.zan_row_name)).setText(name);
        ((TextView) row.findViewById(R.id.zan_row_action)).setText("1".equals(zan.type) ? "赞了你" : "评论了你");
        ((TextView) row.findViewById(R.id.zan_row_content)).setText(zan.content);
        ((TextView) row.findViewById(R.id.zan_row_time)).setText(zan.createtime);
        return row;
    }
}
