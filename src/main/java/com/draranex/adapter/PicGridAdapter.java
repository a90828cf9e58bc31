/*
 * Shows the pictures in fragment.imageList as a grid of square image cells, and a tap opens
 * ImagesActivity with the whole list at the tapped index. The adapter keeps no copy of its own:
 * counts and bindings read the fragment's list directly, so the fragment must notify the adapter
 * after it changes that list. Each cell carries its position as a tag set at bind time, and the
 * single shared click listener reads it back.
 */
package com.draranex.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.draranex.R;
import com.draranex.activity_user.ImagesActivity;
import com.draranex.fragment_anchor.AnchorPicFragment;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Square picture cells over fragment.imageList; a tap opens the gallery at that picture.
 */
public class PicGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener
{
    private final Context context;
    private final AnchorPicFragment fragment;
    private final DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.default_picture)
            .showImageForEmptyUri(R.drawable.default_picture)
            .showImageOnFail(R.drawable.default_picture)
            .cacheOnDisk(true)
            .build();

    public PicGridAdapter(Context context, AnchorPicFragment fragment)
    {
        this.context = context;
        this.fragment = fragment;
    }

    // Three columns (AnchorPicFragment's grid), so a cell is a third of the list wide and as tall.
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        ImageView cell = new ImageView(context);
        cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The height is taken from the list's width at creation time; for example, a 1080 px wide
        // list gives cells 360 px tall.
        cell.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, parent.getWidth() / 3));
        cell.setOnClickListener(this);
        return new RecyclerView.ViewHolder(cell)
        {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        ImageLoader.getInstance().displayImage(fragment.imageList.get(position), (ImageView) holder.itemView, options);
        // The tag is set on every bind because a recycled cell still holds the position of the
        // item it showed before.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount()
    {
        return fragment.imageList.size();
    }

    @Override
    public void onClick(View v)
    {
        // The cast depends on onBindViewHolder having tagged the cell; the gallery opens at that
        // index.
        ImagesActivity.startWithUrls(context, fragment.imageList, (Integer) v.getTag());
    }
}
