/*
 * Marks the player's current item in the content list. Then, on the UI thread, it redraws the list
 * and scrolls to the selected row.
 */
package com.draranex.fragment_anchor;

import android.app.Activity;

import com.draranex.objectModel.NewsJson;
import com.draranex.twApplication.TWApplication;

public class PageLoader implements Runnable {
    final AnchorContentFragment fragment;

    public PageLoader(AnchorContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The player must exist here. Only the current item may be null, in which case the earlier
        // selection is kept.
        NewsJson news = TWApplication.player.getCurrentNews();
        if (news != null) {
            fragment.updateTitleSelection(news);
        }
        showSelection(fragment);
    }

    /**
     * 在 UI 线程刷新列表并滚动到选中项
     */
    static void showSelection(final AnchorContentFragment fragment) {
        Activity activity = fragment.getActivity();
        // A detached fragment has no activity to post to, so nothing happens.
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.adapter.notifyDataSetChanged();
                // A negative selectedId means nothing is selected, and the scroll position is left
                // alone.
                if (fragment.selectedId >= 0) {
                    fragment.layoutManager.scrollToPosition(fragment.selectedId);
                }
            }
        });
    }
}
