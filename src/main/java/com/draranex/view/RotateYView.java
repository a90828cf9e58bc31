/*
 * A FrameLayout container that only adds a way to stop an animation running on it.
 */
package com.draranex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Holds the follow button face; release() stops a running flip.
 */
public class RotateYView extends FrameLayout
{
    public RotateYView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public void release()
    {
        // clearAnimation cancels a view Animation set on this container. Animator-based animations
        // are not affected.
        clearAnimation();
    }
}
