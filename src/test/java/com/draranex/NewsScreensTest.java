/*
 * Tests the search screen, the topic screen and the customized channel, together with the
 * search-history rules stored in the "pre_news_search" preferences. Each list has header rows.
 * rows() and item() work in positions without headers, while the imported row() and
 * performItemClick use ListView positions with headers. openedDetail() checks the intent a row
 * click starts and returns the item it carries.
 */
package com.draranex;

import static com.draranex.DownloadTest.row;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.widget.*;

import com.draranex.activity.MainActivity;
import com.draranex.activity_news.NewsDetialActivity;
import com.draranex.activity_news.SearchNewsActivity;
import com.draranex.activity_news.ZhuTiActivity;
import com.draranex.base.NewsDetailTest;
import com.draranex.fragment.ExtraItem;
import com.draranex.objectModel.*;

import java.util.*;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Search, the topic screen, the customized channel; and the search rules. */
public class NewsScreensTest extends AppTestBase {
    /**
     * Unwraps the header adapter, so position 0 is the first real item rather than a header.
     */
    private static ListAdapter rows(ListView list) {
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    private static NewsJson item(ListView list, int position) {
        return (NewsJson) rows(list).getItem(position);
    }

    private static void scrollToEnd(ListView list) {
        list.setSelection(list.getCount() - 2);
        idle(50);
    }

    /**
     * Compares the channel name and position extras as one string, for example "search0". It then
     * returns the item at that position of the list extra.
     */
    private static NewsJson openedDetail(Activity activity, String channel, int position) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsDetialActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(channel + position, intent.getStringExtra("channelName") + intent.getIntExtra("position", -1));
        return (NewsJson) intent.getParcelableArrayListExtra("list").get(position);
    }

    private SearchNewsActivity search(String word) {
        SearchNewsActivity activity = Robolectric.buildActivity(SearchNewsActivity.class).setup().get();
        ((AutoCompleteTextView) activity.findViewById(R.id.news_search_input)).setText(word);
        activity.findViewById(R.id.ready_to_search_textview).performClick();
        return activity;
    }

    private String history() {
        // The history is one string of words, each followed by a comma, for example "w1,w2,".
        return app.getSharedPreferences("pre_news_search", Context.MODE_PRIVATE).getString("news_search", "");
    }

    @Test
    public void searchFindsPartsThenPagedNewsAndOpensAHit() {
        SearchNewsActivity activity = search("科技");
        ListView list = activity.findViewById(R.id.news_list_view2);
        // 21 rows: one ExtraItem part at position 0, followed by 20 news items.
        waitUntil(() -> rows(list).getCount() == 21);
        assertEquals("小安说科技", ((ExtraItem) rows(list).getItem(0)).part.getName());
        assertNotNull(((ImageView) row(list, 1).findViewById(R.id.row_image)).getDrawable());
        assertTrue((item(list, 1).post_title + item(list, 1).post_keywords).contains("科技"));
        scrollToEnd(list);
        // Scrolling to the end loads a second page, 21 + 3 = 24 rows.
        waitUntil(() -> rows(list).getCount() == 24);

        list.setSelection(0);
        // With one header, ListView row 2 is item 1, the first news. It opens at detail position
        // 0, so the part row is not counted in the detail list.
        row(list, 2).performClick();
        assertEquals(item(list, 1).id, openedDetail(activity, "search", 0).id);
        assertEquals("科技,", history());
        SearchNewsActivity again = Robolectric.buildActivity(SearchNewsActivity.class).setup().recreate().get();
        // Recreating the activity leaves one fragment, not a second copy.
        assertEquals(1, again.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void searchRefusesEmptyInputAndKeepsFifteenDistinctWords() {
        String past = "";
        // Stores 16 words, w1 through w16, each followed by a comma.
        for (int i = 1; i <= 16; i++)
            past += "w" + i + ",";
        app.getSharedPreferences("pre_news_search", Context.MODE_PRIVATE).edit().putString("news_search", past).commit();
        search("");
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
        // An empty search shows a toast and trims the history to its first 15 words: "w1," through
        // "w15,".
        String fifteen = past.substring(0, past.indexOf("w16,"));
        assertEquals(fifteen, history());

        search("w5");
        // Searching w5 moves it to the front: "w5,w1,w2,w3,w4,w6,...,w15,". Replacing ",w5," works
        // because w5 is not first.
        String moved = "w5," + fifteen.replace(",w5,", ",");
        assertEquals(moved, history());
        SearchNewsActivity activity = search("新词");
        // A new word goes to the front and the last word, w15, is dropped, so the history never
        // exceeds 15 entries.
        assertEquals("新词," + moved.substring(0, moved.indexOf("w15,")), history());
        assertEquals(15, ((AutoCompleteTextView) activity.findViewById(R.id.news_search_input)).getAdapter().getCount());
    }

    @Test
    public void topicScreenShowsItsNewsOrLeavesWithoutTopic() throws Exception {
        List<ThemeNewsJson> items = new ArrayList<ThemeNewsJson>();
        // Keeps only the entries of one topic from the live ztList reply.
        for (ThemeNewsJson t : NewsDetailTest.api("ztList", "keyword=头条", ThemeNewsJson.class))
            if ("春运专题".equals(t.zhutitle))
                items.add(t);
        items.get(0).istop = null;
        ThemeNewsJson topic = new ThemeNewsJson();
        topic.zhutitle = "春运专题";
        topic.setThemeNewsJsons(items.toArray(new ThemeNewsJson[0]));
        ZhuTiActivity activity = Robolectric.buildActivity(ZhuTiActivity.class,
                new Intent(app, ZhuTiActivity.class).putExtra("themeNewsJson", topic)).setup().recreate().get();
        assertEquals("春运专题", ((TextView) activity.findViewById(R.id.zhuti_title_textview)).getText().toString());
        ListView list = activity.findViewById(R.id.zhuti_listview2);
        // Two news rows; positions in the list view are offset by two header rows, so row 3 is
        // item 1.
        assertEquals(2, rows(list).getCount());
        assertEquals(items.get(1).post_title, item(list, 1).post_title);
        list.performItemClick(row(list, 3), 3, 3);
        assertEquals(items.get(1).id, openedDetail(activity, "zhuti", 1).id);

        // Without a themeNewsJson extra, the screen shows a toast and finishes.
        ZhuTiActivity none = Robolectric.buildActivity(ZhuTiActivity.class).setup().get();
        assertEquals("抱歉，数据错误", ShadowToast.getTextOfLatestToast());
        assertTrue(none.isFinishing());
    }

    @Test
    public void customizedChannelPagesTheUsersKeywordNewsAndOpensOne() throws Exception {
        login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.entry_customize).performClick();
        idle(50);
        ListView list = main.findViewById(R.id.news_list_view);
        waitUntil(() -> rows(list).getCount() == 20);
        for (int i = 0; i < 20; i++)
            assertTrue(item(list, i).post_keywords, item(list, i).post_keywords.matches(".*(科技|体育).*"));
        scrollToEnd(list);
        waitUntil(() -> rows(list).getCount() == 26);

        list.setSelection(0);
        // With one header, row 3 is item 2, which opens at detail position 2.
        list.performItemClick(row(list, 3), 3, 3);
        assertEquals(item(list, 2).id, openedDetail(main, "customize", 2).id);
    }
}
