/*
 * Shows one slide, a thumbnail and a title, for a ThemeNewsJson. The item comes from setNewsJson
 * or from saved state. bindData picks post_title, falling back to the theme title, and takes the
 * "thumb" value from the smeta JSON, prefixing the site root when it has no "http". The image is
 * then loaded through Universal Image Loader with a default placeholder. Clicking the thumbnail
 * goes to ItemClickListener, and toNewsJson converts the item into a NewsJson.
 */
package com.draranex.gundong.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.draranex.R;
import com.draranex.objectModel.NewsJson;
import com.draranex.objectModel.ThemeNewsJson;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class GunDongItemFragment extends Fragment {

    private DisplayImageOptions displayOptions;
    private ImageLoader imageLoader;

    private ImageView thumbnail;
    private TextView titleView;
    ThemeNewsJson newsJson;

    private View rootView;

    private void bindViews() {
        thumbnail = (ImageView) rootView.findViewById(R.id.thumbnail);
        // The click listener is attached again each time bindViews runs.
        thumbnail.setOnClickListener(new ItemClickListener(this));
        titleView = (TextView) rootView.findViewById(R.id.title_view);
    }

    /**
     * Copies the shared fields one by one into a new NewsJson. A null input returns an empty
     * NewsJson. zhutitle and the grouped child items are not copied.
     */
    NewsJson toNewsJson(ThemeNewsJson themeNewsJson) {
        NewsJson n = new NewsJson();

        if (themeNewsJson != null) {
            n.post_author = themeNewsJson.post_author;
            n.post_content = themeNewsJson.post_content;
            n.post_content_filtered = themeNewsJson.post_content_filtered;
            n.post_date = themeNewsJson.post_date;
            n.post_excerpt = themeNewsJson.post_excerpt;
            n.post_hits = themeNewsJson.post_hits;
            n.post_keywords = themeNewsJson.post_keywords;
            n.post_lai = themeNewsJson.post_lai;
            n.post_like = themeNewsJson.post_like;
            n.post_mime_type = themeNewsJson.post_mime_type;
            n.post_mp = themeNewsJson.post_mp;
            n.post_parent = themeNewsJson.post_parent;
            n.post_time = themeNewsJson.post_time;
            n.post_title = themeNewsJson.post_title;
            n.post_type = themeNewsJson.post_type;
            n.term_id = themeNewsJson.term_id;
            n.term_name = themeNewsJson.term_name;
            n.id = themeNewsJson.id;
            n.comment_count = themeNewsJson.comment_count;
            n.smeta = themeNewsJson.smeta;
            n.istop = themeNewsJson.istop;
            n.post_size = themeNewsJson.post_size;
            n.recommended = themeNewsJson.recommended;
            n.toutiao = themeNewsJson.toutiao;
            n.user_login = themeNewsJson.user_login;
            n.url = themeNewsJson.url;
            n.comment_list = themeNewsJson.comment_list;
            n.simpleImage = themeNewsJson.simpleImage;
            n.downloadLink = themeNewsJson.downloadLink;
            n.praisenum = themeNewsJson.praisenum;
        }

        return n;
    }

    private void bindData() {

        imageLoader = ImageLoader.getInstance();
        // The shared ImageLoader singleton is initialised with the default configuration each time
        // data is bound.
        imageLoader.init(ImageLoaderConfiguration.createDefault(getActivity()));

        // default_bg is shown while loading, on failure and for an empty URI. Results are cached
        // in memory and on disk.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.default_bg)
                .showImageOnFail(R.drawable.default_bg)
                .showImageForEmptyUri(R.drawable.default_bg)
                .imageScaleType(ImageScaleType.EXACTLY)
                .cacheInMemory(true).cacheOnDisk(true).build();

        if (newsJson != null) {

            // Theme wrappers have no post_title, so they show the theme title instead.
            if ("".equals(newsJson.post_title) || newsJson.post_title == null) {
                titleView.setText(newsJson.zhutitle);
            } else {
                titleView.setText(newsJson.post_title);
            }

            if (newsJson.smeta != null && !"".equals(newsJson.smeta)) {
                // Every backslash is removed before parsing, so {\"thumb\":\"/a.jpg\"} becomes
                // {"thumb":"/a.jpg"}.
                String smeta = newsJson.smeta.replace("\\", "");
                try {
                    JSONObject jsonObject = new JSONObject(smeta);
                    newsJson.simpleImage = jsonObject.getString("thumb");
                    // A relative path such as "/a.jpg" gets the site root put in front of it. Any
                    // value containing "http" is used as is.
                    if (!newsJson.simpleImage.contains("http"))
                        newsJson.simpleImage = "http://admin.newsapp.example"
                                + newsJson.simpleImage;
                } catch (JSONException e) {
                    // If parsing fails, or "thumb" is missing, the error is printed and
                    // simpleImage keeps its previous value.
                    e.printStackTrace();
                }

            }

            // A null simpleImage falls back to default_bg through showImageForEmptyUri.
            imageLoader.displayImage(newsJson.simpleImage, thumbnail, displayOptions);
        }

    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_gundong_item, null);
        // The saved item replaces any item set earlier, and it may be null.
        if (savedInstanceState != null) {
            newsJson = savedInstanceState.getParcelable("newsJson");
        }

        bindViews();
        bindData();

        return rootView;

    }

    /**
     * Before onCreateView the item is only stored; once the view exists, views and data are bound
     * again at once.
     */
    public void setNewsJson(ThemeNewsJson news) {
        newsJson = news;
        if (rootView != null) {
            bindViews();
            bindData();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("newsJson", newsJson);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        ViewGroup viewGroup = (ViewGroup) rootView.getParent();
        // A view that was never attached has no parent and is left alone.
        if (viewGroup != null) {
            viewGroup.removeView(rootView);
        }
        super.onDestroyView();
    }

}
