/*
 * Measures a view at its natural size, before layout gives it bounds.
 */
package com.draranex.util;

import android.view.View;

public final class LayoutUtils
{
    public static void measureView(View view)
    {
        // UNSPECIFIED with size 0 lets the view take whatever width and height its content asks
        // for. Callers then read getMeasuredWidth and getMeasuredHeight.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
    }
}
