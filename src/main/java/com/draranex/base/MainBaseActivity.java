/*
 * Abstract base for the main player screens. It sets up shared fields, image loading, category
 * tables and five broadcast receivers, and it drives the play bar from the app-wide
 * TWApplication.player. onCreate sets the layout, creates the player if TWApplication.player is
 * null, then runs initFields, registerReceivers and checkNetworkType in that order. onDestroy
 * removes the activity from the app and unregisters the same five receivers. The progress handler,
 * progress bar, current-time text and frontActivity are static, so every instance shares them.
 * Player state 0 maps to play and state 1 maps to pause, both in togglePlayback and in
 * updatePlayState.
 */
package com.draranex.base;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.draranex.R;
import com.draranex.data.DataManager;
import com.draranex.util.DateUtils;
import com.draranex.util.DisplayUtils;
import com.draranex.util.DownloadManager2;
import com.draranex.objectModel.NewsJson;
import com.draranex.twApplication.TWApplication;
import com.draranex.view.WaitView;
import com.umeng.analytics.MobclickAgent;

@SuppressLint("InflateParams") public abstract class MainBaseActivity extends AppCompatActivity
{
    /**
     * Set from the player in loadCurrentNews; updateProgressDisplay reads its post_time.
     */
    public NewsJson currentNews;
    
    protected NewsItemFragment newsFragment;
    
    public DownloadManager2 downloadManager;
    
    protected ImageView loadingIcon;
    
    protected int currentIndex = 0;
    
    protected ImageLoader imageLoader;
    
    protected DisplayImageOptions imageOptions;
    
    /**
     * Static, so every instance shares one reference and the last assignment is the one used.
     */
    protected static TextView currentTimeText;
    
    public TextView durationText;
    
    public TextView statusText;
    
    protected TextView titleText, postTimeText, summaryText, subtitleText;
    
    static protected SeekBar progressBar;
    
    /**
     * Static too: the screen in front answers the broadcasts that must act once.
     */
    static MainBaseActivity frontActivity;
    
    protected ImageView playButton;
    
    protected LinearLayout topLayout;
    
    protected LinearLayout bottomLayout;
    
    protected DataManager dataManager;
    
    protected TWApplication app;
    
    protected WaitView loadingView;
    
    protected RotateAnimation rotateAnimation;
    
    protected LinearLayout shareLayout;
    
    protected RelativeLayout favoriteLayout;
    
    protected LinearLayout commentLayout;
    
    protected RelativeLayout moreLayout;
    
    protected RelativeLayout playBarLayout;
    
    protected RelativeLayout titleBarLayout;
    
    protected SharedPreferences loginPrefs;
    
    /**
     * Created in initFields only while it is null, so one handler outlives the individual
     * activities.
     */
    public static PlayProgressHandler progressHandler;
    
    /**
     * categoryKeys and categoryIcons both have 13 entries in the same order, so a single index
     * picks a key and its icon. categoryNames comes from the category_names resource.
     */
    public String categoryKeys[];
    
    public String categoryNames[];
    
    public int categoryIcons[];
    
    private void initFields()
    {
        dataManager = DataManager.getInstance(this);
        app = (TWApplication) getApplication();
        // Paired with removeActivity in onDestroy.
        app.addActivity(this);
        if (progressHandler == null)
        {
            progressHandler = new PlayProgressHandler();
        }
        // Each activity instance gets its own download manager, created with the application
        // context.
        downloadManager = new DownloadManager2(getApplicationContext());
        categoryKeys = new String[] { "commend", "toutiao", "shizheng", "shehui", "qiwen", "duanzi", "yule", "qinggan", "tiyu",
                "caijing", "keji", "junshi", "fanchang" };
        categoryNames = getResources().getStringArray(R.array.category_names);
        categoryIcons = new int[] { R.drawable.ic_category_commend, R.drawable.ic_category_toutiao,
                R.drawable.ic_category_shizheng, R.drawable.ic_category_shehui, R.drawable.ic_category_qiwen,
                R.drawable.ic_category_duanzi, R.drawable.ic_category_yule, R.drawable.ic_category_qinggan,
                R.drawable.ic_category_tiyu, R.drawable.ic_category_caijing, R.drawable.ic_category_keji,
                R.drawable.ic_category_junshi, R.drawable.ic_category_fanchang };
        imageLoader = ImageLoader.getInstance();
        // The shared ImageLoader singleton is initialised with the default configuration from this
        // activity.
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        // The same placeholder is shown while an image loads, when it fails and when the URI is
        // empty. Images are scaled EXACTLY and cached in memory.
        imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.main_placeholder)
                .showImageOnFail(R.drawable.main_placeholder).showImageForEmptyUri(R.drawable.main_placeholder)
                .imageScaleType(ImageScaleType.EXACTLY).cacheInMemory(true).build();
        loginPrefs = getSharedPreferences("login", MODE_PRIVATE);
    }
    
    /**
     * unregisterReceivers unregisters exactly these five fields, so a receiver added here must
     * also be added there.
     */
    private void registerReceivers()
    {
        handControlReceiver = new HandControlHelpReceiver(this);
        registerReceiver(handControlReceiver, new IntentFilter("com.twapp.showHandControlHelpDialog"));
        connectivityReceiver = new ConnectivityChangeReceiver(this);
        registerReceiver(connectivityReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        playBarReceiver = new UpdatePlayBarReceiver(this);
        registerReceiver(playBarReceiver, new IntentFilter("com.twapp.updatePlayBar"));
        dialogReceiver = new ShowDialogReceiver(this);
        registerReceiver(dialogReceiver, new IntentFilter("com.twapp.showDialog"));
        remoteViewsReceiver = new RemoteViewsReceiver(this);
        registerReceiver(remoteViewsReceiver, new IntentFilter("com.twapp.remoteViews"));
    }
    
    private void unregisterReceivers()
    {
        unregisterReceiver(connectivityReceiver);
        unregisterReceiver(playBarReceiver);
        unregisterReceiver(dialogReceiver);
        unregisterReceiver(remoteViewsReceiver);
        unregisterReceiver(handControlReceiver);
    }
    
    protected void stopRotateAnimation()
    {
        // The animation exists only after startRotateAnimation has run, so before that there is
        // nothing to clear.
        if (rotateAnimation != null)
        {
            loadingIcon.clearAnimation();
        }
    }
    
    protected void showLoading()
    {
        loadingView.setVisibility(View.VISIBLE);
        // The loading view is started with the screen width in pixels, as DisplayUtils returns it.
        loadingView.startLoading(DisplayUtils.getScreenWidth(this));
    }
    
    protected void hideLoading()
    {
        loadingView.stopLoading();
        loadingView.setVisibility(View.GONE);
    }
    
    protected void showPlayIcon()
    {
        playButton.setImageResource(R.drawable.ic_play);
        // Rotation starts only when a loading icon exists. showPauseIcon stops it through
        // stopRotateAnimation.
        if (loadingIcon != null)
        {
            startRotateAnimation();
        }
    }
    
    protected void showPauseIcon()
    {
        playButton.setImageResource(R.drawable.ic_pause);
        stopRotateAnimation();
    }
    
    protected abstract void onCategorySelected(int position);
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only request code 1 with RESULT_OK refreshes the news fragment; all other results are
        // passed on unchanged.
        if (resultCode == RESULT_OK)
        {
            switch (requestCode)
            {
            case 1:
                newsFragment.startRefresh();
                break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    
    protected void loadCurrentNews()
    {
        // Without a player this does nothing. With one, it reads the current news, resets the bar
        // to zero, stops the rotation and shows the loading view.
        if (TWApplication.player != null)
        {
            currentNews = TWApplication.player.getCurrentNews();
            updateProgressDisplay();
            stopRotateAnimation();
            showLoading();
        }
    }
    
    protected void updateProgressDisplay()
    {
        playButton.setImageResource(R.drawable.ic_play);
        int postTimeInt = 0;
        // post_time is parsed as whole seconds or units for formatDuration. For example, "125"
        // gives formatDuration(125); a non-number, a null post_time or a null currentNews all fall
        // into the catch and give 0.
        try
        {
            postTimeInt = Integer.parseInt(currentNews.post_time);
        } catch (Exception e)
        {
            postTimeInt = 0;
        }
        postTimeText.setText(DateUtils.formatDuration(postTimeInt));
        currentTimeText
                .setText(DateUtils.formatDuration(Integer.valueOf("0").intValue()));
        // A maximum of 0 together with progress 0 leaves the bar empty until new values arrive.
        progressBar.setMax(0);
        progressBar.setProgress(0);
        progressBar.setSecondaryProgress(0);
    }
    
    protected HandControlHelpReceiver handControlReceiver;
    
    protected ConnectivityChangeReceiver connectivityReceiver;
    
    protected UpdatePlayBarReceiver playBarReceiver;
    
    protected RemoteViewsReceiver remoteViewsReceiver;
    
    protected ShowDialogReceiver dialogReceiver;
    
    /** Sends the app to the background instead of finishing the activity. */
    @Override
    public void onBackPressed()
    {
        // Starting the HOME intent sends the task to the background without finishing this
        // activity.
        Intent i = new Intent("android.intent.action.MAIN");
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.addCategory(Intent.CATEGORY_HOME);
        startActivity(i);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The player is created only once, by whichever activity starts first.
        if (TWApplication.player == null)
        {
            app = (TWApplication) getApplication();
            app.initPlayer();
        }
        initFields();
        registerReceivers();
        checkNetworkType();
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        return true;
    }
    
    @Override
    protected void onDestroy()
    {
        app.removeActivity(this);
        // app is set to null right after removal, so nothing later in the teardown may use it.
        app = null;
        unregisterReceivers();
        super.onDestroy();
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == R.id.action_settings)
        {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    
    @Override
    protected void onPause()
    {
        MobclickAgent.onPause(this);
        super.onPause();
    }
    
    @Override
    protected void onResume()
    {
        super.onResume();
        MobclickAgent.onResume(this);
    }
    
    @Override
    protected void onStart()
    {
        super.onStart();
        // frontActivity always points at the activity that most recently reached onStart.
        frontActivity = this;
    }
    
    protected void startRotateAnimation()
    {
        if (rotateAnimation == null)
        {
            rotateAnimation = (RotateAnimation) AnimationUtils.loadAnimation(this,
                    R.anim.loading_rotate);
        }
        loadingIcon.startAnimation(rotateAnimation);
    }
    
    /** Stores the current network type: 0 mobile, 1 wifi, 2 not connected. */
    protected void checkNetworkType()
    {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected())
        {
            // Connected networks of any type other than mobile or wifi leave
            // TWApplication.networkType unchanged.
            int netType = activeNetworkInfo.getType();
            
            if (netType == ConnectivityManager.TYPE_MOBILE)
            {
                TWApplication.networkType = ConnectivityManager.TYPE_MOBILE;
            }
            if (netType == ConnectivityManager.TYPE_WIFI)
            {
                TWApplication.networkType = ConnectivityManager.TYPE_WIFI;
            }
        } else
        {
            TWApplication.networkType = 2;
        }
    }
    
    protected void play()
    {
        if (TWApplication.player != null)
        {
            TWApplication.player.play();
            playButton.setImageResource(R.drawable.ic_pause);
        }
    }
    
    protected void pause()
    {
        if (TWApplication.player != null)
        {
            TWApplication.player.pause();
            playButton.setImageResource(R.drawable.ic_play);
        }
    }
    
    protected void togglePlayback()
    {
        if (TWApplication.player != null)
        {
            // States other than 0 and 1 leave playback untouched.
            if (TWApplication.player.getState() == 0)
            {
                play();
            } else if (TWApplication.player.getState() == 1)
            {
                pause();
            }
        }
        
    }
    
    /**
     * Built once and then reused, so its listeners always come from the first build.
     */
    private AlertDialog mobileDataDialog;
    
    protected void showMobileDataDialog()
    {
        AlertDialog.Builder mobileDialogBuilder = new AlertDialog.Builder(this);
        mobileDialogBuilder.setCancelable(false);
        mobileDialogBuilder.setMessage("亲^o^ ,您当前为移动网络哦，是否继续播放呢？～");
        mobileDialogBuilder.setTitle("听闻");
        mobileDialogBuilder.setPositiveButton("确定", new MobileNetworkConfirmListener(this));
        mobileDialogBuilder.setNegativeButton("取消", new MobileNetworkCancelListener(this));
        if (mobileDataDialog == null)
        {
            mobileDataDialog = mobileDialogBuilder.create();
        }
        // The isShowing check keeps repeated calls from stacking a second dialog.
        if (!mobileDataDialog.isShowing())
        {
            mobileDataDialog.show();
        }
    }
    
    /** update play/pause button state */
    protected void updatePlayState()
    {
        if (TWApplication.player != null)
        {
            if (TWApplication.player.getState() == 0)
            {
                showPlayIcon();
            } else if (TWApplication.player.getState() == 1)
            {
                showPauseIcon();
            }
            // The loading view is hidden whenever a player exists, whatever its state.
            hideLoading();
        }
    }
}
