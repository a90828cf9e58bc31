/*
 * Puts the fragment into its empty state: it clears the news list, refreshes the adapter and stops
 * the refresh before asking the list to show its empty view.
 */
package com.draranex.base;

public class EmptyNewsRunnable implements Runnable
{
    final CommendNewsItemFragment fragment;
    
    public EmptyNewsRunnable(CommendNewsItemFragment fragment)
    {
        this.fragment = fragment;
    }
    
    @Override
    public void run()
    {
        fragment.newsList.clear();
        fragment.adapter.notifyDataSetChanged();
        fragment.stopRefresh();
        fragment.listView.showEmpty();
    }
}
