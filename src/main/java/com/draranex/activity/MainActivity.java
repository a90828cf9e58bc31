/*
 * Start screen that routes the play bar and every entry button to one click handler, builds a tab
 * per channel and hosts ContainerFragment, which shows the chosen channel. Channel picks come from
 * the tabs and from NewsCategoryDialog through onCategorySelected, which also stores the shown
 * NewsItemFragment as newsFragment. A news pick opens NewsDetialActivity. At start the screen may
 * fetch a pushed news id and, for a logged-in user, starts the three update services. Extra lists
 * replace the channels through showFragment and are removed with back.
 */
package com.draranex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.draranex.R;
import com.draranex.activity_community.CommunityMainActivity;
import com.draranex.activity_news.DownLoadsActivity;
import com.draranex.activity_news.NewsDetialActivity;
import com.draranex.activity_news.SearchNewsActivity;
import com.draranex.activity_user.AnchorsAndPartsActivity;
import com.draranex.activity_user.FollowedPartsActivity;
import com.draranex.activity_user.FriendsNewsActivity;
import com.draranex.activity_user.IHomePagerActivity;
import com.draranex.activity_user.ZanNewsActivity;
import com.draranex.base.MainBaseActivity;
import com.draranex.base.NewsItemFragment;
import com.draranex.base.NewsSelectedListener;
import com.draranex.dialog.CategorySelectListener;
import com.draranex.dialog.NewsCategoryDialog;
import com.draranex.fragment.ContainerFragment;
import com.draranex.fragment.CustomizeFragment;
import com.draranex.fragment.DownloadedFragment;
import com.draranex.fragment.DownloadingFragment;
import com.draranex.service.UpdateDongTaiService;
import com.draranex.service.UpdateNewsFansService;
import com.draranex.service.UpdateZanService;
import com.draranex.util.ApiClient;
import com.draranex.util.UserPrefs;
import com.draranex.view.WaitView;

import java.util.HashMap;
import java.util.Map;

/** The start screen: the channels, the play bar and one entry to each other screen. */
public class MainActivity extends MainBaseActivity implements NewsSelectedListener, CategorySelectListener,
		View.OnClickListener {
	public static int newMessageTotal;
	public static int newMessageCount;
	public static boolean hasNewMessage;

	ContainerFragment containerFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Points the base class's play-bar fields at this layout's views.
		playButton = (ImageView) findViewById(R.id.play_button);
		loadingIcon = (ImageView) findViewById(R.id.play_loading_icon);
		titleText = (TextView) findViewById(R.id.play_title);
		postTimeText = (TextView) findViewById(R.id.play_post_time);
		loadingView = (WaitView) findViewById(R.id.play_wait);
		// Every id here goes to onClick. The channel tabs built below go there too, and onClick
		// tells them apart only by reaching its default branch.
		for (int id : new int[] { R.id.play_button, R.id.entry_downloads, R.id.entry_search, R.id.entry_community,
				R.id.entry_parts, R.id.entry_followed_parts, R.id.entry_friends, R.id.entry_home, R.id.entry_notices,
				R.id.entry_timer, R.id.entry_channels, R.id.entry_customize, R.id.entry_downloaded,
				R.id.entry_downloading }) {
			findViewById(id).setOnClickListener(this);
		}
		LinearLayout tabs = (LinearLayout) findViewById(R.id.channel_tabs);
		// categoryNames and categoryIcons are read with the same index, so categoryIcons must be
		// at least as long as categoryNames. Each tab stores its index as its tag, and
		// onCategorySelected turns that index into a key from categoryKeys.
		for (int i = 0; i < categoryNames.length; i++) {
			TextView tab = (TextView) getLayoutInflater().inflate(R.layout.channel_tab, tabs, false);
			tab.setText(categoryNames[i]);
			tab.setCompoundDrawablesWithIntrinsicBounds(categoryIcons[i], 0, 0, 0);
			tab.setTag(i);
			tab.setOnClickListener(this);
			tabs.addView(tab);
		}

		// On a fresh start the container is added under the tag "container". After recreation the
		// fragment manager has already restored it, so it is looked up by that tag instead of
		// adding a second container.
		if (savedInstanceState == null) {
			containerFragment = new ContainerFragment();
			getSupportFragmentManager().beginTransaction()
					.add(R.id.main_container, containerFragment, "container").commit();
		} else {
			containerFragment = (ContainerFragment) getSupportFragmentManager().findFragmentByTag("container");
		}
		// Set on both paths, so a restored container reports news picks to this new activity
		// instance.
		containerFragment.setListener(this);

		// An "id" extra marks a news opened from outside. postinfo is asked for it, and
		// PushNewsCallback opens the first result over this screen.
		String pushedId = getIntent().getStringExtra("id");
		if (pushedId != null) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("post_id", pushedId);
			ApiClient.request(this, params, "http://admin.example/index.php/api/interface/postinfo",
					new PushNewsCallback(this));
		}
		// The update services start only for a user who is logged in at this point; logging in
		// later does not start them from here.
		if (UserPrefs.isLoggedIn(this)) {
			startService(new Intent(this, UpdateZanService.class));
			startService(new Intent(this, UpdateDongTaiService.class));
			startService(new Intent(this, UpdateNewsFansService.class));
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Static in the base: the screen in front owns them.
		currentTimeText = (TextView) findViewById(R.id.play_current_time);
		progressBar = (SeekBar) findViewById(R.id.play_progress);
	}

	@Override
	public void onCategorySelected(int position) {
		String channel = categoryKeys[position];
		containerFragment.showChannel(channel, position);
		// Running the pending transactions first lets findFragmentByTag see the channel's fragment
		// straight away. For example, picking the second tab reads categoryKeys[1] and looks up
		// the fragment tagged with that key.
		getSupportFragmentManager().executePendingTransactions();
		Fragment shown = getSupportFragmentManager().findFragmentByTag(channel);
		// When the fragment under the channel key is missing or is not a NewsItemFragment,
		// newsFragment keeps its earlier value.
		if (shown instanceof NewsItemFragment) {
			newsFragment = (NewsItemFragment) shown;
		}
	}

	/** A news was picked in a channel list: show it with its player. */
	@Override
	public void onNewsSelected() {
		startActivity(new Intent(this, NewsDetialActivity.class));
	}

	@Override
	public void onClick(View v) {
		// Stays null for actions handled in place (play, followed parts, the channel dialog, the
		// lists and the tabs), so only real screen entries reach startActivity below.
		Class<?> screen = null;
		switch (v.getId()) {
		case R.id.play_button:
			togglePlayback();
			break;
		case R.id.entry_downloads:
			screen = DownLoadsActivity.class;
			break;
		case R.id.entry_search:
			screen = SearchNewsActivity.class;
			break;
		case R.id.entry_community:
			screen = CommunityMainActivity.class;
			break;
		case R.id.entry_parts:
			screen = AnchorsAndPartsActivity.class;
			break;
		case R.id.entry_followed_parts:
			FollowedPartsActivity.start(this);
			break;
		case R.id.entry_friends:
			screen = FriendsNewsActivity.class;
			break;
		case R.id.entry_home:
			screen = IHomePagerActivity.class;
			break;
		case R.id.entry_notices:
			screen = ZanNewsActivity.class;
			break;
		case R.id.entry_timer:
			screen = TimingActivity.class;
			break;
		case R.id.entry_channels:
			NewsCategoryDialog dialog = new NewsCategoryDialog();
			dialog.setSelectListener(this);
			dialog.show(getSupportFragmentManager(), "category");
			break;
		case R.id.entry_customize:
			showFragment(new CustomizeFragment());
			break;
		case R.id.entry_downloaded:
			showFragment(new DownloadedFragment());
			break;
		case R.id.entry_downloading:
			showFragment(new DownloadingFragment());
			break;
		default:
			// Only the channel tabs get here, since every other registered id has its own case.
			// Their tag is the Integer index set when the tabs were built.
			onCategorySelected((Integer) v.getTag());
			break;
		}
		// Community and home page need a login. Without one, a toast is shown and nothing opens;
		// every other screen opens regardless.
		if ((screen == CommunityMainActivity.class || screen == IHomePagerActivity.class) && !UserPrefs.isLoggedIn(this)) {
			Toast.makeText(this, "您未登录", Toast.LENGTH_SHORT).show();
		} else if (screen != null) {
			startActivity(new Intent(this, screen));
		}
	}

	/** Shows a list in place of the channels until back is pressed. */
	private void showFragment(Fragment fragment) {
		FragmentManager fm = getSupportFragmentManager();
		// First drops any list shown earlier, so at most one list sits above the channels; with an
		// empty back stack this does nothing. Example: opening downloaded while customize is shown
		// pops customize, then hides the container again and adds downloaded, which leaves one
		// back-stack entry.
		fm.popBackStackImmediate();
		// Hiding instead of replacing keeps the container and its channel fragments alive. Popping
		// the back-stack entry undoes both steps and shows the container again.
		fm.beginTransaction().hide(containerFragment).add(R.id.main_container, fragment).addToBackStack(null)
				.commit();
	}

	@Override
	public void onBackPressed() {
		// Back first removes a shown list and leaves the screen only when no list remains.
		if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
			getSupportFragmentManager().popBackStack();
		} else {
			super.onBackPressed();
		}
	}
}
