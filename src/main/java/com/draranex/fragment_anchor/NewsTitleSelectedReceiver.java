package com.draranex.fragment_anchor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.draranex.objectModel.NewsJson;
import com.draranex.twApplication.TWApplication;

/**
 * 新闻标题选中广播的接收类
 */
public class NewsTitleSelectedReceiver extends BroadcastReceiver {

    final AnchorContentFragment fragment;

    public NewsTitleSelectedReceiver(AnchorContentFragment f) {
        this.fragment = f;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent's contents are ignored. The current news comes from TWApplication.player, and
        // nothing is queued without a player, a current item or a running executor.
        if (TWApplication.player != null) {
            NewsJson selectedItem = TWApplication.player.getCurrentNews();
            if (selectedItem != null) {
                Thread thread = new Thread(new TitleSelectTask(this, selectedItem));
                if (!fragment.executor.isShutdown()) {
                    fragment.executor.execute(thread);
                }
            }
        }
    }
}
