/*
 * Builds the sliding header for one channel, with paged slides, indicator dots and automatic
 * scrolling. onCreate reads the layout id, pager id and channel id from arguments, with saved
 * state overriding them. onCreateView inflates that layout, sends the topic request through
 * ApiClient to TopNewsCallback, and hides the root. groupByTheme turns a flat news list into
 * themeNewsList entries, and setupViewPager sizes the pager, attaches SlidePagerAdapter and starts
 * a timer when there is more than one entry. onDestroyView raises the stopped flag and detaches
 * the root view.
 */
package com.draranex.gundong.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.draranex.R;
import com.draranex.util.ApiClient;
import com.draranex.util.DisplayUtils;
import com.draranex.objectModel.ThemeNewsJson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

@SuppressLint("ClickableViewAccessibility")
public class GunDongFragment extends Fragment {

    /**
     * 0 means no channel, and no request is sent. 1 searches by keyword; any other value is sent
     * as term_id.
     */
    public int channelId;

    View rootView;
    boolean initialized = false;
    boolean stopped = false;
    List<ThemeNewsJson> themeNewsList = new ArrayList<>();
    Object lock = new Object();
    protected int layoutId;

    protected int viewPagerId;

    ViewPager viewPager;
    FragmentStatePagerAdapter pagerAdapter;

    /**
     * A timer exists only while more than one entry is shown; setupViewPager replaces it on each
     * call.
     */
    Timer autoScrollTimer;
    ImageView[] indicators;
    protected ImageView bgImage;
    private LinearLayout indicatorLayout;
    FragmentManager fragmentManager;

    private void loadTopNews() {

        if (channelId != 0) {
            Map<String, String> params = new HashMap<>();
            // Channel 1 uses a keyword search instead of a term id.
            if (channelId == 1) {
                //头条
                params.put("keyword", "头条");
            } else {
                params.put("term_id", String.valueOf(channelId));
            }
            ApiClient.request(getActivity(), params, "http://admin.newsapp.example/index.php/api/interface/ztList", new TopNewsCallback(this));
        }

    }

    final void loadSlides() {

        if (channelId != 0) {
            Map<String, String> params = new HashMap<>();
            // The slide request sends the channel under "cat_idname", and SlideCallback receives
            // the reply.
            params.put("cat_idname", String.valueOf(channelId));
            ApiClient.request(getActivity(), params, "http://admin.newsapp.example/index.php/api/interface/slideList", new SlideCallback(this));
        }
    }

    /**
     * Clears the indicator row and adds size dots, each 10×6 dp with a 7 dp left margin and
     * centred vertically. Only the first dot starts selected. A size of 0 leaves the row empty and
     * the array of length 0.
     */
    void createIndicators(int size) {

        indicatorLayout = (LinearLayout) rootView.findViewById(R.id.indicator_layout);
        indicatorLayout.removeAllViews();
        indicators = new ImageView[size];

        for (int i = 0; i < indicators.length; i++) {
            ImageView imageView = new ImageView(getActivity());
            imageView.setImageResource(R.drawable.slide_indicator);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    DisplayUtils.dpToPx(getActivity(), 10.0F), DisplayUtils.dpToPx(getActivity(), 6.0F));
            imageView.setLayoutParams(layoutParams);
            // The margin and gravity are set on the same params object the view already holds, so
            // they take effect when the view is added below.
            layoutParams.leftMargin = DisplayUtils.dpToPx(getActivity(), 7.0F);
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            indicatorLayout.addView(imageView);

            indicators[i] = imageView;

            if (i == 0) {
                imageView.setSelected(true);
            }
        }

    }

    /**
     * Appends to themeNewsList without clearing it. Items without a theme title come first, then
     * one wrapper per distinct title in first-seen order. Example: A (no theme), B (X, not top,
     * smeta s1), C (X, istop "1", smeta s2), D (Y). The result is A, then X with smeta s2 and
     * children [B, C], then Y with D's smeta.
     */
    void groupByTheme(List<ThemeNewsJson> newsJsons) {

        List<ThemeNewsJson> themedList = new ArrayList<>();
        for (ThemeNewsJson n : newsJsons) {
            // Both an empty and a null theme title count as "no theme".
            if ("".equals(n.zhutitle) || n.zhutitle == null) {
                themeNewsList.add(n);
            } else {
                themedList.add(n);
            }
        }

        List<String> zhutitles = new ArrayList<>();
        for (ThemeNewsJson n : themedList) {
            // List.contains keeps first-seen order but scans the list each time, so the cost grows
            // with the square of the number of distinct themes.
            if (!zhutitles.contains(n.zhutitle)) {
                zhutitles.add(n.zhutitle);
            }
        }

        for (String s : zhutitles) {
            ThemeNewsJson w = new ThemeNewsJson();
            w.zhutitle = s;
            List<ThemeNewsJson> t = new ArrayList<>();
            boolean hasTopNews = false;
            for (ThemeNewsJson nt : themedList) {
                if (s.equals(nt.zhutitle)) {
                    // The wrapper's cover comes from the first top item with non-empty smeta;
                    // later top items in the same theme are ignored.
                    if ("1".equals(nt.istop) && nt.smeta != null && !"".equals(nt.smeta)
                            && !hasTopNews) {
                        w.smeta = nt.smeta;
                        hasTopNews = true;
                    }
                    t.add(nt);
                }
            }

            // With no such top item, the first child's smeta is used, even if it is null.
            if (!hasTopNews && t.size() > 0)
                w.smeta = t.get(0).smeta;
            w.setThemeNewsJsons(new ThemeNewsJson[t.size()]);
            for (int i = 0; i < t.size(); i++) {
                w.getThemeNewsJsons()[i] = t.get(i);
            }
            themeNewsList.add(w);
        }

    }

    final void setupViewPager() {

        if (fragmentManager == null)
            fragmentManager = getActivity().getSupportFragmentManager();

        if (viewPager == null)
            viewPager = (ViewPager) rootView.findViewById(viewPagerId);

        // The cast requires the pager to sit inside a RelativeLayout. The height is 0.545 of the
        // screen width, so a 1080 px screen gives (int) 588.6 = 588 px.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();
        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = (int) (DisplayUtils.getScreenWidth(getActivity()) * 0.545);
        viewPager.setLayoutParams(layoutParams);
        // The background image receives the same params object, so it matches the pager's size.
        bgImage.setLayoutParams(layoutParams);

        pagerAdapter = new SlidePagerAdapter(this,
                fragmentManager);
        viewPager.setAdapter(pagerAdapter);
        // Position 5000 is used only when more than one entry exists; with a single entry the
        // pager stays at 0.
        if (themeNewsList.size() > 1) {
            viewPager.setCurrentItem(5000);
        }
        viewPager.addOnPageChangeListener(new PageChangeListener(this));

        // auto scroll
        if (autoScrollTimer != null) {
            // The old timer is cancelled first, so repeated calls never leave two timers scrolling
            // the same pager.
            autoScrollTimer.cancel();
            autoScrollTimer = null;
        }

        if (themeNewsList.size() > 1) {
            stopped = false;
            autoScrollTimer = new Timer();
            AutoScrollTask autoScrollTask = new AutoScrollTask(this);
            // The first run fires immediately, then every 5000 ms.
            autoScrollTimer
                    .schedule(autoScrollTask, 0L, 5000L);
        }

    }

    private void loadData() {
        loadTopNews();
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflated without a parent. onDestroyView() later detaches rootView from whatever parent it gets.
        rootView = inflater.inflate(layoutId, null);

        bgImage = (ImageView) rootView.findViewById(R.id.bg_image);

        loadData();
        // The root is hidden right after the request is sent.
        rootView.setVisibility(View.GONE);

        return rootView;

    }

    /**
     * Repeats only the topic request; the slide request is not sent.
     */
    public void refresh() {
        loadTopNews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            layoutId = bundle.getInt("layoutId");
            viewPagerId = bundle.getInt("viewPagerId");
            channelId = bundle.getInt("channelID");
        }
        // Saved values override the arguments read above.
        if (savedInstanceState != null) {
            channelId = savedInstanceState.getInt("channelID");
            layoutId = savedInstanceState.getInt("layoutId");
            viewPagerId = savedInstanceState.getInt("viewPagerId");
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt("channelID", channelId);
        outState.putInt("layoutId", layoutId);
        outState.putInt("viewPagerId", viewPagerId);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        // The stopped flag is raised before the view is detached.
        stopped = true;
        // A null parent or any other failure during removal is caught and ignored.
        try {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            parent.removeView(rootView);
        } catch (Exception e) {

        }
        super.onDestroyView();
    }

}
