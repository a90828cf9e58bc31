/*
 * Shows a feed of friends' activity under a collapsing toolbar. onCreate binds the toolbar, then
 * loadCachedMessages builds the adapter and reads stored messages from MessageDatabase.
 * initListView then attaches that adapter, and startRefresh shows the refresh header and asks the
 * server for the first page. loadShareMessages sends page, while loadMyComments and
 * loadFriendComments send commentPage, each with its own callback holding this activity.
 * dispatchTouchEvent moves the toolbar with the finger while the list is scrolled past its first
 * items, and snaps it fully open or fully closed on release.
 */
package com.draranex.activity_user;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draranex.R;
import com.draranex.abstractClass.DongTaiBaseActivity;
import com.draranex.adapter.FriendNewsAdapter;
import com.draranex.data.MessageDatabase;
import com.draranex.objectModel.SharedMessage;
import com.draranex.twApplication.TWApplication;
import com.draranex.util.ApiClient;
import com.draranex.util.UserPrefs;
import com.draranex.view.XListView_ActionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@SuppressLint("InflateParams")
public class FriendsNewsActivity extends DongTaiBaseActivity {

    MessageDatabase messageDatabase;
    FriendNewsAdapter adapter;
    XListView_ActionBar listView;
    /**
     * 共享动态的Page
     */
    int page = 1;
    /**
     * Shared by loadMyComments and loadFriendComments.
     */
    int commentPage = 1;
    View emptyView;
    List<SharedMessage> messages = new ArrayList<>();
    /**
     * 后台加载线程池
     */
    public ExecutorService executor = Executors.newSingleThreadExecutor();

    private void startRefresh() {
        listView.setPullRefreshEnable(true);
        listView.startRefresh();
        loadShareMessages();
    }

    /**
     * 初始化Toolbar
     */
    private void initToolbar() {
        titleView = (TextView) findViewById(R.id.subtitle);
        titleView.setText("设置");
        headerLayout = (RelativeLayout) findViewById(R.id.back_layout);
        contentLayout = (LinearLayout) findViewById(R.id.bottom_bar);
        subtitleView = (TextView) findViewById(R.id.back_title);
        rightButton = (TextView) findViewById(R.id.update_or_more);
        headerLayout.setOnClickListener(new FriendsBackClickListener(this));
        toolbar = (Toolbar) findViewById(R.id.dongtai_toolbar);
        // The toolbar becomes the action bar, so onCreateOptionsMenu and onOptionsItemSelected
        // below apply to it.
        setSupportActionBar(toolbar);
        titleView.setText("好友动态");
        // The bottom bar is hidden on this screen.
        contentLayout.setVisibility(View.GONE);
    }

    /**
     * 初始化列表
     */
    private void initListView() {
        nightModeMask = findViewById(R.id.ad_banner);
        emptyView = findViewById(R.id.empty_dongtai);
        emptyView.setVisibility(View.GONE);
        listView = (XListView_ActionBar) findViewById(R.id.dongtai_listView);
        listView.setEmptyHeaderViewShow(true);
        listView.setXListViewListener(new FriendsRefreshListener(this));
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // adapter is created in loadCachedMessages, so that method must run before this one, or
        // the list would receive null.
        listView.setAdapter(adapter);
        listView.setDividerHeight(0);
    }

    /**
     * 加载本地评论数据
     */
    private void loadCachedMessages() {
        // The adapter is built here, before initListView attaches it, and switched into friends
        // mode.
        adapter = new FriendNewsAdapter(this);
        adapter.isFriendsMode = true;
        // 加载本地的分享数据
        messageDatabase = MessageDatabase.getInstance(this);
        // sharedMessages is filled from stored messages under the key "dongtai_message".
        sharedMessages = messageDatabase.loadMessages("dongtai_message");
        // For each message that has comments, the first comment becomes the displayed comment, and
        // its creation time becomes compare_time. A non-empty avatar without "http" gets the
        // avatar upload prefix. Messages with no comments are left unchanged.
        for (SharedMessage message : sharedMessages) {
            if (message.getCommentsList().size() > 0) {
                message.setComments(message.getCommentsList().get(0));
                if (message.getCommentsList().get(0).avatar != null
                        && !message.getCommentsList().get(0).avatar.equals("")
                        && !message.getCommentsList().get(0).avatar.contains("http")) {
                    message.getCommentsList().get(0).avatar = "http://admin.newsapp.example/data/upload/avatar/" + message.getCommentsList().get(0).avatar;
                }
                message.compare_time = message.getCommentsList().get(0).createtime;
            }
        }
    }

    /**
     * 加载动态内容
     */
    final synchronized void loadShareMessages() {
        // The list is cleared before the request, and it is cleared even when no user is logged in
        // and no request is sent.
        messages.clear();
        if (TWApplication.currentUser != null) {
            Map<String, String> params = new HashMap<>();
            try {
                // If reading the token throws, the exception is printed and the request goes out
                // without accessToken.
                params.put("accessToken", UserPrefs.getAccessToken(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
            params.put("page", String.valueOf(page));
            ApiClient.request(this, params, "http://admin.newsapp.example/index.php/api/interface/shareLogListNew", new ShareLogCallback(this));
        }
    }

    /**
     * The three load methods are synchronized on the activity, so the parameter building and
     * request calls of one never overlap with another.
     */
    final synchronized void loadMyComments() {
        if (UserPrefs.isLoggedIn(this)) {
            Map<String, String> params = new HashMap<>();
            params.put("accessToken", UserPrefs.getAccessToken(this));
            params.put("page", String.valueOf(commentPage));
            ApiClient.request(this, params, "http://admin.newsapp.example/index.php/api/interface/myCommentList", new MyCommentCallback(this));
        }
    }

    final synchronized void loadFriendComments() {
        if (UserPrefs.isLoggedIn(this)) {
            Map<String, String> params = new HashMap<>();
            params.put("accessToken", UserPrefs.getAccessToken(this));
            params.put("page", String.valueOf(commentPage));
            ApiClient.request(this, params, "http://admin.newsapp.example/index.php/api/interface/friendCommentList", new FriendCommentCallback(this));
        }
    }

    /**
     * The finger's Y position from the previous event, used to compute the movement for each
     * ACTION_MOVE.
     */
    private float lastTouchY;
    /**
     * How far the toolbar is scrolled up: 0 means fully shown and toolbar.getHeight() means fully
     * hidden. The clamps below keep it within that range.
     */
    float scrollOffset;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 列表滑动时收起或展开 Toolbar，抬手后动画吸附到完全展开或完全收起
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                // Only a partly hidden toolbar snaps. With a height of 100 and an offset of 70, 70
                // > 100 / 2 sets the target to 100. With scrollY at 70, the distance is 30, which
                // ScrollAnimatorListener applies over the 0–100 animation lasting 200 ms.
                if (scrollOffset != 0 && scrollOffset != toolbar.getHeight()) {
                    int val = toolbar.getScrollY();
                    if (scrollOffset > (toolbar.getHeight() / 2)) {
                        scrollOffset = toolbar.getHeight();
                    } else {
                        scrollOffset = 0;
                    }
                    float dis = scrollOffset - val;
                    ValueAnimator animator = ValueAnimator.ofInt(0, 100);
                    animator.addUpdateListener(new ScrollAnimatorListener(this, val, dis));
                    animator.setDuration(200);
                    animator.start();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // A positive dy means the finger moved down, which reveals the toolbar by lowering
                // the offset.
                float dy = ev.getY() - lastTouchY;
                lastTouchY = ev.getY();
                // The toolbar moves only once the first visible item index is at least 2, so near
                // the top of the list it stays put.
                if (listView.getFirstItems() >= 2) {
                    if (dy > 0) {
                        if (scrollOffset != 0) {
                            // The offset is clamped at 0. For example, an offset of 40 with dy 60
                            // gives 0, not -20.
                            if (scrollOffset - dy < 0) {
                                scrollOffset = 0;
                            } else {
                                scrollOffset -= dy;
                            }
                            toolbar.scrollTo(0, (int) scrollOffset);
                        }
                    } else {
                        // Hiding happens only while the refresh header has height 0. The offset is
                        // clamped at the toolbar height. For example, with height 100, offset 80
                        // and dy -30, the result of 110 becomes 100.
                        if (listView.getHeaderViewHeight() == 0 && scrollOffset != toolbar.getHeight()) {
                            if (scrollOffset - dy > toolbar.getHeight()) {
                                scrollOffset = toolbar.getHeight();
                            } else {
                                scrollOffset -= dy;
                            }
                            toolbar.scrollTo(0, (int) scrollOffset);
                        }
                    }
                }
                break;
        }
        // Every event is still passed on, so the list scrolls normally while the toolbar moves.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dong_tai);
        initToolbar();
        loadCachedMessages();
        initListView();
        startRefresh();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so the action bar shows no menu items.
        return true;
    }

    @Override
    protected void onDestroy() {
        if (executor != null) {
            executor.shutdown();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // menu_message is consumed with no further action.
        if (item.getItemId() == R.id.menu_message) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
