/*
 * Runs the community feed screen: a list whose header shows the user's avatar, nickname and a
 * changeable background image, followed by feed rows taken from the shared static communityUsers
 * list. onCreate wires views in a fixed order (bindViews, then initHeaderViews, then initData),
 * because later steps read views and sizes set up by earlier ones. Image flows go out through
 * startActivityForResult with distinct request codes and come back through onActivityResult. Those
 * results either open PublishActivity with file paths, or crop an image into bgFilePath and
 * redisplay it as the header background. A comment input bar, an overlay and a popup menu are
 * shown and hidden by listener objects that receive this activity.
 */
package com.draranex.activity_community;

import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.squareup.picasso.Picasso;
import com.draranex.R;
import com.draranex.dialog.PhotoSourceDialog;
import com.draranex.util.DisplayUtils;
import com.draranex.util.DownloadPaths;
import com.draranex.util.ImageUriResolver;
import com.draranex.util.LayoutUtils;
import com.draranex.util.UserPrefs;
import com.draranex.objectModel.CommunityEntry;
import com.draranex.objectModel.CommunityUser;
import com.draranex.objectModel.LoginInfo;
import com.draranex.twApplication.TWApplication;
import com.draranex.view.XListView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 社区主页面
 *
 */
public class CommunityMainActivity extends AppCompatActivity {
    /**
     * Entries of the popup menu: the first gets a comment listener and the second a like listener
     * in initHeaderViews.
     */
    private TextView popupFirstItem, popupSecondItem;
    private PhotoSourceDialog photoSourceDialog;
    private View headerView;
    /**
     * Distinct request codes that let onActivityResult route each returning result; changing one
     * value needs no other edit here as long as all six stay different.
     */
    final int REQUEST_GALLERY = 100, REQUEST_CAMERA = 200, REQUEST_MULTI_PICK = 300,
            REQUEST_MULTI_CROP = 400, REQUEST_CROP_RESULT = 500, REQUEST_CAPTURE_CROP = 600;
    final String IMAGE_MIME_TYPE = "image/*";
    /**
     * Built by plain concatenation, so DownloadPaths.rootPath must already end with a path
     * separator; the same holds for bgFilePath.
     */
    private final String tempImagePath = DownloadPaths.rootPath + "temp.png";
    /**
     * Static, so it is shared by every instance of this activity and outlives one activity's
     * lifetime; loadSampleUsers fills it only while it is empty, which keeps a relaunch from
     * adding the same rows again.
     */
    public static List<CommunityUser> communityUsers = new ArrayList<>();
    private Toolbar toolbar;
    XListView listView;
    private RelativeLayout publishEntry;
    private LinearLayout pickerEntry;
    private ImageView backgroundImage, avatarImage;
    /**
     * Points at bgFilePath whenever it is assigned in this class; cropImage writes its output here
     * and REQUEST_CROP_RESULT displays it, so it must be set before either runs.
     */
    private File backgroundFile;
    CommunityAdapter adapter;
    private TextView nicknameText, commentButton;
    /**
     * Created once in initHeaderViews; while it is showing, dispatchTouchEvent turns every touch
     * into a dismiss.
     */
    PopupWindow popupWindow;
    View popupView;
    private InputMethodManager inputMethodManager;
    ImageLoader imageLoader;
    DisplayImageOptions thumbOptions, avatarOptions;
    View overlayView;
    RelativeLayout inputContainer;
    EditText commentInput;
    /**
     * Stays null until registerDataReceiver runs; that null check is what limits registration to
     * once per instance.
     */
    private DataRefreshReceiver dataReceiver;
    CommunityUser currentUser;
    /**
     * Read and reset by launchCamera: true sends the photo to bgFilePath for cropping as the
     * background, false sends it to the temp file for publishing. Nothing in this class sets it to
     * true.
     */
    boolean capturePending = false;
    private final String bgFilePath = DownloadPaths.rootPath + "bg_file.jpg";
    /**
     * Kept in step with the input bar: set true by showInput and false by hideInput.
     */
    boolean inputVisible = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_main);
        // Must run before initHeaderViews, which measures the toolbar found here.
        bindViews();
        initHeaderViews();
        // Runs last because it fills nicknameText and backgroundImage, and sets the adapter on the
        // list created in initHeaderViews.
        initData();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so the receiver is removed while the activity is
        // still a valid context.
        unregisterDataReceiver();
        super.onDestroy();
    }

    private void bindViews() {
        toolbar = (Toolbar)findViewById(R.id.community_main_toolbar);
        publishEntry = (RelativeLayout)findViewById(R.id.community_main_write);
        pickerEntry = (LinearLayout)findViewById(R.id.community_main_pick);
        // The listeners get the activity itself, so they can call the package-private methods and
        // fields of this class.
        publishEntry.setOnClickListener(new PublishClickListener(this));
        pickerEntry.setOnClickListener(new PickerClickListener(this));
        pickerEntry.setOnLongClickListener(new PickerLongClickListener(this));
    }

    /**
     * This does nothing until initHeaderViews has created photoSourceDialog.
     */
    final void showDialog() {
        if (photoSourceDialog != null) {
            photoSourceDialog.show();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A touch made while the popup is showing only dismisses it: the event is not passed to
        // super, so no view beneath sees that tap, and false is returned.
        boolean flag = false;
        if( popupWindow != null && popupWindow.isShowing()){
            popupWindow.dismiss();
            flag = false;
        }else {
            flag = super.dispatchTouchEvent(ev);
        }
        return flag;
    }

    private void initHeaderViews() {
        overlayView = findViewById(R.id.community_main_overlay);
        // Hidden at first; showInput makes it visible so that a tap outside the input bar hits the
        // overlay's click listener.
        overlayView.setVisibility(View.GONE);
        overlayView.setOnClickListener(new OverlayClickListener(this));
        // This global layout listener fires on each layout pass of the view tree, for example when
        // the soft keyboard resizes the window.
        overlayView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutChangeListener(this));
        inputContainer = (RelativeLayout)findViewById(R.id.community_main_input_container);
        commentInput = (EditText)findViewById(R.id.community_main_input_comment);
        commentButton = (TextView)findViewById(R.id.community_main_comment_button);
        // Inflated without a parent because the view becomes the content of a PopupWindow rather
        // than part of the activity layout.
        popupView = getLayoutInflater().inflate(R.layout.layout_community_main_popup, null);
        popupFirstItem = (TextView)popupView.findViewById(R.id.community_main_popup_comment_item1);
        popupSecondItem = (TextView)popupView.findViewById(R.id.community_main_popup_comment_item2);
        commentButton.setOnClickListener(new SendCommentClickListener(this));
        popupFirstItem.setOnClickListener(new PopupCommentClickListener(this));
        popupSecondItem.setOnClickListener(new LikeClickListener(this));
        // Sized to its content; no anchor or position is set here, so whoever shows it must choose
        // the location.
        popupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_comment_popup_window));
        popupWindow.setAnimationStyle(R.style.CommentPopupWindowAnim);
        // Built here, so showDialog has no effect before this line has run.
        photoSourceDialog = new PhotoSourceDialog(this);
        photoSourceDialog.setItemListener(new DialogItemListener(this));
        headerView = getLayoutInflater().inflate(R.layout.layout_community_header, null);
        avatarImage = (ImageView)headerView.findViewById(R.id.community_header_portrait);
        // Loads the stored avatar URL into an 80 dp square, center-cropped to fill it; if the load
        // fails, the fallback drawable is shown instead.
        Picasso
                .with(this)
                .load(UserPrefs.getAvatarUrl(this))
                .centerCrop()
                .resize(DisplayUtils.dpToPx(this, 80.0F), DisplayUtils.dpToPx(this, 80.0F))
                .error(R.drawable.ic_tianquan_single)
                .into(avatarImage);
        nicknameText = (TextView)headerView.findViewById(R.id.community_header_nickname);
        backgroundImage = (ImageView)headerView.findViewById(R.id.community_header_background);
        // onCreate runs before any layout pass, and getMeasuredHeight would give 0 for an
        // unmeasured view, so the toolbar is measured first.
        LayoutUtils.measureView(toolbar);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)backgroundImage.getLayoutParams();
        // Half the screen height minus the toolbar, e.g. a 1920 px screen with a 168 px toolbar
        // gives 960 - 168 = 792 px.
        lp.height = (int)(DisplayUtils.getScreenHeight(this) * 0.5) - toolbar.getMeasuredHeight();
        backgroundImage.setLayoutParams(lp);
        backgroundImage.setOnClickListener(new BackgroundClickListener(this));
        listView = (XListView)findViewById(R.id.community_main_list);
        // The header is added here, before initData sets the adapter, so it sits above the first
        // feed row.
        listView.addHeaderView(headerView);
        listView.setDividerHeight(0);
    }

    private void initData() {
        registerDataReceiver();
        // Used by showInput and hideInput, so those must not run before initData.
        inputMethodManager = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        imageLoader = ImageLoader.getInstance();
        // Must be initialized before any displayImage call, including the background load a few
        // lines below.
        imageLoader.init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
        // Used for the background image: the loading drawable covers the loading, failure and
        // empty-URI cases, and results are cached in memory and on disk.
        thumbOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.place_loading)
                .showImageOnFail(R.drawable.place_loading)
                .showImageForEmptyUri(R.drawable.place_loading)
                .imageScaleType(ImageScaleType.EXACTLY)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        // A corner radius of 999 px is larger than half of any avatar size in use, so square
        // images are drawn as circles.
        avatarOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_tianquan_single)
                .showImageOnFail(R.drawable.ic_tianquan_single)
                .showImageForEmptyUri(R.drawable.ic_tianquan_single)
                .imageScaleType(ImageScaleType.EXACTLY)
                .cacheInMemory(true)
                .displayer(new RoundedBitmapDisplayer(999))
                .cacheOnDisk(true)
                .build();
        // Read from a static field of the application class; the null and empty check below
        // applies only to the nice name, not to the object itself.
        LoginInfo userInfo = TWApplication.currentUser;
        // Falls back to user_login when the nice name is null or empty. TWApplication.currentUser
        // must be non-null by the time this activity starts.
        if (userInfo.user_nicename != null && !userInfo.user_nicename.isEmpty()) {
            nicknameText.setText(userInfo.user_nicename);
        }
        else {
            nicknameText.setText(userInfo.user_login);
        }
        backgroundFile = new File(bgFilePath);
        // Only an existing file is shown; otherwise the ImageView keeps whatever its layout sets.
        if (backgroundFile.exists()) {
            imageLoader.displayImage("file://" + bgFilePath, backgroundImage, thumbOptions);
        }
        // The list is filled before the adapter is made, so the first draw already has rows.
        loadSampleUsers();
        adapter = new CommunityAdapter(this);
        listView.setAdapter(adapter);
    }

    private void registerDataReceiver() {
        if (dataReceiver == null) {
            dataReceiver = new DataRefreshReceiver(this);
            // Only broadcasts with exactly this action string reach the receiver.
            IntentFilter intentFilter = new IntentFilter("com.twapp.notifyData");
            registerReceiver(dataReceiver,intentFilter);
        }
    }

    private void unregisterDataReceiver() {
        if (dataReceiver != null) {
            unregisterReceiver(dataReceiver);
        }
    }

    final void showInput() {
        inputContainer.setVisibility(View.VISIBLE);
        // Focus moves to the container and the overlay appears before the keyboard is requested,
        // so the bar and its tap-catcher are visible first.
        inputContainer.requestFocus();
        overlayView.setVisibility(View.VISIBLE);
        inputMethodManager.showSoftInput(commentInput, 0);
        inputVisible = true;
    }

    final void hideInput() {
        // Clears any unsent text, so reopening the bar always starts empty.
        commentInput.setText("");
        inputVisible = false;
        // The keyboard is closed through the input's window token before the bar is hidden, while
        // that view is still attached and visible.
        inputMethodManager.hideSoftInputFromWindow(commentInput.getWindowToken(), 0);
        inputContainer.setVisibility(View.GONE);
        overlayView.setVisibility(View.GONE);
    }

    private void loadSampleUsers() {
        // Nothing happens when the static list already has entries, e.g. when the activity is
        // opened a second time in the same process.
        if (communityUsers.size() <= 0) {
            // Each entry gets a name, avatar URL, text, time, comment strings with matching
            // comment users, an optional like-name string and image URLs turned into sized
            // CommunityEntry objects.
            CommunityUser writer = new CommunityUser();
            writer.setName("西施兰");
            writer.setAvatarUrl("http://img4.imgtn.bdimg.com/it/u=741963826,3568049818&fm=21&gp=0.jpg");
            writer.setContent("今天在图书馆自习呀( ⊙ o ⊙ )！");
            writer.setTime("1分钟前");
            List<String> comments = new ArrayList<>();
            comments.add("西施兰：大家好！");
            comments.add("东施兰：你们好！");
            writer.setComments(comments);
            writer.getCommentUsers().add(new CommunityUser("西施兰"));
            writer.getCommentUsers().add(new CommunityUser("东施兰"));
            // The names are joined into one string with extra spaces between them, not stored as
            // separate items.
            writer.getLikeNames().append("某人的礼物" + " " + " 他是谁" + " " + " 哇哈哈" + " " + " 西门庆");
            String[] previewArray = {
            "http://pic.xiaopi.com/tuku/2015/03/0304/04.jpg",
            "http://pic.xiaopi.com/tuku/2015/03/0304/01.jpg",
            "http://jiangsu.china.com.cn/uploadfile/2015/0629/1435567387182618.jpg"};
            writer.setImageUrls(previewArray);
            // Turns each image URL into an entry 75 dp square; posts with more than one image use
            // this size.
            for (int i = 0; i < writer.getImageUrls().length; i++) {
                String img = writer.getImageUrls()[i];
                CommunityEntry entry = new CommunityEntry();
                entry.setImageUrl(img);
                entry.setWidth(DisplayUtils.dpToPx(this, 75.0F));
                entry.setHeight(DisplayUtils.dpToPx(this, 75.0F));
                writer.getImageEntries().add(entry);
            }
            CommunityUser writer2 = new CommunityUser();
            writer2.setName("圣诞老人");
            writer2.setAvatarUrl("http://img2.imgtn.bdimg.com/it/u=2880827481,49719119&fm=21&gp=0.jpg");
            writer2.setContent("大家圣诞快乐！！！");
            writer2.setTime("1分钟前");
            List<String> comments2 = new ArrayList<>();
            comments2.add("麋鹿：别骑我去送礼物！");
            comments2.add("小精灵：包礼物都没加班费！");
            writer2.setComments(comments2);
            writer2.getCommentUsers().add(new CommunityUser("麋鹿"));
            writer2.getCommentUsers().add(new CommunityUser("小精灵"));
            String[] previewArray2 = {
            "http://www.kentrexs.cn/uploads/141225/483-1412251G140919.jpg"};
            writer2.setImageUrls(previewArray2);
            for (int i = 0; i < writer2.getImageUrls().length; i++) {
                String img = writer2.getImageUrls()[i];
                CommunityEntry entry = new CommunityEntry();
                entry.setImageUrl(img);
                // A post with a single image gets a larger square of half the screen width, e.g.
                // 1080 px wide gives 540 by 540.
                entry.setWidth(DisplayUtils.getScreenWidth(this) / 2);
                entry.setHeight(DisplayUtils.getScreenWidth(this) / 2);
                writer2.getImageEntries().add(entry);
            }
            CommunityUser writer3 = new CommunityUser();
            writer3.setName("二次元美女");
            writer3.setAvatarUrl("http://img1.imgtn.bdimg.com/it/u=490682789,1944353744&fm=21&gp=0.jpg");
            writer3.setContent("二次元美女，大家快来围观啊~二次元美女，大家快来围观啊~二次元美女，大家快来围观啊~二次元美女，大家快来围观啊~二次元美女，大家快来围观啊~二次元美女，大家快来围观啊~二次元美女，大家快来围观啊~二次元美女，大家快来围观啊~二次元美女，大家快来围观啊~二次元美女，大家快来围观啊~二次元美女，大家快来围观啊~二次元美女，大家快来围观啊~二次元美女，大家快来围观啊~二次元美女，大家快来围观啊~二次元美女，大家快来围观啊~二次元美女，大家快来围观啊~二次元美女，大家快来围观啊~二次元美女，大家快来围观啊~二次元美女，大家快来围观啊~二次元美女，大家快来围观啊~二次元美女，大家快来围观啊~");
            writer3.setTime("1分钟前");
            writer3.getLikeNames().append("某人的礼物" + " " + " 他是谁" + " " + " 哇哈哈" + " " + " 西门庆");
            List<String> comments3 = new ArrayList<>();
            comments3.add("痴汉：啊啊啊啊啊啊啊啊！");
            comments3.add("东京热：这有什么的！");
            writer3.setComments(comments3);
            writer3.getCommentUsers().add(new CommunityUser("痴汉"));
            writer3.getCommentUsers().add(new CommunityUser("东京热"));
            String[] previewArray3 = {
            "http://d.3987.com/tcmjs_140226/010.jpg",
            "http://a.hiphotos.baidu.com/zhidao/pic/item/b17eca8065380cd7a9d2b808a344ad3458828102.jpg",
            "http://e.hiphotos.baidu.com/zhidao/pic/item/a8ec8a13632762d07bac0c9ca3ec08fa513dc607.jpg",
            "http://pic12.nipic.com/20110121/5684178_202223705524_2.jpg"};
            writer3.setImageUrls(previewArray3);
            for (int i = 0; i < writer3.getImageUrls().length; i++) {
                String img = writer3.getImageUrls()[i];
                CommunityEntry entry = new CommunityEntry();
                entry.setImageUrl(img);
                entry.setWidth(DisplayUtils.dpToPx(this, 75.0F));
                entry.setHeight(DisplayUtils.dpToPx(this, 75.0F));
                writer3.getImageEntries().add(entry);
            }
            CommunityUser writer4 = new CommunityUser();
            writer4.setName("二次元美女");
            writer4.setAvatarUrl("http://img1.imgtn.bdimg.com/it/u=490682789,1944353744&fm=21&gp=0.jpg");
            writer4.setContent("二次元美女，大家快来围观啊~二次元美女，大家快来围观啊~二次元美女，大家快来围观啊~二次元美女，大家快来围观啊~二次元美女，大家快来围观啊~二次元美女，大家快来围观啊~二次元美女，大家快来围观啊~二次元美女，大家快来围观啊~二次元美女，大家快来围观啊~二次元美女，大家快来围观啊~二次元美女，大家快来围观啊~二次元美女，大家快来围观啊~二次元美女，大家快来围观啊~二次元美女，大家快来围观啊~二次元美女，大家快来围观啊~二次元美女，大家快来围观啊~二次元美女，大家快来围观啊~二次元美女，大家快来围观啊~二次元美女，大家快来围观啊~二次元美女，大家快来围观啊~二次元美女，大家快来围观啊~");
            writer4.setTime("1分钟前");
            List<String> comments4 = new ArrayList<>();
            comments4.add("痴汉：啊啊啊啊啊啊啊啊！");
            comments4.add("东京热：这有什么的！");
            writer4.setComments(comments4);
            writer4.getCommentUsers().add(new CommunityUser("痴汉"));
            writer4.getCommentUsers().add(new CommunityUser("东京热"));
            String[] previewArray4 = {
            "http://d.3987.com/tcmjs_140226/010.jpg",
            "http://a.hiphotos.baidu.com/zhidao/pic/item/b17eca8065380cd7a9d2b808a344ad3458828102.jpg",
            "http://e.hiphotos.baidu.com/zhidao/pic/item/a8ec8a13632762d07bac0c9ca3ec08fa513dc607.jpg",
            "http://pic12.nipic.com/20110121/5684178_202223705524_2.jpg"};
            writer4.setImageUrls(previewArray4);
            for (int i = 0; i < writer4.getImageUrls().length; i++) {
                String img = writer4.getImageUrls()[i];
                CommunityEntry entry = new CommunityEntry();
                entry.setImageUrl(img);
                entry.setWidth(DisplayUtils.dpToPx(this, 75.0F));
                entry.setHeight(DisplayUtils.dpToPx(this, 75.0F));
                writer4.getImageEntries().add(entry);
            }
            CommunityUser writer5 = new CommunityUser();
            writer5.setName("圣诞老人");
            writer5.setAvatarUrl("http://img2.imgtn.bdimg.com/it/u=2880827481,49719119&fm=21&gp=0.jpg");
            writer5.setContent("大家圣诞快乐！！！");
            writer5.setTime("1分钟前");
            List<String> comments5 = new ArrayList<>();
            comments5.add("麋鹿：别骑我去送礼物！");
            comments5.add("小精灵：包礼物都没加班费！");
            writer5.setComments(comments5);
            writer5.getCommentUsers().add(new CommunityUser("麋鹿"));
            writer5.getCommentUsers().add(new CommunityUser("小精灵"));
            writer5.getLikeNames().append("麋鹿" + " " + " 小精灵" + " " + " 火神" + " " + " 木木子");
            String[] previewArray5 = {
                    "http://www.kentrexs.cn/uploads/141225/483-1412251G140919.jpg"};
            writer5.setImageUrls(previewArray5);
            for (int i = 0; i < writer5.getImageUrls().length; i++) {
                String img = writer5.getImageUrls()[i];
                CommunityEntry entry = new CommunityEntry();
                entry.setImageUrl(img);
                entry.setWidth(DisplayUtils.getScreenWidth(this) / 2);
                entry.setHeight(DisplayUtils.getScreenWidth(this) / 2);
                writer5.getImageEntries().add(entry);
            }
            CommunityUser writer6 = new CommunityUser();
            writer6.setName("西施兰");
            writer6.setAvatarUrl("http://img4.imgtn.bdimg.com/it/u=741963826,3568049818&fm=21&gp=0.jpg");
            writer6.setContent("今天在图书馆自习呀( ⊙ o ⊙ )！");
            writer6.setTime("1分钟前");
            List<String> comments6 = new ArrayList<>();
            comments6.add("西施兰：大家好！");
            comments6.add("东施兰：你们好！");
            writer6.setComments(comments6);
            writer6.getCommentUsers().add(new CommunityUser("西施兰"));
            writer6.getCommentUsers().add(new CommunityUser("东施兰"));
            String[] previewArray6 = {
                    "http://pic.xiaopi.com/tuku/2015/03/0304/04.jpg",
                    "http://pic.xiaopi.com/tuku/2015/03/0304/01.jpg",
                    "http://jiangsu.china.com.cn/uploadfile/2015/0629/1435567387182618.jpg"};
            writer6.setImageUrls(previewArray6);
            for (int i = 0; i < writer6.getImageUrls().length; i++) {
                String img = writer6.getImageUrls()[i];
                CommunityEntry entry = new CommunityEntry();
                entry.setImageUrl(img);
                entry.setWidth(DisplayUtils.dpToPx(this, 75.0F));
                entry.setHeight(DisplayUtils.dpToPx(this, 75.0F));
                writer6.getImageEntries().add(entry);
            }
            // Eleven rows are added from six objects; the first five objects appear twice, so a
            // change to one of them shows in both of its rows.
            communityUsers.add(writer);
            communityUsers.add(writer2);
            communityUsers.add(writer3);
            communityUsers.add(writer4);
            communityUsers.add(writer5);
            communityUsers.add(writer6);
            communityUsers.add(writer);
            communityUsers.add(writer2);
            communityUsers.add(writer3);
            communityUsers.add(writer4);
            communityUsers.add(writer5);
        }
    }

    private void cropImage(Uri uri, int resultCode) {
        // Starts the system crop activity with a 1:1 aspect ratio, scaling on, face detection off
        // and JPEG output.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // The target size is half the screen, e.g. 1080x1920 gives 540 by 960. These are
        // passed as ints, which the crop activity reads.
        intent.putExtra("outputX", (int) (DisplayUtils.getScreenWidth(this) * 0.5));//输出图片大小
        intent.putExtra("outputY", (int) (DisplayUtils.getScreenHeight(this) * 0.5));
        intent.putExtra("scale", true);
        // MediaStore.EXTRA_OUTPUT is the same "output" key, so the put three lines below replaces
        // this value and the crop is written into backgroundFile.
        intent.putExtra("output", uri);
        // With return-data false the bitmap is not sent back in the result intent; the caller
        // reads the cropped file from disk.
        intent.putExtra("return-data", false);
        intent.putExtra("noFaceDetection", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(backgroundFile));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, resultCode);
    }

    final void launchCamera() {
        File attFile = new File(DownloadPaths.rootPath);
        if (!attFile.exists()) {
            // mkdir creates only the last directory in the path; any parent directory must already
            // exist.
            attFile.mkdir();
        }
        // When set, the photo is taken straight into the background file and returns as
        // REQUEST_CAPTURE_CROP to be cropped; the flag is then cleared so the next capture goes to
        // the publish path.
        if (capturePending) {
            backgroundFile = new File(bgFilePath);
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(backgroundFile));
            startActivityForResult(intent, REQUEST_CAPTURE_CROP);
            capturePending = false;
        }
        else {
            File tempFile = new File(tempImagePath);
            // The temp file is created if it is missing; if creation throws, the trace is printed
            // and the camera is still launched with that path.
            if (!tempFile.exists()) {
                try {
                    tempFile.createNewFile();
                }catch (IOException e) {
                    e.printStackTrace();
                }
            }
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
            // The result comes back as REQUEST_CAMERA, which passes tempImagePath to
            // PublishActivity without reading the returned intent.
            startActivityForResult(intent, REQUEST_CAMERA);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every request code is ignored unless the result is RESULT_OK, e.g. when the user cancels
        // the camera or crop.
        if (resultCode == RESULT_OK) {
            String path;
            switch (requestCode) {
                case REQUEST_GALLERY:
                    if (data != null) {
                        path = null;
                        // From KitKat on, content URIs from the picker are turned into file paths
                        // by ImageUriResolver; on older versions the path is read from the "_data"
                        // column of the first row of a content query.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            path = ImageUriResolver.resolve(this, data.getData());
                        }
                        else {
                            Cursor cursor = getContentResolver().query(data.getData(), null, null, null, null);
                            cursor.moveToFirst();
                            path = cursor.getString(cursor.getColumnIndex("_data"));
                            cursor.close();
                        }
                        // Passes a one-element array; path can still be null here if resolving
                        // fails.
                        PublishActivity.start(this, new String[] { path });
                    }
                    break;
                case REQUEST_CAMERA:
                    PublishActivity.start(this, new String[] { tempImagePath });
                    break;
                case REQUEST_MULTI_PICK:
                    if (data != null) {
                        // The multi-picker returns its chosen file paths in the "images"
                        // string-array extra.
                        PublishActivity.start(this, data.getStringArrayExtra("images"));
                    }
                    break;
                case REQUEST_MULTI_CROP:
                    if (data != null) {
                        String[] imgPaths = data.getStringArrayExtra("images");
                        // Only the first selected path is used; it is cropped into the background
                        // file, which is created first if it does not exist.
                        if (imgPaths != null && imgPaths.length != 0) {
                            File attFile = new File(DownloadPaths.rootPath);
                            if (!attFile.exists()) {
                                attFile.mkdir();
                            }
                            backgroundFile = new File(bgFilePath);
                            if (!backgroundFile.exists()) {
                                try {
                                    backgroundFile.createNewFile();
                                }catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            // Cropping starts only if the background file exists, so a failed
                            // createNewFile skips the crop without showing an error.
                            if (backgroundFile.exists()) {
                                cropImage(Uri.fromFile(new File(imgPaths[0])), REQUEST_CROP_RESULT);
                            }
                            break;
                        }
                        // Reached when the "images" array is null or empty: the method returns at
                        // once, before super.onActivityResult.
                        return;
                    }
                    break;
                case REQUEST_CROP_RESULT:
                    if (data != null) {
                        // Both caches are cleared because the cropped image always reuses the same
                        // file URI, so a cached bitmap for that URI would show the previous
                        // background.
                        imageLoader.clearMemoryCache();
                        imageLoader.clearDiskCache();
                        imageLoader.displayImage("file://" + backgroundFile.getAbsolutePath(), backgroundImage, thumbOptions);
                    }
                    break;
                case REQUEST_CAPTURE_CROP:
                    // The camera has already written into backgroundFile, so that file is both the
                    // source and the destination of the crop.
                    cropImage(Uri.fromFile(backgroundFile), REQUEST_CROP_RESULT);
                    break;
            }
        }
        // Called for every request code and result code except the early return above.
        super.onActivityResult(requestCode, resultCode, data);
    }

}
