/*
 * A ListView with pull-to-refresh and load-more driven by its own touch and scroll handling.
 * onTouchEvent makes the header taller as the user drags down at the top, and on release either
 * starts a refresh or collapses the header. onScroll notices the footer coming into view and asks
 * for the next page. Callers end each round with stopRefresh, stopLoadMore or one of the end
 * states. The refreshing and loading flags keep two refreshes, or two page loads, from running at
 * once.
 */
package com.draranex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * List with a pull-to-refresh header and a load-more footer, both built in code.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener
{
    public interface IXListViewListener
    {
        void onRefresh();

        void onLoadMore();
    }

    public interface OnScrollDistanceChangeListener
    {
        void onScrollDistanceChange(float distance, boolean end);
    }

    /**
     * Package-private so that XListView_ActionBar can read the header's current height.
     */
    TextView headerText;
    private TextView footerText;
    /**
     * 50dp in pixels. It is the height the header must pass to trigger a refresh, the header's
     * height while refreshing, and the footer's height.
     */
    private int headerHeight;
    private boolean pullRefresh = true;
    private boolean pullLoad = true;
    private boolean refreshing;
    private boolean loading;
    /**
     * Whether the footer was visible at the last onScroll, so that load-more fires only when it
     * first comes into view.
     */
    private boolean footerShown;
    /**
     * -1 means no drag is being tracked.
     */
    private float lastY = -1;
    private IXListViewListener listener;
    private OnScrollDistanceChangeListener distanceListener;
    private OnScrollListener scrollListener;

    // The texts sit in a LinearLayout, so a height of 0 (header) or GONE (footer) hides them.
    public XListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        headerHeight = (int) (50 * getResources().getDisplayMetrics().density);
        headerText = new TextView(context);
        headerText.setGravity(Gravity.CENTER);
        LinearLayout header = new LinearLayout(context);
        header.addView(headerText, LayoutParams.MATCH_PARENT, 0);
        addHeaderView(header, null, false);
        footerText = new TextView(context);
        footerText.setGravity(Gravity.CENTER);
        footerText.setText("加载更多");
        LinearLayout footer = new LinearLayout(context);
        footer.addView(footerText, LayoutParams.MATCH_PARENT, headerHeight);
        addFooterView(footer, null, false);
        // The superclass setter is used because this class's override only stores the outside
        // listener. The list itself receives the scroll events and passes them on.
        super.setOnScrollListener(this);
    }

    private void setHeaderHeight(int height)
    {
        // Negative heights are clamped to 0, so dragging back up past the start just closes the
        // header.
        headerText.getLayoutParams().height = Math.max(height, 0);
        headerText.requestLayout();
    }

    public void setPullRefreshEnable(boolean enable)
    {
        pullRefresh = enable;
    }

    public void setPullLoadEnable(boolean enable)
    {
        pullLoad = enable;
        footerText.setText("加载更多");
        // With loading turned off the footer is GONE and takes no space. pullLoad false also stops
        // onScroll from asking for pages.
        footerText.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    public void setXListViewListener(IXListViewListener listener)
    {
        this.listener = listener;
    }

    public void setOnScrollDistanceChangeListener(OnScrollDistanceChangeListener listener)
    {
        distanceListener = listener;
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener)
    {
        scrollListener = listener;
    }

    public void startRefresh()
    {
        refreshing = true;
        headerText.setText("正在刷新…");
        setHeaderHeight(headerHeight);
    }

    public void stopRefresh()
    {
        refreshing = false;
        setHeaderHeight(0);
    }

    public void stopLoadMore()
    {
        // The footer text is reset only when a load is running, so an end text like the one set by
        // noNextPage is not overwritten.
        if (loading)
        {
            loading = false;
            footerText.setText("加载更多");
        }
    }

    public void stopLoading()
    {
        stopLoadMore();
    }

    public void completeRefresh()
    {
        stopRefresh();
        stopLoadMore();
    }

    public void showEmpty()
    {
        // The footer text is set after completeRefresh, so stopLoadMore cannot overwrite it.
        completeRefresh();
        footerText.setText("暂无内容");
        footerText.setVisibility(View.VISIBLE);
    }

    public void noNextPage()
    {
        completeRefresh();
        // setPullLoadEnable(false) hides the footer and stops further loads. The next lines show
        // it again with the end text.
        setPullLoadEnable(false);
        footerText.setText("没有更多了");
        footerText.setVisibility(View.VISIBLE);
    }

    public void noMoreData()
    {
        noNextPage();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {
        // Covers a gesture whose first event reaching the list is a MOVE without a DOWN, so dy
        // does not start from the -1 marker.
        if (lastY == -1)
        {
            lastY = ev.getRawY();
        }
        switch (ev.getActionMasked())
        {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // The distance is measured from the previous event, not from the DOWN. Each MOVE
                // adds only the latest step.
                float dy = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                if (distanceListener != null)
                {
                    distanceListener.onScrollDistanceChange(dy, false);
                }
                int height = headerText.getLayoutParams().height;
                // The header grows only while the top row is visible and no refresh is running. It
                // also needs a downward drag or an already open header, so dragging back up can
                // shrink it.
                if (pullRefresh && !refreshing && getFirstVisiblePosition() == 0 && (dy > 0 || height > 0))
                {
                    setHeaderHeight(height + (int) dy);
                    // The text compares the new height with the threshold. For example, with a
                    // threshold of 50, height 30 and dy 25 give 55, which shows the release hint.
                    headerText.setText(height + dy > headerHeight ? "松开刷新" : "下拉刷新");
                    // Keeps the list at the top, so the growing header pushes the rows down
                    // instead of scrolling.
                    setSelection(0);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1;
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && distanceListener != null)
                {
                    distanceListener.onScrollDistanceChange(0, true);
                }
                // Letting go above the threshold starts a refresh, which sets the header back to
                // exactly the threshold height before calling onRefresh. Letting go below it
                // closes the header.
                if (pullRefresh && !refreshing && headerText.getLayoutParams().height > headerHeight)
                {
                    startRefresh();
                    if (listener != null)
                    {
                        listener.onRefresh();
                    }
                }
                else if (!refreshing)
                {
                    setHeaderHeight(0);
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
        if (scrollListener != null)
        {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    // The footer coming into view once the list is scrolled asks for the next page once.
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        // firstVisibleItem > 0 means the list must be scrolled away from the top. A list short
        // enough to fit on screen with its footer never loads more on its own. For example, first
        // 5, visible 10 and total 15 counts as shown.
        boolean shown = firstVisibleItem + visibleItemCount >= totalItemCount && firstVisibleItem > 0;
        // Load-more does not start while a refresh is running. Setting loading before the callback
        // stops a repeat request until stopLoadMore.
        if (shown && !footerShown && pullLoad && !loading && !refreshing && listener != null)
        {
            loading = true;
            footerText.setText("正在加载…");
            listener.onLoadMore();
        }
        footerShown = shown;
        if (scrollListener != null)
        {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
