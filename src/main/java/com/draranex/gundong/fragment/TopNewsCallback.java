/*
 * Handles the top-news reply. Under the fragment's lock, the theme list is cleared and refilled
 * through groupByTheme. The pager is told to redraw if it exists, and the slide request always
 * follows.
 */
package com.draranex.gundong.fragment;

import com.draranex.objectModel.ThemeNewsJson;
import com.draranex.util.ApiCallback;
import com.draranex.util.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class TopNewsCallback implements ApiCallback {

    final GunDongFragment fragment;

    public TopNewsCallback(GunDongFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String body) {
        try {
            List<ThemeNewsJson> topics = JsonParser.parseList(
                    new JSONObject(body).getString("results"), ThemeNewsJson.class);
            synchronized (fragment.lock) {
                fragment.themeNewsList.clear();
                fragment.groupByTheme(topics);
            }
            // Skipped while no pager adapter exists yet.
            if (fragment.pagerAdapter != null) {
                fragment.pagerAdapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        fragment.loadSlides();
    }

    @Override
    public void onFailure(String message) {
        // A failed request still moves on to the slides, so the slider is still built.
        fragment.loadSlides();
    }
}
