/*
 * An XListView for screens whose toolbar overlaps the list. It can add a spacer header the height
 * of the theme's action bar, and it exposes the first visible position and the pull header's
 * current height, for example to fade the toolbar.
 */
package com.draranex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.AbsListView;

/**
 * XListView under an overlaid toolbar: an optional empty first header keeps the rows below it.
 */
public class XListView_ActionBar extends XListView
{
    public XListView_ActionBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public void setEmptyHeaderViewShow(boolean show)
    {
        if (show)
        {
            // The theme's actionBarSize is read as a dimension and converted to pixels for the
            // current display.
            TypedValue value = new TypedValue();
            getContext().getTheme().resolveAttribute(android.R.attr.actionBarSize, value, true);
            View space = new View(getContext());
            space.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT,
                    TypedValue.complexToDimensionPixelSize(value.data, getResources().getDisplayMetrics())));
            // The spacer comes after the pull header added by XListView's constructor, so pulling
            // opens above the spacer. Each call with true adds one more spacer, and false removes
            // none.
            addHeaderView(space, null, false);
        }
    }

    public int getFirstItems()
    {
        // The count includes header rows, so position 0 is the pull header.
        return getFirstVisiblePosition();
    }

    public int getHeaderViewHeight()
    {
        // 0 while the header is closed. It grows during a pull and stays at the threshold height
        // while a refresh runs.
        return headerText.getLayoutParams().height;
    }
}
