/*
 * Hides the activity's bottom bar when an animation ends, so after the hide animation the bar is
 * gone rather than only moved out of sight.
 */
package com.draranex.base;

import android.view.View;
import android.view.animation.Animation;

public class BottomBarAnimationListener implements Animation.AnimationListener
{
    final NewsDetialBaseActivity activity;
    
    public BottomBarAnimationListener(NewsDetialBaseActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onAnimationStart(Animation animation)
    {
    }
    
    @Override
    public void onAnimationEnd(Animation animation)
    {
        // Only the end of the animation is handled; start and repeat leave the bar as it is.
        activity.bottomBar.setVisibility(View.GONE);
    }
    
    @Override
    public void onAnimationRepeat(Animation animation)
    {
    }
}
