/*
 * Detail screen for a news item, built on NewsDetialBaseActivity, which supplies fields such as
 * sharePanel, bottomBar, the offsets and currentNews. onCreate copies intent extras into
 * TWApplication.player, sets up the title bar and the bottom panel, then restores or adds a
 * NewsDetialFragment and registers itself as its callback. onDestroy clears that callback and
 * removes the fragment. shareCurrentNews shows a toast when there is no current news and otherwise
 * opens a ShareDialog for it. onStart binds the seek bar and post-time text, and onResume reloads
 * the current news depending on the player state.
 */
package com.draranex.activity_news;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.draranex.R;
import com.draranex.base.NewsDetialBaseActivity;
import com.draranex.base.NewsDetialFragment;
import com.draranex.base.ShareListener;
import com.draranex.dialog.ShareDialog;
import com.draranex.objectModel.NewsJson;
import com.draranex.twApplication.TWApplication;
import com.draranex.util.DateUtils;
import com.draranex.util.LayoutUtils;
import com.draranex.view.WaitView;

import java.util.ArrayList;

@SuppressLint({"NewApi", "InflateParams" })
public class NewsDetialActivity extends NewsDetialBaseActivity implements ShareListener{
	// Saved under the key "newsDetialFragment" in onSaveInstanceState and looked up with the same
	// key in onCreate.
	private NewsDetialFragment fragment;
	
	private View dividerView;
	TextView titleView, rightButton, centerText, rightText, extraText, singleDownloadText;
	RelativeLayout backLayout, rightLayout;
	ViewStub bottomViewStub;
	LinearLayout panelLayout, singleDownloadButton, batchDownloadButton;

	
	// Copies intent extras into application state. The list is stored only when both "list" and
	// "channelName" are present. Position defaults to 0. Nothing is stored when
	// TWApplication.player is null.
	private void readIntentData() {
		ArrayList<NewsJson> newsList = getIntent().getParcelableArrayListExtra(
				"list");
		int position = getIntent().getIntExtra("position", 0);
		String category = getIntent().getStringExtra("channelName");
		NewsJson news = getIntent().getParcelableExtra("newsJson");
		if (newsList != null && category != null && TWApplication.player != null) {
			TWApplication.player.setNewsList(position, newsList, category);
		}
		if (news != null && TWApplication.player != null) {
			TWApplication.player.setCurrentNews(news);
		}
	}


	private void initTitleBar() {
		titleView = (TextView) findViewById(R.id.text_bar_title);
		rightButton = (TextView) findViewById(R.id.button_bar_right);
		backLayout = (RelativeLayout) findViewById(R.id.layout_bar_left);
		rightLayout = (RelativeLayout) findViewById(R.id.layout_bar_right_edit);
		centerText = (TextView) findViewById(R.id.text_bar_right);
		rightText = (TextView) findViewById(R.id.button_bar_right_text);
		extraText = (TextView) findViewById(R.id.button_bar_right_select);
		titleView.setText("新闻详情");
		// Of the right-side title controls, only rightText stays visible.
		rightLayout.setVisibility(View.GONE);
		rightButton.setVisibility(View.GONE);
		centerText.setVisibility(View.GONE);
		rightText.setVisibility(View.VISIBLE);
		backLayout.setOnClickListener(new DetialBackClickListener(this));
	}

	private void initViews() {
		dividerView = findViewById(R.id.view_divider);
		// Must run before the animator below, because it sets collapsedOffset and currentOffset.
		initBottomViews();
		indicatorView = findViewById(R.id.view_shadow);
		sharePanel = (RelativeLayout) findViewById(R.id.dialog_share);
		sharePanel.setOnClickListener(new SharePanelClickListener(this));
		bottomViewStub = (ViewStub) findViewById(R.id.view_bottom);
		bottomBar = (RelativeLayout) findViewById(R.id.layout_bottom);
		// Registering a null listener still marks the view clickable, so taps on the bar are
		// consumed and do not reach views beneath it.
		bottomBar.setOnClickListener(null);
		// The lookups that follow run after the stub is inflated, so views from its layout can be
		// found.
		bottomViewStub.inflate();
		postTimeText = (TextView) findViewById(R.id.text_post_time);
		shareLayout = (LinearLayout) findViewById(R.id.layout_action_left);
		commentLayout = (LinearLayout) findViewById(R.id.layout_action_center);
		moreLayout = (RelativeLayout) findViewById(R.id.layout_action_right);
		playButton = (ImageView) findViewById(R.id.image_action_right);
		favoriteLayout = (RelativeLayout) findViewById(R.id.layout_action_extra);	
		findViewById(R.id.layout_bottom_views).setOnClickListener(null);
		bindClickListeners();
		// Start with the bottom bar pushed down by the panel height
		ObjectAnimator topAnim = ObjectAnimator.ofFloat(bottomBar,
				"translationY", 0.0f, collapsedOffset);
		// A 1 ms duration applies the offset almost at once. For example, a panel measured at 120
		// px leaves the bar shifted down 120 px.
		topAnim.setDuration(1).start();
		sharePanel.setVisibility(View.GONE);
	}

	@Override
	public void showShareDialog(NewsJson news) {
		if (news != null) {
			// A new dialog is created on every call. The cancel listener is attached after show.
			shareDialog = new ShareDialog();
			shareDialog.setNewsItem(news);
			shareDialog.show(getSupportFragmentManager(), "share");
			shareDialog.onCancel(new ShareCancelListener(this));
		}
	}
	
	@Override
	protected void onCategorySelected(int category) {
		
	}
	
	@Override
	public void shareCurrentNews() {
		if(currentNews==null){
			Toast.makeText(this, "请选择您要分享的新闻", Toast.LENGTH_SHORT).show();
		}else{
			showShareDialog(currentNews);
		}
	}
	
	protected void initBottomViews() {
		loadingView = (WaitView) findViewById(R.id.view_wait);
		panelLayout = (LinearLayout) findViewById(R.id.layout_panel);
		// The panel is measured off-screen so that getMeasuredHeight returns a value. That height
		// becomes both collapsedOffset and the starting currentOffset.
		LayoutUtils.measureView(panelLayout);
		collapsedOffset = panelLayout.getMeasuredHeight();
		currentOffset = collapsedOffset;
		// The second panel is inflated only to measure it and is not attached. Its height becomes
		// expandedOffset.
		View secondView = this.getLayoutInflater().inflate(
				R.layout.view_bottom_panel_second, null);
		LayoutUtils.measureView(secondView);
		expandedOffset = secondView.getMeasuredHeight();
		singleDownloadText = (TextView) findViewById(R.id.text_download_single);
		singleDownloadText.setText("单条下载");
		singleDownloadButton = (LinearLayout) findViewById(R.id.button_download_single); 

		batchDownloadButton = (LinearLayout) findViewById(R.id.button_batch);
		singleDownloadButton.setOnClickListener(new SingleDownloadClickListener(this));
		batchDownloadButton.setOnClickListener(new BatchDownloadClickListener(this));
	}
	
	@Override
	public void onBackPressed() {
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_newsdetial);
		readIntentData();
		initTitleBar();
		initViews();
		// On recreation the fragment reference is read back from the bundle. A new fragment is
		// added only when none was restored, and setCallback below runs in both cases.
		if (savedInstanceState != null) {
			fragment = (NewsDetialFragment) getSupportFragmentManager()
					.getFragment(savedInstanceState,
							"newsDetialFragment");
		}
		if(fragment==null){
			fragment = new NewsDetialFragment();
			getSupportFragmentManager().beginTransaction()
					.add(R.id.frame_layout, fragment).commit();
		}
		fragment.setCallback(this);
		// Read after readIntentData, so a "newsJson" extra set on the player is picked up here.
		if (TWApplication.player != null) {
			currentNews = TWApplication.player.getCurrentNews();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	protected void onDestroy() {
		if (fragment != null) {
			// The callback is cleared before removal. commitAllowingStateLoss avoids the exception
			// a plain commit throws after state has been saved.
			fragment.clearCallback();
			getSupportFragmentManager().beginTransaction().remove(fragment)
					.commitAllowingStateLoss();
			fragment = null;
		}
		if (loadingView != null) {
			loadingView.stopLoading();
		}
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onResume() {
		// The current news is reloaded only when getState() returns 0.
		if (TWApplication.player != null && TWApplication.player.getState() == 0) {
			loadCurrentNews();
		}
		// The divider follows the application-wide showShadow flag each time the screen resumes.
		if(TWApplication.showShadow){
			dividerView.setVisibility(View.VISIBLE);
		}else{
			dividerView.setVisibility(View.GONE);
		}
		super.onResume();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		getSupportFragmentManager().putFragment(outState, "newsDetialFragment",
				fragment);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// These views are looked up and the seek bar listener is reattached on every start, not
		// only on creation.
		currentTimeText = (TextView) findViewById(R.id.text_time);
		progressBar = (SeekBar) findViewById(R.id.progressBar);
		progressBar.setOnSeekBarChangeListener(new SeekBarChangeListener(this));
		if (TWApplication.player != null
				&& TWApplication.player.getCurrentNews() != null) {
			// post_time is parsed as an integer, so "90" yields 90. Any parse failure leaves 0,
			// and the value is then passed to DateUtils.formatDuration.
			int time = 0;
			try {
				time = Integer.parseInt(currentNews.post_time);
			} catch (Exception e) {
			}
			postTimeText.setText(DateUtils.formatDuration(time));
		}
	}

}
