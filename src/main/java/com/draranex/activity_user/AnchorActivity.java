/*
 * Shows the detail screen for one Part. The Part comes from saved state or the launching intent,
 * and it fills the banner, title, description and follow label. The screen hosts content, message
 * and picture fragments in a ViewPager. onCreate must bind views in initDetailViews and initViews
 * before initData, because initData writes into those views and builds the fragments from partId
 * and postContent. A comment panel slides in from the left with a mask view behind it: onReply
 * fills and shows it, while a back press or a mask click calls hideCommentPanel. Deleting a
 * comment and loading follow status go through ApiClient, with callback objects that hold this
 * activity.
 */
package com.draranex.activity_user;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.draranex.R;
import com.draranex.dialog.CommentOperatorDialogFragment;
import com.draranex.dialog.CommentOperatorListener;
import com.draranex.fragment_anchor.AnchorCommentListener;
import com.draranex.fragment_anchor.AnchorContentFragment;
import com.draranex.fragment_anchor.AnchorMessageFragment;
import com.draranex.fragment_anchor.AnchorPicFragment;
import com.draranex.objectModel.Comments;
import com.draranex.objectModel.Part;
import com.draranex.twApplication.TWApplication;
import com.draranex.util.ApiClient;
import com.draranex.util.FollowCache;
import com.draranex.util.UserPrefs;
import com.draranex.view.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Implements CommentOperatorListener so that the operator dialog's reply, copy and cancel actions
 * arrive in onReply, onCopy and onCancel.
 */
public class AnchorActivity extends AppCompatActivity implements CommentOperatorListener, AnchorCommentListener {
    List<Fragment> fragments = new ArrayList<>();
    Part part;
    /**
     * Measured in onCreate; while hidden, the panel sits at translationX -panelWidth, so it slides
     * in from the left edge.
     */
    private int panelWidth;
    String partId;
    /**
     * The comment that onReply, onCopy and deleteComment act on; onCopy and hideCommentPanel reset
     * it to null, so each action needs a fresh selection.
     */
    Comments selectedComment;
    private String partName;
    String partDescription;
    String partImageUrl;
    InputMethodManager inputMethodManager;
    private String postContent;
    ImageView tabIcon1;
    ImageView tabIcon2;
    private ImageView banner;
    private TextView titleView;
    TextView countView;
    TextView listOrderView;
    TextView descriptionView;
    View commentMask;
    TextView commentPanel;
    TextView followButton;
    EditText commentInput;
    RelativeLayout inputBar;
    View emptyView;
    int messageCount;
    ViewPager viewPager;
    CommentOperatorDialogFragment operatorDialog;
    AnchorMessageFragment messageFragment;
    ImageView shareIcon;
    private AnchorContentFragment contentFragment;
    private AnchorPicFragment picFragment;
    private TextView replyButton;
    LoadingDialog loadingDialog;
    private ExecutorService executor;
    private View adBanner;
    private TextView detailTitle;
    private TextView backTitle;
    private TextView moreText;
    private RelativeLayout detailLayout;
    private LinearLayout bottomBar;
    private AnchorPagerAdapter pagerAdapter;
    private ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;
    /**
     * Starts as messageFragment in initFragments.
     */
    public AnchorFragmentCallback currentFragment;

    /**
     * Stores the Part under the key "part", which initData reads back when there is no saved
     * state.
     */
    public static void start(Context context, Part part) {
        Intent intent = new Intent(context, AnchorActivity.class);
        intent.putExtra("part", part);
        context.startActivity(intent);
    }

    /**
     * Saved state is checked first so that a recreated activity keeps the Part it stored in
     * onSaveInstanceState rather than the intent's copy.
     */
    private void initData(Bundle savedInstanceState) {
        // Used only by startBackgroundLoad and shut down in onDestroy.
        executor = Executors.newSingleThreadExecutor();
        if (savedInstanceState != null && savedInstanceState.containsKey("part")) {
            part = savedInstanceState.getParcelable("part");
        } else {
            part = getIntent().getParcelableExtra("part");
        }
        if (part != null) {
            partName = part.getName();
            partDescription = part.getDescription();
            partImageUrl = part.getImages();
            // Any path containing neither "ttp:" nor "ttps:" counts as relative. A path containing
            // "data" gets only the host prefix, and any other path gets the host plus the upload
            // directory. For example, "a.jpg" becomes the upload-directory address ending in
            // "a.jpg".
            if (partImageUrl != null && !partImageUrl.contains("ttp:") && !partImageUrl.contains("ttps:")) {
                if (!partImageUrl.contains("data")) {
                    partImageUrl = "http://admin.newsapp.example/data/upload/" + partImageUrl;
                } else {
                    partImageUrl = "http://admin.newsapp.example" + partImageUrl;
                }
            }
            // A friend id other than "0" takes priority; otherwise the part's own id is used. A
            // null result becomes "" so the follow lookup and the requests always get a string.
            if (part.getFriend_id() != null && !part.getFriend_id().equals("0")) {
                partId = part.getFriend_id();
            } else {
                partId = part.getId();
            }
            if (partId == null) partId = "";
            String listorder = part.getListorder();
            if (listorder != null) {
                listOrderView.setText(listorder);
            }
            postContent = part.getPost_content();
        } else {
            // finish() does not leave this method, so the remaining steps still run; the part !=
            // null checks below and in loadFollowStatus are what keep them from touching the
            // missing Part.
            Toast.makeText(getApplicationContext(), "数据异常，请稍后重试", Toast.LENGTH_SHORT).show();
            finish();
        }
        // The first label comes from the local FollowCache; loadFollowStatus then asks the server.
        boolean flag = false;
        if (part != null) {
            flag = FollowCache.isFollowed(partId);
        }
        if (flag) {
            followButton.setText("取消");
        } else {
            followButton.setText("关注");
        }

        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        // The rounded displayer with radius 999 rounds the banner as far as its size allows;
        // images are cached on disk but not in memory.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.photo_background_banner)
                .showImageOnFail(R.drawable.photo_background_banner)
                .showImageForEmptyUri(R.drawable.photo_background_banner)
                .imageScaleType(ImageScaleType.EXACTLY)
                .cacheInMemory(false).displayer(new RoundedBitmapDisplayer(999))
                .cacheOnDisk(true).build();
        if (partName != null) {
            titleView.setText(partName);
        }
        if (partDescription != null && !partDescription.isEmpty()) {
            descriptionView.setText(partDescription);
        } else {
            descriptionView.setText("还没有简介哦");
        }
        // A null URL shows the placeholder image set by showImageForEmptyUri.
        imageLoader.displayImage(partImageUrl, banner, displayOptions);
        pagerAdapter = new AnchorPagerAdapter(this, getSupportFragmentManager());
        // Must follow initViews, because initFragments registers this activity on operatorDialog,
        // and must follow the Part parsing above, because it reads partId and postContent.
        initFragments();
        viewPager.setAdapter(pagerAdapter);
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        loadFollowStatus();
        startBackgroundLoad();
    }

    /**
     * Reverses showCommentPanel and resets the reply state, so the next reply starts with empty
     * text, the default hint and no selected comment.
     */
    final void hideCommentPanel() {
        commentPanel.animate().translationX(-panelWidth).setDuration(200).start();
        // Posted with the same 200 ms as the slide-out animation, so it runs once the panel has
        // left the screen.
        commentPanel.postDelayed(new HideCommentPanelTask(this), 200);
        commentMask.setVisibility(View.GONE);
        inputMethodManager.hideSoftInputFromWindow(commentInput.getWindowToken(), 0);
        selectedComment = null;
        commentInput.setText("");
        commentInput.setHint("说点什么");
    }

    /**
     * 初始化子项
     */
    private void initDetailViews() {
        detailTitle = (TextView) findViewById(R.id.subtitle);
        detailTitle.setText("详情");
        detailLayout = (RelativeLayout) findViewById(R.id.back_layout);
        bottomBar = (LinearLayout) findViewById(R.id.bottom_bar);
        backTitle = (TextView) findViewById(R.id.back_title);
        moreText = (TextView) findViewById(R.id.update_or_more);
        // Both init methods only look up views and attach listeners; initData relies on them
        // having run first.
        detailLayout.setOnClickListener(new DetailClickListener(this));
    }

    /**
     * 初始化子项
     */
    private void initViews() {
        adBanner = findViewById(R.id.ad_banner);
        loadingDialog = new LoadingDialog(this);
        operatorDialog = new CommentOperatorDialogFragment();
        commentPanel = (TextView) findViewById(R.id.comment_title);
        commentMask = findViewById(R.id.comment_mask);
        commentMask.setOnClickListener(new CommentMaskClickListener(this));
        followButton = (TextView) findViewById(R.id.reply_follow);
        followButton.setOnClickListener(new FollowClickListener(this));
        countView = (TextView) findViewById(R.id.info_listen_time);
        listOrderView = (TextView) findViewById(R.id.info_listen_name);
        titleView = (TextView) findViewById(R.id.banner_title);
        descriptionView = (TextView) findViewById(R.id.banner_description);
        descriptionView.setOnClickListener(new DescriptionClickListener(this));
        emptyView = findViewById(R.id.empty_comment);
        // The empty view and the input bar both start hidden.
        emptyView.setVisibility(View.GONE);
        inputBar = (RelativeLayout) findViewById(R.id.input_bar);
        inputBar.setVisibility(View.GONE);
        commentInput = (EditText) findViewById(R.id.comment_input);
        replyButton = (TextView) findViewById(R.id.weike_reply);
        replyButton.setOnClickListener(new ReplyClickListener(this));
        tabIcon1 = (ImageView) findViewById(R.id.anchor_page_icon1);
        tabIcon2 = (ImageView) findViewById(R.id.anchor_page_icon2);
        shareIcon = (ImageView) findViewById(R.id.anchor_page_share);
        // The first tab starts selected.
        tabIcon1.setSelected(true);
        // The first tab uses the constructor without an index, while the second and third tabs
        // pass 1 and 2.
        findViewById(R.id.anchor_page_tab1).setOnClickListener(new TabClickListener(this));
        findViewById(R.id.anchor_page_tab2).setOnClickListener(new TabClickListener(this, 1));
        findViewById(R.id.anchor_page_tab3).setOnClickListener(new TabClickListener(this, 2));
        banner = (ImageView) findViewById(R.id.banner);
        banner.setOnClickListener(new BannerClickListener(this));
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        // The pager has three pages, so a limit of 3 (at least 3 − 1 = 2 neighbours) keeps every
        // fragment alive while the user switches tabs.
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(new TabPageChangeListener(this));
    }

    /**
     * Sends ac_id for selectedComment together with the access token. It does nothing when the
     * user id or the selection is null, and only shows a toast when no user is logged in.
     */
    private void deleteComment() {
        if (TWApplication.currentUser == null) {
            Toast.makeText(this, "账号登录异常，请重新登录", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("accessToken", UserPrefs.getAccessToken(this));
        if (TWApplication.currentUser.id != null) {
            if (selectedComment != null) {
                params.put("ac_id", selectedComment.id);
                ApiClient.request(this, params, "http://admin.newsapp.example/index.php/api/interface/delAct", new DeleteCommentCallback(this));
            }
        }
    }

    /**
     * The list order (content, message, pictures) fixes page indices 0, 1 and 2. The content and
     * message fragments get partId, while the picture fragment gets postContent.
     */
    private void initFragments() {
        contentFragment = AnchorContentFragment.newInstance(this.partId);
        picFragment = AnchorPicFragment.newInstance(postContent);
        messageFragment = AnchorMessageFragment.newInstance(partId);
        messageFragment.setMessageLoadCallback(new MessageLoadCallback(this));
        operatorDialog.setOperatorListener(this);
        currentFragment = messageFragment;
        fragments.add(contentFragment);
        fragments.add(messageFragment);
        fragments.add(picFragment);
    }

    /**
     * The limit of 10000000 asks for the whole follow list in one page; FollowStatusCallback
     * handles the reply.
     */
    private void loadFollowStatus() {
        if (part != null) {
            Map<String, String> params = new HashMap<>();
            params.put("act_id", partId);
            params.put("limit", "10000000");
            ApiClient.request(this, params, "http://admin.newsapp.example/index.php/api/interface/ActtentionList", new FollowStatusCallback(this));
        }
    }

    /**
     * Runs BackgroundLoadTask on the single-thread executor. The isShutdown check skips submission
     * after onDestroy, since a shut-down executor rejects new tasks.
     */
    private void startBackgroundLoad() {
        Thread thread = new Thread(new BackgroundLoadTask(this));
        if (!executor.isShutdown()) {
            executor.execute(thread);
        }
    }

    /**
     * If the selected comment belongs to the current user, the reply action deletes it instead.
     * Otherwise it addresses the reply with "@" plus the nickname, falling back to the login name.
     * It then starts ShowKeyboardTask on a new thread and slides in the panel. If both names are
     * empty, the hint keeps its previous text.
     */
    @Override
    public void onReply() {
        operatorDialog.dismiss();
        if (TWApplication.currentUser != null && selectedComment != null) {
            if (!TWApplication.currentUser.id.equals(selectedComment.uid)) {
                commentInput.requestFocus();
                if (selectedComment.user_nicename != null && !selectedComment.user_nicename.isEmpty()) {
                    commentInput.setHint("@" + selectedComment.user_nicename);
                    commentPanel.setText("@" + selectedComment.user_nicename);
                } else if (selectedComment.user_login != null && !selectedComment.user_login.isEmpty()) {
                    commentInput.setHint("@" + selectedComment.user_login);
                    commentPanel.setText("@" + selectedComment.user_login);
                }
                inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                new Thread(new ShowKeyboardTask(this)).start();
                showCommentPanel();
            } else {
                deleteComment();
            }
        }
    }

    /**
     * 显示评论
     */
    private void showCommentPanel() {
        // The view is made visible before it animates, because onCreate left it GONE.
        commentPanel.setVisibility(View.VISIBLE);
        commentPanel.animate().translationX(0).setDuration(200).start();
        commentMask.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCopy() {
        // Without a selection, nothing is copied and the dialog stays open.
        if (selectedComment != null) {
            ClipData clip = ClipData.newPlainText("copied text", selectedComment.content);
            ClipboardManager manager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            manager.setPrimaryClip(clip);
            Toast.makeText(this, "复制成功", Toast.LENGTH_SHORT).show();
            selectedComment = null;
            operatorDialog.dismiss();
        }
    }

    @Override
    public void onCancel() {
        operatorDialog.dismiss();
    }

    @Override
    public void onBackPressed() {
        // A visible mask means the comment panel is open, so the first back press closes the panel
        // instead of the screen.
        if (commentMask.getVisibility() == View.VISIBLE) {
            hideCommentPanel();
        } else {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_anchor);
        initDetailViews();
        initViews();
        initData(savedInstanceState);
        // An UNSPECIFIED spec gives the panel's natural width before layout has run. For example,
        // a width of 300 px parks the panel at translationX -300.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        inputBar.measure(spec, spec);
        commentPanel.measure(spec, spec);
        panelWidth = commentPanel.getMeasuredWidth();
        commentPanel.setTranslationX(-panelWidth);
        commentPanel.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        // The null check covers the case where initData never created the executor.
        if (executor != null) {
            executor.shutdown();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-checked on every resume so that a change to the global flag made elsewhere shows up
        // on return.
        if (TWApplication.showAdBanner) {
            adBanner.setVisibility(View.VISIBLE);
        } else {
            adBanner.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saved under the same key that initData checks first.
        outState.putParcelable("part", part);
        super.onSaveInstanceState(outState);
    }
}
