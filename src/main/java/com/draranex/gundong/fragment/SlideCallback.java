/*
 * Handles the slide reply. Parsed slides are appended to the theme list under the fragment's lock.
 * Then, on success or failure alike, the indicators and pager are rebuilt, and the slider is
 * hidden when the list is empty.
 */
package com.draranex.gundong.fragment;

import android.view.View;

import com.draranex.objectModel.ThemeNewsJson;
import com.draranex.util.ApiCallback;
import com.draranex.util.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class SlideCallback implements ApiCallback {

    final GunDongFragment fragment;

    public SlideCallback(GunDongFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String body) {
        try {
            List<ThemeNewsJson> slides = JsonParser.parseList(
                    new JSONObject(body).getString("results"), ThemeNewsJson.class);
            synchronized (fragment.lock) {
                fragment.themeNewsList.addAll(slides);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs even after a parse error, so slides already in the list still show and initialized
        // is set.
        showSlides();
    }

    @Override
    public void onFailure(String message) {
        showSlides();
    }

    private void showSlides() {
        fragment.createIndicators(fragment.themeNewsList.size());
        fragment.setupViewPager();
        fragment.rootView.setVisibility(fragment.themeNewsList.isEmpty() ? View.GONE : View.VISIBLE);
        // Set last, after the indicators and pager exist.
        fragment.initialized = true;
    }
}
