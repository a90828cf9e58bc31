/*
 * Appends a page of programme content to the fragment's news list and marks the player's current
 * item as selected. It always ends by hiding the progress bar and showing the empty view when
 * nothing is listed. It also clears the loading flag that LoadMoreListener checks.
 */
package com.draranex.fragment_anchor;

import android.view.View;

import com.draranex.objectModel.NewsJson;
import com.draranex.twApplication.TWApplication;
import com.draranex.util.ApiCallback;
import com.draranex.util.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class ActInfoCallback implements ApiCallback {
    final AnchorContentFragment fragment;

    public ActInfoCallback(AnchorContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String body) {
        List<NewsJson> list;
        try {
            list = JsonParser.parseList(new JSONObject(body).getString("results"), NewsJson.class);
        } catch (JSONException e) {
            e.printStackTrace();
            // A bad body leaves the list untouched but still clears loading, so another load can
            // start.
            done();
            return;
        }
        fragment.newsList.addAll(list);
        if (TWApplication.player != null && TWApplication.player.getCurrentNews() != null) {
            fragment.updateTitleSelection(TWApplication.player.getCurrentNews());
        }
        fragment.adapter.notifyDataSetChanged();
        done();
        // An empty page disables load-more only after page 1. An empty first page leaves it
        // enabled, with the empty view shown.
        if (list.isEmpty() && fragment.pageNumber > 1) {
            fragment.recyclerView.setCanLoadMore(false);
        }
    }

    @Override
    public void onFailure(String message) {
        done();
    }

    private void done() {
        fragment.progressBar.setVisibility(View.GONE);
        fragment.emptyView.setVisibility(fragment.newsList.isEmpty() ? View.VISIBLE : View.GONE);
        fragment.loading = false;
    }
}
