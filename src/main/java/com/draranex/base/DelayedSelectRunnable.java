/*
 * A Runnable that, when run, sets the fragment's list selection to the position fixed at
 * construction, so it can be posted to run later.
 */
package com.draranex.base;

public class DelayedSelectRunnable implements Runnable
{
    final CommendNewsItemFragment fragment;
    
    final int pos;
    
    public DelayedSelectRunnable(CommendNewsItemFragment fragment, int pos)
    {
        this.fragment = fragment;
        this.pos = pos;
    }
    
    @Override
    public void run()
    {
        fragment.listView.setSelection(pos);
    }
}
