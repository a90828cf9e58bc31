/*
 * Adds a load-more callback to RecyclerView. Each onScrolled call checks whether the last adapter
 * item is visible, and the listener fires only when that changes from hidden to visible. It also
 * needs the flag to allow loading and a listener to be set.
 */
package com.draranex.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * RecyclerView that asks for more data once each time its last item comes into view.
 */
public class MyRecycleView extends RecyclerView
{
    public interface OnLoadMoreDataListener
    {
        void onLoadMore();
    }

    /**
     * Starts true, so loading is allowed until setCanLoadMore(false) is called.
     */
    private boolean canLoadMore = true;
    /**
     * Whether the last item was visible at the previous scroll. This makes one stretch of
     * visibility produce only one call.
     */
    private boolean lastShown;
    private OnLoadMoreDataListener loadMoreListener;

    public MyRecycleView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public void setCanRefresh(boolean canRefresh)
    {
    }

    public void setCanLoadMore(boolean canLoadMore)
    {
        // While this is false, lastShown is still kept up to date. Turning it back on while the
        // last item is already in view does not fire until the item leaves the view and comes
        // back.
        this.canLoadMore = canLoadMore;
    }

    public void setOnLoadMoreDataListener(OnLoadMoreDataListener listener)
    {
        loadMoreListener = listener;
    }

    @Override
    public void onScrolled(int dx, int dy)
    {
        super.onScrolled(dx, dy);
        // A layout manager of type LinearLayoutManager and an adapter must be set before
        // scrolling, or the cast and call fail.
        int count = getAdapter().getItemCount();
        // The count > 0 check matters. With no items, findLastVisibleItemPosition returns -1 and
        // count - 1 is also -1, so an empty list would otherwise count as shown.
        boolean shown = count > 0
                && ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition() == count - 1;
        if (shown && !lastShown && canLoadMore && loadMoreListener != null)
        {
            loadMoreListener.onLoadMore();
        }
        lastShown = shown;
    }
}
