/*
 * Feeds a list view with one row per Part, showing its picture, name and description, and turns a
 * Part's stored image value into a full picture address. getView inflates item_part only when no
 * recycled row is given, then fills the three views by id on every call. imageUrl and options are
 * static so other screens can reuse the same address rule and display settings.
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
import com.draranex.objectModel.Part;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.List;

/**
 * Programme rows: picture, name, description.
 */
public class PartListAdapter extends BaseAdapter
{
    private final Context context;
    private final List<Part> parts;
    /**
     * Every load state falls back to default_picture, so a recycled row shows that picture, not
     * the previous row's image, while the new one loads.
     */
    public static final DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.default_picture)
            .showImageForEmptyUri(R.drawable.default_picture)
            .showImageOnFail(R.drawable.default_picture)
            .cacheOnDisk(true)
            .build();

    // The programme screens set up no image loader of their own.
    public PartListAdapter(Context context, List<Part> parts)
    {
        this.context = context;
        this.parts = parts;
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context));
    }

    @Override
    public int getCount()
    {
        return parts.size();
    }

    @Override
    public Object getItem(int position)
    {
        return parts.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // The id is just the position, so ids do not stay with a Part when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        if (convertView == null)
        {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_part, parent, false);
        }
        Part part = parts.get(position);
        ImageLoader.getInstance().displayImage(imageUrl(part), (ImageView) convertView.findViewById(R.id.part_row_image),
                options);
        ((TextView) convertView.findViewById(R.id.part_row_name)).setText(part.getName());
        ((TextView) convertView.findViewById(R.id.part_row_description)).setText(part.getDescription());
        return convertView;
    }

    /** A programme's picture address, completed as AnchorActivity does it. */
    public static String imageUrl(Part part)
    {
        String image = part.getImages();
        // A value that already holds an http: or https: address ('ttp:' matches both) passes
        // through unchanged, and null stays null, which shows the empty-uri picture.
        if (image != null && !image.contains("ttp:"))
        {
            // A value containing 'data' is appended straight to the host; anything else, such as
            // 'a.jpg', is placed under the upload folder.
            image = image.contains("data") ? "http://admin.newsapp.example" + image
                    : "http://admin.newsapp.example/data/upload/" + image;
        }
        return image;
    }
}
