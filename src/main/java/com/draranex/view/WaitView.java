/*
 * Draws an indeterminate progress bar by hand. startLoading records a start time and sets the
 * sweep width. onDraw works out the segment's place from the elapsed time and schedules itself
 * again. stopLoading sets the time back to -1, which ends the redraw loop.
 */
package com.draranex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Thin busy bar: a segment sweeps across the given width until stopLoading.
 */
public class WaitView extends View
{
    private final Paint paint = new Paint();
    private int width;
    /**
     * -1 means idle; onDraw draws nothing and stops rescheduling.
     */
    private long startTime = -1;

    public WaitView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        paint.setColor(0xff2196f3);
    }

    public void startLoading(int width)
    {
        // The sweep uses this passed-in width, not the view's measured width.
        this.width = width;
        startTime = SystemClock.uptimeMillis();
        invalidate();
    }

    public void stopLoading()
    {
        startTime = -1;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        if (startTime < 0)
        {
            return;
        }
        // Each cycle lasts 1500ms, and x moves from 0 to 1.25 × width. With width 400, at 750ms x
        // is 0.5 × 500 = 250.
        float x = (SystemClock.uptimeMillis() - startTime) % 1500 / 1500f * width * 1.25f;
        // The segment is a quarter of the width long and ends at x. With width 400 and x 250 it
        // covers 150 to 250. The extra quarter in the range lets it slide fully past the right
        // edge before the next cycle starts.
        canvas.drawRect(x - width / 4f, 0, x, getHeight(), paint);
        // A redraw about every 16ms, roughly 60 frames a second, for as long as onDraw keeps
        // getting past the idle check.
        postInvalidateDelayed(16);
    }
}
