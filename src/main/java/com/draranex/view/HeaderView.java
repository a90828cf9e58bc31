/*
 * Puts a channel's banner fragment into a list header. bind finds or creates a GunDongFragment
 * tagged by channel id and moves that fragment's view into this FrameLayout. reset asks the bound
 * fragment to refresh. Because the fragment is looked up by tag first, several headers for one
 * channel share a single fragment.
 */
package com.draranex.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.draranex.gundong.fragment.GunDongFragment;

/**
 * List header holding a channel's banner (GunDongFragment). layoutId is the banner layout,
 * viewPagerId the ViewPager id inside it; 0 leaves the header empty.
 */
public class HeaderView extends FrameLayout
{
    /**
     * layoutId and viewPagerId must be set before bind, because the runnable copies them into the
     * fragment's arguments.
     */
    public int layoutId;
    public int viewPagerId;
    private GunDongFragment fragment;

    public HeaderView(Context context)
    {
        super(context);
    }

    // Runs once the header is attached, outside any running fragment transaction. A banner already
    // added under the tag (an earlier view of the same channel) is moved here instead of adding another.
    public void bind(final FragmentManager fm, final int channelId)
    {
        if (layoutId == 0)
        {
            return;
        }
        // post runs the work on the UI thread's queue after the current pass, which is where the
        // existing comment's conditions hold.
        post(new Runnable()
        {
            @Override
            public void run()
            {
                fragment = (GunDongFragment) fm.findFragmentByTag("gundong_" + channelId);
                if (fragment == null)
                {
                    fragment = new GunDongFragment();
                    Bundle args = new Bundle();
                    args.putInt("layoutId", layoutId);
                    args.putInt("viewPagerId", viewPagerId);
                    args.putInt("channelID", channelId);
                    fragment.setArguments(args);
                    // commitNowAllowingStateLoss runs the transaction at once, so the fragment has
                    // been created before getView is read just below. It also does not throw if
                    // state has already been saved. The fragment is added without a container, so
                    // placing its view is left to this header.
                    fm.beginTransaction().add(fragment, "gundong_" + channelId).commitNowAllowingStateLoss();
                }
                View banner = fragment.getView();
                // A view can have only one parent, and addView throws if the banner still sits in
                // an earlier header. So it is detached first.
                if (banner.getParent() != null)
                {
                    ((ViewGroup) banner.getParent()).removeView(banner);
                }
                addView(banner);
            }
        });
    }

    /**
     * Does nothing until bind's posted runnable has run and set fragment.
     */
    public void reset()
    {
        if (fragment != null)
        {
            fragment.refresh();
        }
    }
}
