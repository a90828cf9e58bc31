/*
 * Restarts the fragment's refresh whenever its broadcast arrives, without reading anything from
 * the intent.
 */
package com.draranex.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class KeywordsReceiver extends BroadcastReceiver
{
    final CommendNewsItemFragment fragment;
    
    public KeywordsReceiver(CommendNewsItemFragment fragment)
    {
        this.fragment = fragment;
    }
    
    @Override
    public void onReceive(Context context, Intent intent)
    {
        fragment.startRefresh();
    }
}
