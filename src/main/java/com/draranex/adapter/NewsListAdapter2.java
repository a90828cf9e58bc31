/*
 * Each news row shows a cover image through the shared ImageLoader, with a default picture while
 * loading, for an empty URI and on failure. It also shows the title, the source and a duration
 * from post_time. The static helpers serve other lists too: duration formats AnchorNewsAdapter's
 * times, and row binds the simpler picture, title and text layout.
 */
package com.draranex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.draranex.R;
import com.draranex.base.NewsItemBaseFragment;
import com.draranex.objectModel.NewsJson;
import com.draranex.util.DateUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Rows of a news list screen, read from fragment.newsList on every call (the screen may replace the list).
 */
public class NewsListAdapter2 extends BaseAdapter
{
    private final Context context;
    private final NewsItemBaseFragment fragment;
    /**
     * One options object serves every row; cacheOnDisk keeps downloaded covers on disk between
     * loads.
     */
    private final DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.defaultimage)
            .showImageForEmptyUri(R.drawable.defaultimage)
            .showImageOnFail(R.drawable.defaultimage)
            .cacheOnDisk(true)
            .build();

    public NewsListAdapter2(Context context, NewsItemBaseFragment fragment)
    {
        this.context = context;
        this.fragment = fragment;
    }

    /**
     * Only asks the list to redraw through notifyDataSetChanged; it adds no other behaviour.
     */
    public void notifyViewReused()
    {
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        return fragment.newsList.size();
    }

    @Override
    public Object getItem(int position)
    {
        return fragment.newsList.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // A recycled row is reused, and all of its views are set again below.
        if (convertView == null)
        {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_news, parent, false);
        }
        NewsJson news = fragment.newsList.get(position);
        ImageLoader.getInstance().displayImage(news.simpleImage,
                (ImageView) convertView.findViewById(R.id.news_row_image), options);
        TextView title = (TextView) convertView.findViewById(R.id.news_row_title);
        title.setText(news.post_title);
        // The title takes the highlight colour only when the item's titlePosition equals this
        // row's position; otherwise it is reset for recycled rows.
        title.setTextColor(news.titlePosition == position ? 0xff2196f3 : 0xff333333);
        ((TextView) convertView.findViewById(R.id.news_row_source)).setText(news.post_lai);
        ((TextView) convertView.findViewById(R.id.news_row_time)).setText(duration(news.post_time));
        return convertView;
    }

    // post_time is seconds as text; missing or non-numeric counts as 0, as the player does.
    public static String duration(String postTime)
    {
        int seconds = 0;
        try
        {
            // For example, "95" passes 95 seconds to DateUtils.formatDuration, while null or
            // "1:35" throws NumberFormatException and leaves 0.
            seconds = Integer.parseInt(postTime);
        }
        catch (NumberFormatException e)
        {
            // shown as 0
        }
        return DateUtils.formatDuration(seconds);
    }

    /** The item_news_row row (picture, title, text) of the download, comment and search lists. */
    public static View row(View row, ViewGroup parent, ImageLoader loader, String image, DisplayImageOptions options,
            String title, String text)
    {
        // The caller passes a recycled row or null; only null inflates item_news_row, and the same
        // view is returned for the list to use.
        if (row == null)
        {
            row = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_row, parent, false);
        }
        // The loader and options come from the caller, so each list keeps its own image settings.
        loader.displayImage(image, (ImageView) row.findViewById(R.id.row_image), options);
        ((TextView) row.findViewById(R.id.row_title)).setText(title);
        ((TextView) row.findViewById(R.id.row_text)).setText(text);
        return row;
    }
}
