/*
 * Applies a selection handed over by the receiver: it marks the item in the receiver's fragment,
 * then redraws and scrolls through PageLoader's UI-thread helper.
 */
package com.draranex.fragment_anchor;

import com.draranex.objectModel.NewsJson;

public class TitleSelectTask implements Runnable {
    final NewsTitleSelectedReceiver receiver;
    final NewsJson item;

    public TitleSelectTask(NewsTitleSelectedReceiver receiver, NewsJson item) {
        this.receiver = receiver;
        this.item = item;
    }

    @Override
    public void run() {
        receiver.fragment.updateTitleSelection(item);
        PageLoader.showSelection(receiver.fragment);
    }
}
