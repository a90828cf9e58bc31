/*
 * Robolectric tests that run NewsDetialActivity and its NewsDetialFragment against the news API,
 * covering the detail layout, audio seeking, bottom-bar gestures, comment copy, delete and reply,
 * praise, following a part, sharing, downloads and comment paging. Each test calls open() first;
 * it builds the activity from an intent and fills the controller, activity and fragment fields
 * that the tests and the private helpers then read. The static helpers api and post send the same
 * form requests the app sends, so tests can seed data or check what the app changed on the server
 * without going through the UI. Because data arrives after setup, assertions on loaded content
 * wait on a condition first.
 */
package com.draranex.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.draranex.AppTestBase;
import com.draranex.R;
import com.draranex.activity.CommenContentstActivity;
import com.draranex.activity.WBshareActivity;
import com.draranex.activity.WXShareActivity;
import com.draranex.activity_login.RegisterActivity;
import com.draranex.activity_news.NewsDetialActivity;
import com.draranex.activity_user.AnchorActivity;
import com.draranex.data.DataManager;
import com.draranex.dialog.ShareDialog;
import com.draranex.objectModel.Comments;
import com.draranex.objectModel.NewsJson;
import com.draranex.twApplication.TWApplication;
import com.draranex.util.DateUtils;
import com.draranex.util.DisplayUtils;
import com.draranex.util.DownloadPaths;
import com.draranex.util.FollowCache;
import com.draranex.util.JsonParser;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The news detail, its comments, praise, part follow, share and download. */
public class NewsDetailTest extends AppTestBase
{
    /**
     * Set by open(), and replaced by a second open() in the same test, as in the praise test, so
     * after that they refer to the newest activity only.
     */
    private ActivityController<NewsDetialActivity> controller;

    private NewsDetialActivity activity;

    private NewsDetialFragment fragment;

    @Test
    public void detailShowsNewsPartSeekBarDragAndFontSize() throws Exception
    {
        // Must be committed before open(), because the fragment reads the size when it binds;
        // index 0 here is the same index of title_text_sizes that the assertion below converts.
        app.getSharedPreferences("setting", Context.MODE_PRIVATE).edit().putInt("fontSize", 0).commit();
        // The postList for term 14 comes back newest first (the server sorts news by id,
        // descending), and the download test shows it begins 27, 15, so position 1 selects id 15.
        open(listIntent("14", 1));
        // The author text is the sign that the fragment has bound the selected news item.
        waitUntil(() -> "晨间新闻".equals(fragment.authorView.getText().toString()));
        NewsJson news = TWApplication.player.getCurrentNews();
        assertEquals("15", news.id);
        assertEquals(news.post_title, text(R.id.title_text_view));
        assertEquals(news.post_excerpt, text(R.id.excerpt));
        // The server rewrites post_date when it starts, so the expected text is built from the
        // same field rather than from a fixed date.
        assertEquals("日期：" + DateUtils.format(Long.parseLong(news.post_date)) + "  来自:时政观察", text(R.id.date_text));
        assertEquals("每天早上七点，为你播报时政要闻。", fragment.sourceTextView.getText().toString());
        // The cover is 0.545 of the screen width, truncated by the int cast; on a 480 px wide
        // screen that is 261.
        assertEquals((int) (DisplayUtils.getScreenWidth(activity) * 0.545), fragment.getView().findViewById(R.id.cover_image).getLayoutParams().height);
        // Converts the configured sp size to pixels the way TextView reports it; the 0.5 tolerance
        // absorbs rounding.
        float size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, activity.getResources().getIntArray(R.array.title_text_sizes)[0],
                activity.getResources().getDisplayMetrics());
        assertEquals(size, ((TextView) fragment.getView().findViewById(R.id.title_text_view)).getTextSize(), 0.5f);

        SeekBar seekBar = (SeekBar) activity.findViewById(R.id.progressBar);
        // The maximum of 135 is the loaded duration in seconds, while the player position below is
        // in milliseconds.
        waitUntil(() -> seekBar.getMax() == 135);
        seekBar.setProgress(40);
        // setProgress alone does not seek; the seek happens in the stop-tracking callback, which
        // the test calls by hand because no real drag takes place.
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        idle(50);
        int position = ((MediaPlayer) ReflectionHelpers.getField(service, "mediaPlayer")).getCurrentPosition();
        // Progress 40 means 40000 ms; the 2000 ms window allows for playback moving on during
        // idle(50).
        assertTrue("" + position, position >= 40000 && position < 42000);

        View bar = activity.findViewById(R.id.layout_bottom);
        // A down and an up at the same y is a tap, and after the 400 ms animation window the bar
        // must sit at collapsedOffset.
        touch(MotionEvent.ACTION_DOWN, 80);
        touch(MotionEvent.ACTION_UP, 80);
        idle(400);
        assertEquals(activity.collapsedOffset, bar.getTranslationY(), 0.5f);
        // A down at 300 followed by moves at 280, 260, 240, 220 and 200 is a 100 px drag with the
        // finger moving up, which must push the bar's translation past collapsedOffset while the
        // finger is still down.
        for (int y = 300; y >= 200; y -= 20)
            touch(y == 300 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, y);
        idle(400);
        assertTrue(bar.getTranslationY() > activity.collapsedOffset);
        // Releasing the drag must bring the bar back to collapsedOffset and leave it visible.
        touch(MotionEvent.ACTION_UP, 200);
        idle(400);
        assertEquals(activity.collapsedOffset, bar.getTranslationY(), 0.5f);
        assertEquals(View.VISIBLE, bar.getVisibility());
        // recreate() replaces the activity instance, so the check reads controller.get(); the
        // activity field still refers to the old instance.
        controller.recreate();
        assertEquals(news.post_title, ((TextView) controller.get().findViewById(R.id.title_text_view)).getText().toString());
    }

    @Test
    public void commentsListCopyDeleteOwnReplyAndRefresh() throws Exception
    {
        login();
        open(newsIntent("53"));
        waitUntil(() -> fragment.comments.size() == 3);
        // New comments go to the front on the server and the list is kept by id, newest first, so
        // the seeded comments for post 53 arrive as 3, 2, 1.
        assertEquals(Arrays.asList("3", "2", "1"), ids(fragment.comments));

        tapComment(0);
        fragment.getView().findViewById(R.id.copy_button).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("记者辛苦了。", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Comment 2 belongs to the logged-in user, so its action reads 删除; the server deletes a
        // comment only when its uid matches the token's user.
        tapComment(1);
        TextView action = (TextView) fragment.getView().findViewById(R.id.delete_comment_button);
        assertEquals("删除", action.getText().toString());
        action.performClick();
        waitUntil(() -> fragment.comments.size() == 2);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Reads the list straight from the server to prove the delete reached it, not just the
        // local list.
        assertEquals(Arrays.asList("3", "1"), ids(api("commentList", "post_id=53", Comments.class)));

        // Comment 3 belongs to another user, so the same button becomes 回复, and the reply intent
        // carries that comment's id and its author's uid.
        tapComment(0);
        assertEquals("回复", action.getText().toString());
        action.performClick();
        Intent reply = shadowOf(activity).getNextStartedActivity();
        assertEquals("3", reply.getStringExtra("to_uid"));
        assertEquals("3", reply.getStringExtra("comment_id"));
        // The detail activity is stopped while the editor posts and is restarted afterwards; the
        // list grows back to 3 only through that restart, so the test relies on the comments being
        // reloaded on the way back.
        controller.pause().stop();
        assertTrue(send(reply, "谢谢关注").isFinishing());
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        controller.restart().start().resume();
        waitUntil(() -> fragment.comments.size() == 3);
        // The new comment is first because the server inserts at index 0, and the server joins
        // user fields onto it: user_login from uid, and to_user_nicename from to_uid through the
        // "to_" prefix.
        Comments mine = fragment.comments.get(0);
        assertEquals("谢谢关注", mine.content);
        assertEquals("tester", mine.user_login);
        assertEquals("主播小安", mine.to_user_nicename);
    }

    @Test
    public void praiseIsSentCountsUpAndIsKept() throws Exception
    {
        login();
        open(newsIntent("53"));
        // The count moves from 4 to 5 locally, in both the bar and the header, before any wait,
        // while the server's praisenum catches up afterwards.
        fragment.praiseLayout.performClick();
        assertEquals("5", fragment.praiseCount.getText().toString());
        assertEquals("5", fragment.headerPraiseCount.getText().toString());
        assertTrue(fragment.praiseIcon.isSelected() && fragment.headerPraiseIcon.isSelected());
        assertTrue(TWApplication.praisedNewsIds.contains("53"));
        waitUntil(() -> "5".equals(post("53").praisenum));

        // Reopening the same news reads praisedNewsIds, so both praise controls come up disabled
        // with the icon selected; the extra header click must not send a second praise, so the
        // server stays at 5.
        open(newsIntent("53"));
        assertEquals("5", fragment.praiseCount.getText().toString());
        assertFalse(fragment.praiseLayout.isEnabled() || fragment.headerPraiseLayout.isEnabled());
        assertTrue(fragment.headerPraiseIcon.isSelected());
        fragment.headerPraiseLayout.performClick();
        idle(300);
        assertEquals("5", post("53").praisenum);
    }

    @Test
    public void followButtonOpensPartAndFollowStateFlips() throws Exception
    {
        login();
        // The follow cache is filled from the server first, so that the detail page can show 取消
        // for a part the user already follows.
        FollowCache.update(app, null);
        waitUntil(() -> FollowCache.isFollowed("201"));
        open(newsIntent("3"));
        waitUntil(() -> "取消".equals(fragment.followButton.getText().toString()));
        fragment.followButton.performClick();
        // The follow button starts AnchorActivity for a result; the test builds that activity
        // itself from the captured intent.
        ShadowActivity.IntentForResult forResult = shadowOf(activity).getNextStartedActivityForResult();
        AnchorActivity anchor = Robolectric.buildActivity(AnchorActivity.class, forResult.intent).setup().get();
        TextView follow = (TextView) anchor.findViewById(R.id.reply_follow);
        // The listen-time text reading 1 is the sign that the anchor page has loaded.
        waitUntil(() -> "1".equals(((TextView) anchor.findViewById(R.id.info_listen_time)).getText().toString()));
        assertEquals("取消", follow.getText().toString());
        follow.performClick();
        waitUntil(() -> "关注".equals(follow.getText().toString()));
        // newList returns only the parts whose follow target is in the user's follows, so an empty
        // list proves that the unfollow reached the server.
        assertEquals(0, api("newList", "accessToken=" + URLEncoder.encode(token("YOUR_KEY", "tester"), "UTF-8"), Object.class).size());
        anchor.onBackPressed();
        // Hands the anchor's result code back to the detail activity, which is what flips the
        // fragment's button to 关注.
        shadowOf(activity).receiveResult(forResult.intent, shadowOf(anchor).getResultCode(), null);
        assertEquals("关注", fragment.followButton.getText().toString());
    }

    @Test
    public void shareHandsTheNewsToWeiboWeChatMomentsAndCopiesTheLink() throws Exception
    {
        // Registers a Weibo activity for a plain-text ACTION_SEND so the package manager can
        // resolve it; the Weibo path then sends straight to that package instead of through a
        // chooser.
        ResolveInfo weibo = new ResolveInfo();
        weibo.activityInfo = new ActivityInfo();
        weibo.activityInfo.packageName = "com.sina.weibo";
        weibo.activityInfo.name = "com.sina.weibo.ShareActivity";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage("com.sina.weibo"), weibo);
        open(newsIntent("4"));
        String link = "http://admin.audionews.example/index.php/article/yulan/id/4.html";
        int[] buttons = { R.id.weiboShareButton, R.id.wechatShareButton, R.id.wechatMomentsButton };
        // Button 0 is Weibo and goes directly to the package; buttons 1 and 2 wrap the ACTION_SEND
        // in a chooser, so the inner intent is unwrapped from EXTRA_INTENT before the common
        // checks.
        for (int i = 0; i < 3; i++)
        {
            Intent send = handOn(shareDialog().getView().findViewById(buttons[i]), i == 0 ? WBshareActivity.class : WXShareActivity.class);
            if (i == 0)
            {
                assertEquals("com.sina.weibo", send.getPackage());
            } else
            {
                assertEquals(Intent.ACTION_CHOOSER, send.getAction());
                send = send.getParcelableExtra(Intent.EXTRA_INTENT);
            }
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(link));
            // Only the Moments share (i == 2) has 朋友圈 in its subject.
            assertEquals(i == 2, send.getStringExtra(Intent.EXTRA_SUBJECT).contains("朋友圈"));
        }
        assertTrue(TWApplication.qiwenUnlocked);
        // Each shareDialog() call opens a new dialog, because the previous one was used up by the
        // share it started.
        shareDialog().getView().findViewById(R.id.copyLinkButton).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void singleAndBatchDownloadSaveAudioAndListThem() throws Exception
    {
        // Position 0 of the term 14 list is news 27.
        open(listIntent("14", 0));
        activity.findViewById(R.id.button_download_single).performClick();
        assertEquals("已加入下载", ShadowToast.getTextOfLatestToast());
        waitUntil(() -> downloaded().size() == 1);
        NewsJson first = downloaded().get(0);
        assertEquals("27", first.id);
        assertEquals(NewsJson.FLAG_DOWNLOADED_HISTORY, first.downloadState);
        // A download is stored under rootPath + "audio/" + id + ".mp3".
        assertEquals(DownloadPaths.rootPath + "audio/27.mp3", first.downloadLink);
        // 4096 is the size of the body the server returns for any audio path that some news item's
        // post_mp ends with.
        assertEquals(4096, new File(first.downloadLink).length());
        Intent complete = shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> "com.twapp.downloadComplete".equals(i.getAction())).findFirst().get();
        assertEquals("27", complete.getStringExtra("id"));

        activity.findViewById(R.id.button_batch).performClick();
        // Batch adds the rest of the list, 15 and 3, to the download already made; comparing as
        // sets leaves the download order unchecked.
        waitUntil(() -> downloaded().size() == 3);
        assertEquals(new HashSet<String>(Arrays.asList("27", "15", "3")), new HashSet<String>(ids(downloaded())));
        assertTrue(new File(DownloadPaths.rootPath + "audio/3.mp3").isFile());
    }

    @Test
    public void newsAndCommentsWithANonNumericIdCompareEqual()
    {
        NewsJson news = new NewsJson();
        news.id = "100";
        NewsJson other = new NewsJson();
        other.id = "x";
        // An id that is not a number makes the comparison 0 in both directions, and a Comments
        // with no id set compares equal to one with id 100.
        assertEquals(0, news.compareTo(other));
        assertEquals(0, other.compareTo(news));
        Comments comment = new Comments();
        comment.id = "100";
        assertEquals(0, new Comments().compareTo(comment));
    }

    @Test
    public void commentPagesAppendUntilAnEmptyPageEndsLoadMore() throws Exception
    {
        String token = URLEncoder.encode(token("YOUR_KEY", "tester"), "UTF-8");
        // Eighteen comments on top of the three seeded on post 53 make 21; with the server's
        // default page of 20, page 1 holds 20, page 2 only the oldest comment (id 1), and page 3
        // is empty.
        for (int i = 0; i < 18; i++)
            api("addComment", "post_id=53&content=c" + i + "&accessToken=" + token, Object.class);
        open(newsIntent("53"));
        waitUntil(() -> fragment.comments.size() == 20);
        // Loading the second page appends the single remaining comment at index 20.
        scrollToEnd();
        waitUntil(() -> fragment.comments.size() == 21);
        assertEquals("1", fragment.comments.get(20).id);
        // The empty third page must clear the list view's private pullLoad flag, so no further
        // load-more runs.
        scrollToEnd();
        waitUntil(() -> !(Boolean) ReflectionHelpers.getField(fragment.listView, "pullLoad"));
        assertEquals(21, fragment.comments.size());
        // A refresh must turn pullLoad back on.
        fragment.refreshComments();
        waitUntil(() -> (Boolean) ReflectionHelpers.getField(fragment.listView, "pullLoad"));
    }

    @Test
    public void refusedCommentIsReportedAndTheEditorStays() throws Exception
    {
        login();
        // The token's login has to match no user, so that the server refuses addComment, which
        // needs a user; the editor must then stay open and show 评论失败.
        app.getSharedPreferences("login", Context.MODE_PRIVATE).edit()
                .putString("accessToken", token("YOUR_KEY", "nobody")).commit();
        assertFalse(send(new Intent(app, CommenContentstActivity.class).putExtra("post_id", "2"), "nobody").isFinishing());
        assertEquals("评论失败", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Fetches the list through the API so the activity receives the same items the app would pass
     * from a channel list.
     */
    private Intent listIntent(String term, int position)
    {
        ArrayList<NewsJson> list = new ArrayList<NewsJson>(api("postList", "term_id=" + term, NewsJson.class));
        return new Intent(app, NewsDetialActivity.class).putParcelableArrayListExtra("list", list).putExtra("position", position)
                .putExtra("channelName", "shizheng");
    }

    private Intent newsIntent(String id)
    {
        return new Intent(app, NewsDetialActivity.class).putExtra("newsJson", post(id));
    }

    private void open(Intent intent)
    {
        // The player is static on TWApplication, so it is started only once per process and reused
        // by later open() calls.
        if (TWApplication.player == null)
        {
            startPlayer();
        }
        controller = Robolectric.buildActivity(NewsDetialActivity.class, intent).setup();
        activity = controller.get();
        fragment = (NewsDetialFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        // Gives the fragment time to bind the news and start its first loads before the test
        // asserts.
        idle(300);
    }

    private String text(int id)
    {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    private void tapComment(int index)
    {
        // Header views shift the adapter positions, so the clicked position is the header count
        // plus the index, and the index is passed as the id.
        fragment.listView.performItemClick(null, fragment.listView.getHeaderViewsCount() + index, index);
    }

    private void scrollToEnd()
    {
        // Scrolls 15 steps of 400 px up, then 15 steps down, then idles so that a load started by
        // the scroll can run.
        for (int i = -15; i < 15; i++)
            fragment.listView.scrollListBy(i < 0 ? -400 : 400);
        idle(100);
    }

    private void touch(int action, float y)
    {
        long t = SystemClock.uptimeMillis();
        // A single-pointer event at x = 100 with down time and event time both set to now, sent to
        // the list, whose touch handling moves the bottom bar.
        fragment.listView.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 100, y, 0));
    }

    private ShareDialog shareDialog()
    {
        fragment.getView().findViewById(R.id.layout_share).performClick();
        idle(100);
        // The dialog is looked up by its fragment tag, "share".
        return (ShareDialog) activity.getSupportFragmentManager().findFragmentByTag("share");
    }

    private Intent handOn(View button, Class<? extends Activity> target)
    {
        button.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(target.getName(), started.getComponent().getClassName());
        // The share activity must finish as soon as it is set up, and the intent it started is
        // what reaches the target app.
        Activity share = Robolectric.buildActivity(target, started).setup().get();
        assertTrue(share.isFinishing());
        return shadowOf(share).getNextStartedActivity();
    }

    private Activity send(Intent intent, String text)
    {
        CommenContentstActivity editor = Robolectric.buildActivity(CommenContentstActivity.class, intent).setup().get();
        // Depends on the editor layout order: the root's second child is the text field and its
        // third is the send button.
        ViewGroup root = (ViewGroup) ((ViewGroup) editor.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) root.getChildAt(1)).setText(text);
        // Clearing the toasts first lets the wait below see only the toast from this send.
        ShadowToast.reset();
        root.getChildAt(2).performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        return editor;
    }

    private List<NewsJson> downloaded()
    {
        return DataManager.getInstance(app).getNewsList("download");
    }

    private static List<String> ids(List<?> items)
    {
        List<String> ids = new ArrayList<String>();
        for (Object item : items)
            ids.add(ReflectionHelpers.getField(item, "id"));
        return ids;
    }

    private static String token(String key, String login) throws Exception
    {
        // The server accepts a token only when it decrypts, under one of its keys, to an existing
        // user_login, and YOUR_KEY is one of those keys.
        return RegisterActivity.encrypt(key, login.getBytes("UTF-8"));
    }

    public static NewsJson post(String id)
    {
        return api("postinfo", "post_id=" + id, NewsJson.class).get(0);
    }

    /** The "results" of one request to the stand-in, as the app would send it. */
    public static <T> List<T> api(String name, String form, Class<T> type)
    {
        try
        {
            // The server routes on the path alone, so only the part after the host matters here.
            HttpURLConnection c = (HttpURLConnection) new URL("http://admin.newsapp.example/index.php/api/interface/" + name).openConnection();
            // Writing a body makes this a POST; the server reads the body as & separated pairs and
            // URL-decodes them, so callers must encode their values themselves, as the token is.
            c.setDoOutput(true);
            c.getOutputStream().write(form.getBytes("UTF-8"));
            return JsonParser.parseList(new JSONObject(new String(c.getInputStream().readAllBytes(), "UTF-8")).getString("results"), type);
        } catch (Exception e)
        {
            // Any failure, including a 404 or 500 reply, whose input stream throws, becomes an
            // assertion failure carrying the cause.
            throw new AssertionError(e);
        }
    }
}
