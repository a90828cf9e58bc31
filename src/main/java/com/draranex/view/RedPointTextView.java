/*
 * Styles a TextView in code as a round red badge with small centered white text. setIsNeedGap adds
 * side padding when the text is wider than a dot.
 */
package com.draranex.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Small red round badge with white text.
 */
public class RedPointTextView extends TextView
{
    public RedPointTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        GradientDrawable badge = new GradientDrawable();
        badge.setColor(0xffff3b30);
        // A radius of 100dp is far more than half of any badge's height, so the ends are fully
        // round: a circle for one digit, a pill for longer text.
        badge.setCornerRadius(100 * getResources().getDisplayMetrics().density);
        setBackgroundDrawable(badge);
        setTextColor(Color.WHITE);
        // This size is in sp, so it follows the user's font scale.
        setTextSize(10);
        setGravity(Gravity.CENTER);
    }

    public void setIsNeedGap(boolean needGap)
    {
        // 4dp on each side when needed, such as 8px at density 2. Otherwise 0. Top and bottom
        // padding are kept as they are.
        int gap = needGap ? (int) (4 * getResources().getDisplayMetrics().density) : 0;
        setPadding(gap, getPaddingTop(), gap, getPaddingBottom());
    }
}
