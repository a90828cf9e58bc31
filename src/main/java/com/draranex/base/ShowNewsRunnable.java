/*
 * Replaces the recommend fragment's news with the given list, redraws it, restores the selection
 * and finishes the refresh.
 */
package com.draranex.base;

import com.draranex.objectModel.NewsJson;
import com.draranex.twApplication.TWApplication;

import java.util.List;

public class ShowNewsRunnable implements Runnable
{
    final CommendNewsItemFragment fragment;
    
    final List<NewsJson> list;
    
    public ShowNewsRunnable(CommendNewsItemFragment fragment, List<NewsJson> list)
    {
        this.fragment = fragment;
        this.list = list;
    }
    
    @Override
    public void run()
    {
        fragment.newsList.clear();
        fragment.newsList.addAll(list);
        fragment.adapter.notifyDataSetChanged();
        // The old selection is cleared first so a stale highlight never survives. markSelected
        // then re-marks from the player's current news.
        fragment.selectedId = -1;
        if (TWApplication.player != null)
        {
            fragment.markSelected(TWApplication.player.getCurrentNews());
        }
        fragment.stopRefresh();
        // A fresh list re-enables pull-to-load-more, even if an earlier page had turned it off.
        fragment.listView.setPullLoadEnable(true);
        fragment.loaded = true;
    }
}
