/*
 * Moves the toolbar vertically while an integer animator runs, starting at startY and adding a
 * fraction of distance.
 */
package com.draranex.activity_user;

import android.animation.ValueAnimator;

import com.draranex.abstractClass.DongTaiBaseActivity;

public class ScrollAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final DongTaiBaseActivity activity;
    final int startY;
    final float distance;

    public ScrollAnimatorListener(DongTaiBaseActivity activity, int startY, float distance) {
        this.activity = activity;
        this.startY = startY;
        this.distance = distance;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The value is read as a percentage: with startY 0, distance -120 and value 50, the
        // toolbar scrolls to y -60. The cast needs an int animator.
        int v = (Integer) animation.getAnimatedValue();
        activity.toolbar.scrollTo(0, (int) (startY + distance * v / 100f));
    }
}
