/*
 * Covers the people side of the app: the programme catalogue and programme pages, followed
 * programmes, the friends feed, personal home pages, the notice services, and the ordering of
 * SharedMessage. Fixtures are read from stubs/seed.json through seed, so the ids and names
 * asserted here have to match that file and the server's answers. Most tests log in and then poll
 * with waitUntil, because the pages fill from network responses. The static fields of FollowCache
 * and MainActivity carry state that the services write and the screens read.
 */
package com.draranex.activity_user;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.widget.*;

import com.draranex.AppTestBase;
import com.draranex.R;
import com.draranex.activity.MainActivity;
import com.draranex.data.MessageDatabase;
import com.draranex.objectModel.*;
import com.draranex.service.*;
import com.draranex.twApplication.TWApplication;
import com.draranex.util.*;

import java.nio.file.*;
import java.util.*;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class PeopleTest extends AppTestBase
{
    /**
     * Rereads the seed file on every call, parses the named JSON array with JsonParser.parseList
     * and returns element i; an index past the end throws IndexOutOfBoundsException.
     */
    static <T> T seed(String list, int i, Class<T> type) throws Exception
    {
        String seed = new String(Files.readAllBytes(Paths.get("stubs/seed.json")), "UTF-8");
        return JsonParser.parseList(new JSONObject(seed).getString(list), type).get(i);
    }

    static Part part(int i) throws Exception
    {
        return seed("parts", i, Part.class);
    }

    /**
     * The Part travels as the "part" parcelable extra; page(null) is used to check that the page
     * refuses to open.
     */
    AnchorActivity page(Part part)
    {
        return Robolectric.buildActivity(AnchorActivity.class, new Intent(app, AnchorActivity.class).putExtra("part", part)).setup().get();
    }

    /**
     * Concatenates the text of every TextView under v depth first, each followed by "|", so a row
     * with labels A and B gives "A|B|"; a view with no text and no children gives "".
     */
    static String texts(View v)
    {
        if (v instanceof TextView)
            return ((TextView) v).getText() + "|";
        StringBuilder b = new StringBuilder();
        // The instanceof check is in the loop condition, so a non-group view ends the loop at
        // once.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
            b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    static String text(android.app.Activity a, int id)
    {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void catalogueListsPartsAndOpensOne()
    {
        AnchorsAndPartsActivity a = Robolectric.buildActivity(AnchorsAndPartsActivity.class).setup().get();
        ListView list = a.findViewById(R.id.list_signle_play_list);
        waitUntil(() -> a.parts.size() == 3);
        // ListView positions include header views, so the third part sits at first + 2, both for
        // getView and for the click.
        int first = list.getHeaderViewsCount();
        assertTrue(texts(list.getAdapter().getView(first + 2, null, list)).contains("小安说科技"));
        list.performItemClick(null, first + 2, 0);
        // Clicking the third part opens a page whose extra is the part with id 203.
        assertEquals("203", ((Part) shadowOf(a).getNextStartedActivity().getParcelableExtra("part")).getId());
    }

    @Test
    public void programmePageShowsItemsPicturesAndFollowState() throws Exception
    {
        login();
        startPlayer();
        AnchorActivity a = page(part(0));
        // The follow button changes to its unfollow text once the follow state for the logged-in
        // user has loaded.
        waitUntil(() -> "取消".equals(text(a, R.id.reply_follow)));
        assertEquals("晨间新闻", text(a, R.id.banner_title));
        assertEquals("1", text(a, R.id.info_listen_time));
        // Clicking the description shows the fragment tagged "introduction", which displays the
        // part's description.
        a.findViewById(R.id.banner_description).performClick();
        idle(50);
        View intro = a.getSupportFragmentManager().findFragmentByTag("introduction").getView();
        assertEquals(part(0).getDescription(), ((TextView) intro.findViewById(R.id.introduction)).getText().toString());

        RecyclerView itemList = a.fragments.get(0).getView().findViewById(R.id.recycler_view);
        // Both the adapter count and the child count are checked, so the rows are bound and laid
        // out before child 1 is clicked.
        waitUntil(() -> itemList.getAdapter().getItemCount() == 3 && itemList.getChildCount() == 3);
        itemList.getChildAt(1).performClick();
        // Waits for player state 1; the clicked second item is the news with id 15.
        waitUntil(() -> TWApplication.player.getState() == 1);
        assertEquals("15", TWApplication.player.getCurrentNews().id);

        // The grid is looked up before tab 3 is opened; the tab click lets it lay out its three
        // children.
        RecyclerView grid = a.fragments.get(2).getView().findViewById(R.id.pic_recycler_view);
        a.findViewById(R.id.anchor_page_tab3).performClick();
        waitUntil(() -> grid.getChildCount() == 3);
        grid.getChildAt(2).performClick();
        // Clicking the third picture opens the viewer with the whole URL list, and index 2 is that
        // picture.
        assertEquals("http://admin.newsapp.example/data/upload/part/201_2.jpg",
                shadowOf(a).getNextStartedActivity().getStringArrayListExtra("imageUrls").get(2));
    }

    @Test
    public void programmeWithoutMessagesSaysSoOnlyOnItsTab() throws Exception
    {
        AnchorActivity a = page(part(1));
        // Child 1 of the message fragment's view is the progress view and child 0 is the list used
        // by the message test.
        View progress = ((ViewGroup) a.messageFragment.getView()).getChildAt(1);
        waitUntil(() -> progress.getVisibility() == View.GONE);
        // The empty view shows only on the messages tab: hidden after loading, visible on tab 2,
        // hidden again on tab 3.
        assertEquals(View.GONE, a.emptyView.getVisibility());
        a.findViewById(R.id.anchor_page_tab2).performClick();
        assertEquals(View.VISIBLE, a.emptyView.getVisibility());
        a.findViewById(R.id.anchor_page_tab3).performClick();
        assertEquals(View.GONE, a.emptyView.getVisibility());
    }

    /**
     * Clicks a message row, then one action in the operator dialog, and returns the first item's
     * text in texts format; the tests use that text to tell the reply label from the delete label.
     */
    static String operate(AnchorActivity a, ListView list, int row, int button)
    {
        list.performItemClick(null, row, 0);
        idle(50);
        View dialog = a.operatorDialog.getView();
        dialog.findViewById(button).performClick();
        return texts(dialog.findViewById(R.id.comment_operator_first_item));
    }

    @Test
    public void programmeMessagesCopyReplyAndDeleteOwn() throws Exception
    {
        login();
        AnchorActivity a = page(part(0));
        a.findViewById(R.id.anchor_page_tab2).performClick();
        ListView list = (ListView) ((ViewGroup) a.messageFragment.getView()).getChildAt(0);
        waitUntil(() -> list.getCount() == 2);
        assertEquals("回 复|", operate(a, list, 0, R.id.comment_operator_second_item));
        // The second action copies the message text to the clipboard.
        assertEquals("我也是！", ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText());

        operate(a, list, 0, R.id.comment_operator_first_item);
        // Choosing reply puts the replied-to user's name into the input hint.
        assertEquals("@好友小林", a.commentInput.getHint().toString());
        a.commentInput.setText(" 早上好 ");
        a.findViewById(R.id.weike_reply).performClick();
        waitUntil(() -> list.getCount() == 3);
        // The reply, padded with spaces, appears at position 0 with parentid 7, the id of the
        // message it answers.
        assertEquals("7", ((Comments) list.getItemAtPosition(0)).parentid);

        // Row 2's first action is delete, so that row is the user's own message; deleting it
        // brings the count back to 2.
        assertEquals("删 除|", operate(a, list, 2, R.id.comment_operator_first_item));
        waitUntil(() -> list.getCount() == 2);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void followProgrammeAndListFollowed() throws Exception
    {
        login();
        AnchorActivity a = page(part(1));
        // A listen count of 0 shows that the page's data has loaded before the follow click.
        waitUntil(() -> "0".equals(text(a, R.id.info_listen_time)));
        a.findViewById(R.id.reply_follow).performClick();
        waitUntil(() -> "取消".equals(text(a, R.id.reply_follow)));
        assertTrue(FollowCache.isFollowed("202"));

        FollowedPartsActivity f = Robolectric.buildActivity(FollowedPartsActivity.class).setup().get();
        // After following 202 the followed list holds two parts, and 202 is at index 1, which is
        // header count + 1 in list positions.
        waitUntil(() -> f.parts.size() == 2);
        assertEquals("夜读时光", f.parts.get(1).getName());
        f.listView.performItemClick(null, f.listView.getHeaderViewsCount() + 1, 0);
        assertEquals("202", ((Part) shadowOf(f).getNextStartedActivity().getParcelableExtra("part")).getId());

        // A second click unfollows the programme, and the button and FollowCache both revert.
        a.findViewById(R.id.reply_follow).performClick();
        waitUntil(() -> "关注".equals(text(a, R.id.reply_follow)));
        assertFalse(FollowCache.isFollowed("202"));
    }

    @Test
    public void friendsFeedMergesSharesAndCommentsCachesAndRefreshes() throws Exception
    {
        login();
        FriendsNewsActivity a = Robolectric.buildActivity(FriendsNewsActivity.class).setup().get();
        waitUntil(() -> a.sharedMessages.size() == 10);
        assertEquals("一起报名吧！", a.sharedMessages.get(0).content);

        // The comment is posted directly with a null callback, so the feed sees it only after it
        // refreshes.
        ApiClient.request(app, Map.of("accessToken", UserPrefs.getAccessToken(app), "post_id", "2", "content", "新评论"),
                "http://admin.newsapp.example/index.php/api/interface/addComment", null);
        idle(300);
        // A DOWN at y 0 followed by MOVE and UP at y 2000 is a long downward drag on the list,
        // which triggers the refresh.
        for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP })
            a.listView.onTouchEvent(MotionEvent.obtain(0, 0, action, 0, action == MotionEvent.ACTION_DOWN ? 0 : 2000, 0));
        waitUntil(() -> a.sharedMessages.size() == 11);
        assertEquals("新评论", a.sharedMessages.get(0).content);

        waitUntil(() -> MessageDatabase.getInstance(app).loadMessages("dongtai_message").size() == 11);
        // With only create() and no waiting, the 11 messages must come from the copy stored in
        // MessageDatabase.
        FriendsNewsActivity again = Robolectric.buildActivity(FriendsNewsActivity.class).create().get();
        assertEquals(11, again.sharedMessages.size());
    }

    @Test
    public void homePagesShowProfileListsCountsAndFollowToggles() throws Exception
    {
        login();
        IHomePagerActivity own = Robolectric.buildActivity(IHomePagerActivity.class).setup().get();
        // The user's own page loads 5 messages and shows one fan and one followed user.
        waitUntil(() -> own.sharedMessages.size() == 5 && "1".equals(own.fansCountView.getText().toString()));
        assertEquals("1", own.attentionCountView.getText().toString());
        assertTrue(texts(own.listView).contains("测试员"));

        IHomePagerActivity other = Robolectric.buildActivity(IHomePagerActivity.class,
                new Intent(app, IHomePagerActivity.class).putExtra("info", seed("users", 2, LoginInfo.class))).setup().get();
        waitUntil(() -> other.sharedMessages.size() == 4 && "1".equals(other.fansCountView.getText().toString()));
        assertEquals("主播小安的主页", other.titleView.getText().toString());
        assertEquals("0", other.attentionCountView.getText().toString());
        // Clicking contentLayout toggles the follow state, and each state change shows its own
        // toast.
        other.contentLayout.performClick();
        waitUntil(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        // Following updates both isFollowed and the attentionIds list.
        assertTrue(FollowCache.isFollowed("3") && FollowCache.attentionIds.contains("3"));
        other.contentLayout.performClick();
        waitUntil(() -> "已取消关注".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(FollowCache.isFollowed("3"));
    }

    @Test
    public void noticesFilledByServicesAndListed() throws Exception
    {
        login();
        // The static flag is reset so that the wait observes this service's write and not a value
        // left over from an earlier test.
        MainActivity.hasNewMessage = false;
        // startCommand(0, 1) runs onStartCommand with flags 0 and startId 1 on the created
        // service.
        Robolectric.buildService(UpdateZanService.class, new Intent(app, UpdateZanService.class)).create().startCommand(0, 1);
        waitUntil(() -> MainActivity.hasNewMessage);
        assertEquals(2, MainActivity.newMessageTotal);
        Robolectric.buildService(UpdateNewsFansService.class, new Intent(app, UpdateNewsFansService.class)).create().startCommand(0, 1);
        waitUntil(() -> FollowCache.attentionIds != null);
        // The fans service fills FollowCache, making 201 and 2 followed and user 2 a fan.
        assertTrue(FollowCache.isFollowed("201") && FollowCache.isFollowed("2") && FollowCache.isFanOf("2"));

        ActivityController<ZanNewsActivity> zan = Robolectric.buildActivity(ZanNewsActivity.class).setup();
        ZanNewsActivity z = zan.get();
        ListView list = z.findViewById(R.id.zan_list_view);
        assertEquals(2, list.getAdapter().getCount());
        // After the screen takes the notices, zanInfos is empty, yet the list keeps two rows, and
        // a recreate still shows two.
        assertTrue(FollowCache.zanInfos.isEmpty());
        String rows = texts(list.getAdapter().getView(0, null, list)) + texts(list.getAdapter().getView(1, null, list));
        assertTrue(rows.contains("好友小林|赞了你") && rows.contains("主播小安|评论了你"));
        list.performItemClick(null, 0, 0);
        // Clicking the first notice opens the home page of user 3.
        assertEquals("3", ((LoginInfo) shadowOf(z).getNextStartedActivity().getParcelableExtra("info")).id);
        ZanNewsActivity again = zan.recreate().get();
        assertEquals(2, ((ListView) again.findViewById(R.id.zan_list_view)).getAdapter().getCount());
    }

    @Test
    public void sharedMessagesSortNewestFirst()
    {
        SharedMessage older = new SharedMessage(), newer = new SharedMessage(), bad = new SharedMessage(), same = new SharedMessage();
        older.compare_time = same.compare_time = "2024-01-20 08:00:00";
        newer.compare_time = "2024-01-22 08:00:00";
        bad.compare_time = "昨天";
        // compareTo puts newer messages first, so an older message compares as 1; an unparseable
        // time and an equal time both compare as 0.
        assertEquals(1, older.compareTo(newer));
        assertEquals(-1, newer.compareTo(older));
        assertEquals(0, older.compareTo(bad));
        assertEquals(0, older.compareTo(same));
    }

    @Test
    public void programmePageRefusesWhatItCannotDo() throws Exception
    {
        AnchorActivity none = page(null);
        // A null part makes the page show an error toast and finish at once.
        assertTrue(none.isFinishing());
        assertEquals("数据异常，请稍后重试", ShadowToast.getTextOfLatestToast());

        AnchorActivity a = page(part(0));
        // Signed out, the follow click only shows the not-logged-in toast, and a comment of blanks
        // only shows a prompt toast.
        a.findViewById(R.id.reply_follow).performClick();
        assertEquals("您未登录", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.anchor_page_tab2).performClick();
        a.commentInput.setText("  ");
        a.findViewById(R.id.weike_reply).performClick();
        assertEquals("说点什么吧", ShadowToast.getTextOfLatestToast());
    }
}
