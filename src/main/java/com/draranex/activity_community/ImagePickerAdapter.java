/*
 * Draws ImagePickerActivity's paths as square thumbnails, reading both the path list and the
 * selection from that activity on every bind.
 */
package com.draranex.activity_community;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.draranex.util.DisplayUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 图片选择网格：选中的图片带蓝色边框
 */
public class ImagePickerAdapter extends BaseAdapter {
    final ImagePickerActivity activity;

    public ImagePickerAdapter(ImagePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.paths.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reused cells are always ImageViews made here, so they keep their size and padding; only
        // new cells need setting up.
        ImageView image = (ImageView) convertView;
        if (image == null) {
            image = new ImageView(activity);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setPadding(6, 6, 6, 6);
            // A third of the screen width makes three cells fill a row; a 1080-pixel-wide screen
            // gives 360-pixel squares.
            int size = DisplayUtils.getScreenWidth(activity) / 3;
            image.setLayoutParams(new AbsListView.LayoutParams(size, size));
        }
        String path = activity.paths.get(position);
        // The colour only shows in the 6-pixel padding, so it draws a border around selected
        // images. Other cells get a transparent background, which also removes an old border from
        // a reused cell.
        image.setBackgroundColor(activity.selected.contains(path) ? 0xff3399ff : Color.TRANSPARENT);
        // The prefix turns the file path into a URI that the image loader accepts.
        ImageLoader.getInstance().displayImage("file://" + path, image);
        return image;
    }
}
