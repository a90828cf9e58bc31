/*
 * Pulls every img src out of the fragment's post HTML on a background thread. It then fills the
 * image list on the UI thread, hides the progress bar, and shows the empty view when no image was
 * found.
 */
package com.draranex.fragment_anchor;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 从节目内容（HTML）中取出所有图片地址
 */
public class LoadImagesTask extends AsyncTask<Void, Void, List<String>> {
    final AnchorPicFragment fragment;

    public LoadImagesTask(AnchorPicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected List<String> doInBackground(Void... params) {
        List<String> urls = new ArrayList<>();
        // Matches src values in single or double quotes, in any letter case, and scans the whole
        // content one tag after another.
        Matcher m = Pattern.compile("<img[^>]*?src\\s*=\\s*[\"']([^\"']+)[\"']", Pattern.CASE_INSENSITIVE).matcher(fragment.postContent);
        while (m.find()) {
            String url = m.group(1);
            // Values that do not start with http get the site's host prefixed, which turns
            // relative paths into absolute ones.
            urls.add(url.startsWith("http") ? url : "http://admin.newsapp.example" + url);
        }
        return urls;
    }

    @Override
    protected void onPostExecute(List<String> urls) {
        fragment.imageList.clear();
        fragment.imageList.addAll(urls);
        fragment.progressBar.setVisibility(View.GONE);
        fragment.emptyView.setVisibility(urls.isEmpty() ? View.VISIBLE : View.GONE);
        fragment.picAdapter.notifyDataSetChanged();
    }
}
