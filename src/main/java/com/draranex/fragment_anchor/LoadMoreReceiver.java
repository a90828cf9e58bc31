/*
 * Acts only on broadcasts whose channelName extra matches the fragment's channel. It then reuses
 * the load-more path, so the in-flight check still applies.
 */
package com.draranex.fragment_anchor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 播放到列表末尾时加载下一页节目内容
 */
public class LoadMoreReceiver extends BroadcastReceiver {
    final AnchorContentFragment fragment;

    public LoadMoreReceiver(AnchorContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (fragment.channelName.equals(intent.getStringExtra("channelName"))) {
            new LoadMoreListener(fragment).onLoadMore();
        }
    }
}
