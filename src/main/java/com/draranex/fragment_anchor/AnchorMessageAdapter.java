/*
 * Reads rows straight from the fragment's messages list, so the fragment must call
 * notifyDataSetChanged after changing it. Each row uses the platform's two-line list layout.
 */
package com.draranex.fragment_anchor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.draranex.objectModel.Comments;

/**
 * 留言列表：第一行昵称与时间，第二行内容
 */
public class AnchorMessageAdapter extends BaseAdapter {
    final AnchorMessageFragment fragment;

    public AnchorMessageAdapter(AnchorMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return fragment.messages.size();
    }

    @Override
    public Object getItem(int position) {
        return fragment.messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is, since every row has the same layout.
        View row = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
        Comments c = fragment.messages.get(position);
        // Falls back to the login name when the nice name is null or empty. Text1 then reads that
        // name, two spaces and the creation time.
        String name = c.user_nicename != null && !c.user_nicename.isEmpty() ? c.user_nicename : c.user_login;
        ((TextView) row.findViewById(android.R.id.text1)).setText(name + "  " + c.createtime);
        ((TextView) row.findViewById(android.R.id.text2)).setText(c.content);
        return row;
    }
}
