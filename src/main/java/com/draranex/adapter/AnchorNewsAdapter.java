/*
 * Each row shows the item's title and formatted duration and stores its position as the tag. The
 * shared click handler reads that tag to start the player at that item.
 */
package com.draranex.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draranex.R;
import com.draranex.fragment_anchor.AnchorContentFragment;
import com.draranex.objectModel.NewsJson;
import com.draranex.twApplication.TWApplication;

/**
 * A programme's items (fragment.newsList, read live); a tap plays the list from that item.
 */
public class AnchorNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener
{
    private final Context context;
    private final AnchorContentFragment fragment;

    public AnchorNewsAdapter(Context context, AnchorContentFragment fragment)
    {
        this.context = context;
        this.fragment = fragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View row = LayoutInflater.from(context).inflate(R.layout.item_anchor_news, parent, false);
        row.setOnClickListener(this);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the row; its
        // views are looked up again on each bind.
        return new RecyclerView.ViewHolder(row)
        {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        NewsJson news = fragment.newsList.get(position);
        TextView title = (TextView) holder.itemView.findViewById(R.id.anchor_row_title);
        title.setText(news.post_title);
        // The title takes the highlight colour only when the item's titlePosition equals this
        // row's position; otherwise it is reset, because holders are reused.
        title.setTextColor(news.titlePosition == position ? 0xff2196f3 : 0xff333333);
        ((TextView) holder.itemView.findViewById(R.id.anchor_row_time)).setText(NewsListAdapter2.duration(news.post_time));
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount()
    {
        return fragment.newsList.size();
    }

    @Override
    public void onClick(View v)
    {
        // The tag holds the position from the last bind; the whole list is passed along with
        // "parts".
        TWApplication.player.setNewsList((Integer) v.getTag(), fragment.newsList, "parts");
    }
}
