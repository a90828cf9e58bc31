/*
 * Tests the channel lists in MainActivity against the local API: first load, paging, pull to
 * refresh, the offline cache, the tab strip, the banner pager, the merged recommended list, empty
 * replies and the qiwen share gate. Each channel is a NewsItemBaseFragment found by a tag equal to
 * its name in R.array.channels, so channel() and showChannel() are the way in. Some tests call
 * private fragment methods through ReflectionHelpers and pass a reply body plus an API URL, so
 * response handling can be checked without the network.
 */
package com.draranex;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.draranex.activity.MainActivity;
import com.draranex.activity_news.NewsDetialActivity;
import com.draranex.activity_news.ZhuTiActivity;
import com.draranex.base.NewsItemBaseFragment;
import com.draranex.data.DataManager;
import com.draranex.objectModel.NewsJson;
import com.draranex.objectModel.ThemeNewsJson;
import com.draranex.twApplication.TWApplication;
import com.draranex.util.PlayNotifier;
import com.draranex.view.XListView;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** The channel lists and the list rules they rest on. */
public class NewsListTest extends AppTestBase
{
    /**
     * Callers append an endpoint name and pass the result to handleResponse as the URL; an empty
     * reply then behaves differently for postList than for touList.
     */
    static final String API = "http://admin.audionews.example/index.php/api/interface/";

    /**
     * Returns only after the player exists and the first channel has items, so callers can click
     * rows at once.
     */
    static MainActivity startMain()
    {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> TWApplication.player != null && !channel(main, "commend").newsList.isEmpty());
        return main;
    }

    /**
     * Returns null when no fragment has that tag, for example before a channel was ever shown.
     */
    static NewsItemBaseFragment channel(MainActivity main, String name)
    {
        return (NewsItemBaseFragment) main.getSupportFragmentManager().findFragmentByTag(name);
    }

    /**
     * Picks a channel through the category dialog; the fragment tag is the channel's name at that
     * index, for example index 10 gives "keji". The method waits until the channel has items.
     */
    static NewsItemBaseFragment showChannel(MainActivity main, int index)
    {
        main.findViewById(R.id.entry_channels).performClick();
        idle(10);
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("category");
        ((ListView) dialog.getView().findViewById(R.id.categoryListView)).performItemClick(null, index, 0);
        NewsItemBaseFragment list = channel(main, main.getResources().getStringArray(R.array.channels)[index]);
        waitUntil(() -> !list.newsList.isEmpty());
        return list;
    }

    static List<String> ids(List<NewsJson> news)
    {
        return news.stream().map(n -> n.id).collect(Collectors.toList());
    }

    /**
     * Adds the header count because the adapter includes header rows. It builds a fresh view with
     * no convertView, so it also works for rows that are not laid out.
     */
    static String rowTitle(XListView list, int row)
    {
        View view = list.getAdapter().getView(row + list.getHeaderViewsCount(), null, list);
        return ((TextView) view.findViewById(R.id.news_row_title)).getText().toString();
    }

    /**
     * The last adapter position is the footer, and its first child must be the TextView holding
     * the status text.
     */
    static String footer(XListView list)
    {
        HeaderViewListAdapter adapter = (HeaderViewListAdapter) list.getAdapter();
        ViewGroup footer = (ViewGroup) adapter.getView(adapter.getCount() - 1, null, list);
        return ((TextView) footer.getChildAt(0)).getText().toString();
    }

    @Test
    public void startShowsTheFirstChannelFromTouList()
    {
        NewsItemBaseFragment commend = channel(startMain(), "commend");
        // All 20 items have toutiao "1", so the first channel is filled from the headline list.
        assertEquals(20, commend.newsList.size());
        assertEquals("53", commend.newsList.get(0).id);
        for (NewsJson n : commend.newsList)
            assertEquals("1", n.toutiao);
        assertEquals("春运专题：返乡路上的温暖瞬间", rowTitle(commend.listView, 0));
    }

    @Test
    public void channelListPagesRefreshesAndShowsTheCacheOffline()
    {
        MainActivity main = startMain();
        NewsItemBaseFragment keji = showChannel(main, 10);
        assertEquals(20, keji.newsList.size());
        assertEquals("64", keji.newsList.get(0).id);

        // Selecting the second-to-last position reaches the end of the list and loads the next
        // page, 20 + 2 = 22 items, which are also stored in the keji cache.
        keji.listView.setSelection(keji.listView.getCount() - 2);
        waitUntil(() -> keji.newsList.size() == 22);
        assertEquals(22, DataManager.getInstance(app).getNewsList("keji").size());

        long t = SystemClock.uptimeMillis();
        // A press at y 10 followed by moves down to y 4000 in 100-pixel steps is a long downward
        // drag; it refreshes the channel back to the first page of 20.
        keji.listView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 100; y <= 4000; y += 100)
            keji.listView.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        keji.listView.dispatchTouchEvent(MotionEvent.obtain(t, t + 4100, MotionEvent.ACTION_UP, 100, 4000, 0));
        waitUntil(() -> keji.newsList.size() == 20);

        // Port 1 makes every request fail, so the new activity can only show cached data.
        System.setProperty("http.proxyPort", "1");
        MainActivity offline = Robolectric.buildActivity(MainActivity.class).setup().get();
        NewsItemBaseFragment cached = showChannel(offline, 10);
        idle(500);
        // The cached list equals the refreshed 20 items, not the earlier 22, so the refresh
        // replaced the cache.
        assertEquals(ids(keji.newsList), ids(cached.newsList));
        assertEquals(keji.newsList.get(0).post_title, rowTitle(cached.listView, 0));
    }

    @Test
    public void channelTabsShowTheirChannels()
    {
        MainActivity main = startMain();
        ViewGroup tabs = (ViewGroup) main.findViewById(R.id.channel_tabs);
        assertEquals("科技", ((TextView) tabs.getChildAt(10)).getText().toString());
        tabs.getChildAt(10).performClick();
        // Tab 10 is the same keji channel that index 10 selects in the category dialog; showing it
        // hides the first channel.
        waitUntil(() -> channel(main, "keji") != null && !channel(main, "keji").newsList.isEmpty());
        assertFalse(channel(main, "commend").isVisible());
    }

    @Test
    public void bannerShowsTopicsAndSlidesAndOpensThem()
    {
        MainActivity main = startMain();
        NewsItemBaseFragment toutiao = showChannel(main, 1);
        // Waiting for an item above 5000 ensures the pager has slid at least once from its start.
        waitUntil(() -> toutiao.listView.findViewById(R.id.gundong_pager_toutiao) != null
                && ((ViewPager) toutiao.listView.findViewById(R.id.gundong_pager_toutiao)).getCurrentItem() > 5000);
        ViewPager pager = toutiao.listView.findViewById(R.id.gundong_pager_toutiao);
        ViewGroup dots = toutiao.listView.findViewById(R.id.indicator_layout);
        // The dot index follows item mod 5; item 5001 gives 5001 % 5 = 1, so dot 1 is selected and
        // dot 0 is not.
        assertEquals(5, dots.getChildCount());
        assertTrue(dots.getChildAt(1).isSelected());
        assertFalse(dots.getChildAt(0).isSelected());

        // instantiateItem returns the page fragment for a pager position, so its thumbnail can be
        // clicked without scrolling.
        Fragment topic = (Fragment) pager.getAdapter().instantiateItem(pager, 5001);
        topic.getView().findViewById(R.id.thumbnail).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(ZhuTiActivity.class.getName(), opened.getComponent().getClassName());
        ThemeNewsJson theme = opened.getParcelableExtra("themeNewsJson");
        assertEquals("春运专题", theme.zhutitle);
        assertEquals(2, theme.getThemeNewsJsons().length);

        Fragment slide = (Fragment) pager.getAdapter().instantiateItem(pager, 5000);
        slide.getView().findViewById(R.id.thumbnail).performClick();
        opened = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsDetialActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("1", ((NewsJson) opened.getParcelableExtra("newsJson")).id);
    }

    @Test
    public void recommendedMergesKeywordListsAndRefreshesOnNewKeywords() throws Exception
    {
        login();
        NewsItemBaseFragment commend = channel(startMain(), "commend");
        // After login, the recommended list merges several keyword lists into 23 items.
        waitUntil(() -> commend.newsList.size() == 23);
        List<String> ids = ids(commend.newsList);
        assertTrue(ids.contains("64") && ids.contains("41") && ids.contains("33") && ids.contains("9"));
        // The check uses strict greater-than, so the merged list must be sorted by descending
        // numeric id with no duplicate ids.
        for (int i = 1; i < ids.size(); i++)
            assertTrue(Integer.parseInt(ids.get(i - 1)) > Integer.parseInt(ids.get(i)));

        PlayNotifier.userKeywords = "体育";
        // New keywords trigger a fresh load that replaces the list with the three items matching
        // them.
        app.sendBroadcast(new Intent("com.twapp.onGetKeywords"));
        waitUntil(() -> commend.newsList.size() == 3);
        assertEquals("[33, 21, 9]", ids(commend.newsList).toString());
        // A reply with status 0 still lowers keywordTotal, here from 1 to 0.
        ReflectionHelpers.setField(commend, "keywordTotal", 1);
        ReflectionHelpers.callInstanceMethod(commend, "parseNewsResults", ClassParameter.from(String.class, "{\"status\":0}"));
        assertEquals(0, (int) ReflectionHelpers.getField(commend, "keywordTotal"));
    }

    @Test
    public void emptyResultsFallBackToOldItemsOrEndTheList()
    {
        NewsItemBaseFragment keji = showChannel(startMain(), 10);
        ClassParameter<String> empty = ClassParameter.from(String.class, "{\"results\":\"\"}");
        // An empty postList reply keeps the same 20 ids, but the items are replaced; the wait
        // detects the new entries by their null post_keywords, and praisenum is "0".
        ReflectionHelpers.callInstanceMethod(keji, "handleResponse", empty, ClassParameter.from(String.class, API + "postList"));
        waitUntil(() -> keji.newsList.get(0).post_keywords == null);
        assertEquals("64", keji.newsList.get(0).id);
        assertEquals("0", keji.newsList.get(0).praisenum);
        assertEquals(20, keji.newsList.size());

        // Loading page 3 adds nothing, so the list stays at 20 and the footer shows its
        // end-of-list text.
        keji.pageIndex = 3;
        keji.loadData();
        waitUntil(() -> "没有更多了".equals(footer(keji.listView)));
        assertEquals(20, keji.newsList.size());

        keji.pageIndex = 1;
        // On page 1, an empty touList reply puts a different footer text in place.
        ReflectionHelpers.callInstanceMethod(keji, "handleResponse", empty, ClassParameter.from(String.class, API + "touList"));
        idle(50);
        assertEquals("暂无内容", footer(keji.listView));
    }

    @Test
    public void qiwenPlaysOnlyAfterAShare()
    {
        MainActivity main = startMain();
        NewsItemBaseFragment qiwen = showChannel(main, 4);
        // Adds the header count so that the click lands on the first news row.
        int first = qiwen.listView.getHeaderViewsCount();
        qiwen.listView.performItemClick(null, first, 0);
        idle(50);
        // Without the unlock flag, the click plays nothing and asks for a share first.
        assertNull(TWApplication.player.getCurrentNews());
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("亲^o^ 需要分享一条新闻，才可以收听奇闻的所有内容哦～", shadowOf(ask).getMessage().toString());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(50);
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("share"));

        // Set directly on TWApplication, the flag unlocks the channel; the same click then plays
        // news 29 and opens its detail screen.
        TWApplication.qiwenUnlocked = true;
        qiwen.listView.performItemClick(null, first, 0);
        waitUntil(() -> qiwen.selectedId == 0);
        assertEquals("29", TWApplication.player.getCurrentNews().id);
        assertEquals(NewsDetialActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
