/*
 * Starts loading the next content page unless one is already loading. The flag is set before the
 * page counter moves, so repeated triggers cannot skip pages.
 */
package com.draranex.fragment_anchor;

import com.draranex.view.MyRecycleView;

public class LoadMoreListener implements MyRecycleView.OnLoadMoreDataListener {
    final AnchorContentFragment fragment;

    public LoadMoreListener(AnchorContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        if (!fragment.loading) {
            fragment.loading = true;
            fragment.pageNumber++;
            fragment.loadData();
        }
    }
}
