/*
 * An ImageView that hands pinch, pan, tap and long-press handling to a PhotoViewAttacher made in
 * the constructor. setImage changes the bitmap and then tells the attacher to adjust to it. The
 * two listener setters wrap the simple callbacks in the attacher's own listener types.
 */
package com.draranex.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Image fitted to the view; pinch zooms, drag pans (PhotoViewAttacher); tap and long press go to the listeners.
 */
public class ZoomImageView extends ImageView
{
    public interface OnZoomImageViewClickListener
    {
        void onClick();
    }

    public interface OnZoomImageViewLongClickListener
    {
        void onLongClick();
    }

    /**
     * Created once, bound to this view, and kept for the view's lifetime, because all gesture
     * handling goes through it.
     */
    private final PhotoViewAttacher attacher;

    public ZoomImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        attacher = new PhotoViewAttacher(this);
    }

    public void setImage(Bitmap bitmap)
    {
        setImageBitmap(bitmap);
        // update lets the attacher recalculate its display matrix for the new drawable's size.
        // Without it the earlier image's zoom and fit would apply.
        attacher.update();
    }

    public void setOnZoomImageViewClickListener(final OnZoomImageViewClickListener listener)
    {
        attacher.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener()
        {
            @Override
            public void onViewTap(View view, float x, float y)
            {
                // The tap position passed in is ignored; the callback takes no arguments.
                listener.onClick();
            }
        });
    }

    public void setOnZoomImageViewLongClickListener(final OnZoomImageViewLongClickListener listener)
    {
        attacher.setOnLongClickListener(new OnLongClickListener()
        {
            @Override
            public boolean onLongClick(View v)
            {
                listener.onLongClick();
                // Returning true consumes the long press, so no further click handling follows it.
                return true;
            }
        });
    }
}
