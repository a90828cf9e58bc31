/*
 * Wraps ViewPager so that touch interception cannot throw: an IllegalArgumentException or
 * ArrayIndexOutOfBoundsException from the base class is logged and the event counts as not
 * intercepted.
 */
package com.draranex.images;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

public class HackyViewPager extends ViewPager {

	public HackyViewPager(Context context) {
		super(context);
	}

	public HackyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {

		// Starts as false, so after a caught exception the pager claims nothing and the event goes
		// on to the child view.
		boolean isOnIntercept = false;
		try {
			isOnIntercept = super.onInterceptTouchEvent(event);
		} catch (IllegalArgumentException e) {
			Log.e("HackyViewPager", "hacky viewpager error1");
		} catch (ArrayIndexOutOfBoundsException e) {
			Log.e("HackyViewPager", "hacky viewpager error2");
		}

		return isOnIntercept;
	}

}
