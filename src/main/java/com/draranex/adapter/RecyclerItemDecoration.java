/*
 * Adds the same gap on all four sides of every RecyclerView item, converted once from dp to pixels
 * when the decoration is built.
 */
package com.draranex.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 2 dp of space around each grid cell.
 */
public class RecyclerItemDecoration extends RecyclerView.ItemDecoration
{
    private final int space;

    public RecyclerItemDecoration(Context context)
    {
        // The cast truncates: at density 1.5 the gap is 3 px, and at 2.75 it is 5 px rather than
        // 5.5.
        space = (int) (2 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
    {
        // Neighbouring cells each add their own gap, so the space between two cells is twice the
        // space at the outer edges.
        outRect.set(space, space, space, space);
    }
}
