/*
 * Shows a user's home page: a list header with avatar, name, gender, signature and follow/fan
 * counts sits above a list of shared posts, and a toolbar slides out of view as the list is pushed
 * up. A null userInfo (no "info" extra) means the signed-in user's own page, filled from UserPrefs
 * and TWApplication.currentUser; otherwise the passed user is shown, and the title bar reflects
 * follow state from FollowCache. onCreate must run initTitleBar, initHeader,
 * initImageLoaderAndMessages and updateNewMessageBar in that order, because each later step uses
 * views or loaders set by an earlier one. Server data then arrives through ApiClient requests
 * whose answers go to callback objects that are given this activity.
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
import android.view.ViewGroup.LayoutParams;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.draranex.R;
import com.draranex.abstractClass.DongTaiBaseActivity;
import com.draranex.adapter.FriendNewsAdapter;
import com.draranex.activity.MainActivity;
import com.draranex.activity_login.RegisterActivity;
import com.draranex.data.MessageDatabase;
import com.draranex.util.ApiClient;
import com.draranex.util.FollowCache;
import com.draranex.util.UserPrefs;
import com.draranex.objectModel.Comments;
import com.draranex.objectModel.LoginInfo;
import com.draranex.objectModel.SharedMessage;
import com.draranex.objectModel.ZanInfo;
import com.draranex.twApplication.TWApplication;
import com.draranex.view.LoadingDialog;
import com.draranex.view.RedPointTextView;
import com.draranex.view.XListView_ActionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@SuppressLint({"InflateParams", "NewApi"})
public class IHomePagerActivity extends DongTaiBaseActivity {
    // Bar in the list header that announces new messages; it is shown only on one's own page, and
    // only when FollowCache.zanInfos has entries.
    RelativeLayout newMessageLayout;
	
	
	XListView_ActionBar listView;
	private ImageView avatarView;
	
	// Tracks vertical finger movement over the whole screen to slide the toolbar by scrollOffset,
	// between 0 (fully shown) and the toolbar height (fully hidden). The event is always passed on
	// afterwards, so the list still scrolls normally.
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		switch(event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Remembers the last Y so that each MOVE uses only the change since the previous
			// event.
			touchStartY = event.getY();
			break;
		case MotionEvent.ACTION_UP:
			//判断是否产生滚动
			if(scrollOffset == 0 || scrollOffset == toolbar.getHeight()) break;
			
			// Snaps to whichever end is nearer: with a toolbar 100 px high, an offset of 60 goes
			// to 100 (hidden) and an offset of 30 goes back to 0.
			if(scrollOffset > toolbar.getHeight()/2) scrollOffset = toolbar.getHeight();
			else scrollOffset = 0;
			
			//产生滚动动画
			int scrollY = toolbar.getScrollY();
			// Distance still to travel from the current scroll position; the listener gets the
			// start and this distance while the animator counts from 0 to 100 over 200 ms.
			final float temp = scrollOffset - scrollY;
			ValueAnimator animator = ValueAnimator.ofInt(0, 100);
			animator.addUpdateListener(new ScrollAnimatorListener(this,scrollY,temp));
			animator.setDuration(200);
			animator.start();
			break;
		case MotionEvent.ACTION_MOVE:
			// Positive when the finger moves down, negative when it moves up.
			float offY = event.getY() - touchStartY;
			touchStartY = event.getY();
			
			// The toolbar is left as it is while getFirstItems() returns less than 2.
			if(listView.getFirstItems() < 2) break;
			if(offY > 0) {//下拉
				if(scrollOffset == 0) break;
				
				// Moving the finger down reveals the toolbar: the offset drops by offY but stops
				// at 0, e.g. offset 20 with offY 30 gives 0 rather than -10.
				if(scrollOffset - offY < 0) scrollOffset = 0;
				else scrollOffset -= offY;
				toolbar.scrollTo(0, (int)scrollOffset);
				
			} else { //上推
				// Moving the finger up hides the toolbar, but only while the list reports a header
				// height of 0 and the toolbar is not yet fully hidden; offY is negative here, so
				// subtracting it grows the offset, capped at the toolbar height.
				if (listView.getHeaderViewHeight() != 0 || scrollOffset == toolbar.getHeight()) break;
				
				if(scrollOffset -offY > toolbar.getHeight()) scrollOffset = toolbar.getHeight();
				else scrollOffset -= offY;
				toolbar.scrollTo(0, (int)scrollOffset);
			}
			break;
		}
		return super.dispatchTouchEvent(event);
	}
	
	
	// Current toolbar scroll in pixels, kept between 0 and the toolbar height; package-private, so
	// classes in this package such as the animator listener can reach it.
	float scrollOffset;
	private float touchStartY;
	private final static Interpolator decelerateInterpolator = new DecelerateInterpolator();
	// Page numbers sent with the shared-post and comment requests; both start at 1.
	int sharedPage = 1;
	int commentPage = 1;
	
	private View headerView;
	private LinearLayout headerContainer;
	private TextView nameView;
	private TextView signatureView;
	private ImageView genderView;
	private LinearLayout attentionLayout;
	TextView attentionCountView;
	private LinearLayout fansLayout;
	TextView fansCountView;
	LoginInfo userInfo;
	private String displayName;
	List<SharedMessage> loadedMessages = new ArrayList<SharedMessage>();
	
	FriendNewsAdapter adapter;
	MessageDatabase messageDb;
	LoadingDialog loadingDialog;
	private ImageView newMessageAvatar;
	private TextView newMessageText;
	RedPointTextView messageBadge;
	View headerDivider;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.i_home_pager);
		
		//初始化线程池
		executor = Executors.newFixedThreadPool(5);
		
		//获取用户信息
		userInfo = getIntent().getParcelableExtra("info");
		// A saved "info" parcel replaces the intent extra, so a recreated activity shows the same
		// user; with neither, userInfo stays null and the own page is built.
		if(savedInstanceState != null) userInfo = savedInstanceState.getParcelable("info");
		
		//初始化标题栏
		initTitleBar();
		
			
		//初始化整个界面内容
		initHeader();
	
		initImageLoaderAndMessages();
		
		//更新新消息栏
		updateNewMessageBar();
		// initHeader keeps the list invisible until the header and cached posts are bound; after
		// that, a refresh fetches fresh data.
		listView.setVisibility(View.VISIBLE);
		refreshData();
	}
	
	// Sets up the image loader and three display presets (covers, plain avatars, round avatars)
	// and binds the header. On one's own page it also seeds the list from cached posts before the
	// server answers.
	private void initImageLoaderAndMessages() {
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration.createDefault(this));
		// Images are cached on disk only, not in memory; each preset shows its drawable while
		// loading, on failure and for an empty URI.
		coverOptions = new DisplayImageOptions.Builder()
												.showImageOnLoading(R.drawable.app_default)
												.showImageOnFail(R.drawable.app_default)
												.showImageForEmptyUri(R.drawable.app_default)
												.imageScaleType(ImageScaleType.EXACTLY)
												.cacheInMemory(false)
												.cacheOnDisk(true)
												.build();
		avatarOptions = new DisplayImageOptions.Builder()
												.showImageOnLoading(R.drawable.avatar_default)
												.showImageOnFail(R.drawable.avatar_default)
												.showImageForEmptyUri(R.drawable.avatar_default)
												.imageScaleType(ImageScaleType.EXACTLY)
												.cacheInMemory(false)
												.cacheOnDisk(true)
												.build();
		// Same as avatarOptions, but drawn through a RoundedBitmapDisplayer with radius 99.
		imageOptions = new DisplayImageOptions.Builder()
												.showImageOnLoading(R.drawable.avatar_default)
												.showImageOnFail(R.drawable.avatar_default)
												.showImageForEmptyUri(R.drawable.avatar_default)
												.imageScaleType(ImageScaleType.EXACTLY)
												.cacheInMemory(false)
												.displayer(new RoundedBitmapDisplayer(99))
												.cacheOnDisk(true)
												.build();
		// Needs the header views found in initHeader and the loader set just above.
		bindUserInfo();
		
		messageDb = MessageDatabase.getInstance(this);
		if(userInfo == null) {
			// Cached posts for the own page, read from the database under a fixed key.
			sharedMessages = messageDb.loadMessages("dongtai_message_zhuye");
			// For each post, the first comment written by the current user becomes the post's
			// shown comment, and its creation time becomes compare_time, so posts can be ordered
			// by when the user commented.
			for(SharedMessage message : sharedMessages) {
				List<Comments> commentsList = message.getCommentsList();
				for(Comments comments : commentsList) {
					//判断当前用户是否有评论，就是看有没有在commentsList
					if(userInfo != null) { //加载他人主页(不可能进入)
						if(comments.uid.equals(userInfo.id)) {
							if(comments.avatar != null && !comments.avatar.equals("") && !comments.avatar.contains("http")) comments.avatar = "http://server.example/data/upload/avatar/" + comments.avatar;
							
							message.setComments(comments);
							//按我的评论时间排序
							message.compare_time = comments.createtime;
							break;
						}
					} else { //加载自己主页
						if(comments.uid.equals(TWApplication.currentUser.id)) {
							// A bare avatar file name is turned into a full upload URL; empty
							// values and values already containing "http" are kept as they are.
							if(comments.avatar != null && !comments.avatar.equals("") && !comments.avatar.contains("http")) comments.avatar = "http://server.example/data/upload/avatar/" + comments.avatar;
							
							message.setComments(comments);
							
							//按我的评论时间排序
							message.compare_time = comments.createtime;
							// Stops at the first match, so only the first of the user's comments
							// in the list counts.
							break;
						}
					}
				}
			}
			// Redraws the list after the posts were changed in place.
			adapter.notifyDataSetChanged();
		}
	}

	// Shows the new-message bar with the count from MainActivity.newMessageTotal and the avatar of
	// the first FollowCache.zanInfos entry. If that first entry is null, the bar's visibility is
	// left as it was.
	private void updateNewMessageBar() {
		if(userInfo == null) {
			if(FollowCache.zanInfos.size() != 0) {
				ZanInfo zanInfo = FollowCache.zanInfos.get(0);
				if(zanInfo != null) {
					newMessageLayout.setVisibility(View.VISIBLE);
					newMessageText.setText(MainActivity.newMessageTotal + "条新信息");
					newMessageLayout.setOnClickListener(new NewMessageClickListener(this));

					String avatarUrl = zanInfo.to_avatar;
					// This avatar check uses startsWith("http"), and a null avatar is passed to
					// the loader unchanged.
					if(avatarUrl != null && !avatarUrl.startsWith("http")) avatarUrl = "http://server.example/data/upload/avatar/" + zanInfo.to_avatar;
					imageLoader.displayImage(avatarUrl, newMessageAvatar, avatarOptions);
				}
			} else {
				newMessageLayout.setVisibility(View.GONE);
			}
		} else { //查看他人的主页，始终不显示通知栏
			newMessageLayout.setVisibility(View.GONE);
		}
	}

	// Inflates the list header, configures the list and hides it until onCreate finishes; this
	// must run before bindUserInfo and updateNewMessageBar, which use the views found here.
	private void initHeader() {
		nightModeMask = findViewById(R.id.night_mode_mask);
		
		toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
		
		headerView = this.getLayoutInflater().inflate(R.layout.listview_header, null);
		newMessageText = (TextView) headerView.findViewById(R.id.tx_newmsg_num);
		//设置header的高度
		headerView.setLayoutParams(new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
		newMessageLayout = (RelativeLayout) headerView.findViewById(R.id.rl_newMsg);
		newMessageAvatar = (ImageView) headerView.findViewById(R.id.img_newmsg_avatar);
		headerDivider = headerView.findViewById(R.id.header_divider);
		headerDivider.setVisibility(View.GONE);
		
		
		adapter = new FriendNewsAdapter(this);
		listView = (XListView_ActionBar) findViewById(R.id.home_listview);
		listView.setEmptyHeaderViewShow(true);
		listView.setXListViewListener(new ListRefreshListener(this));
		listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		listView.setDividerHeight(0);
		// Pull-to-refresh starts off; refreshData turns it on when the first load begins.
		listView.setPullRefreshEnable(false);
		// The header is added before setAdapter, which older ListView releases require.
		listView.addHeaderView(headerView);
		listView.setOnScrollListener(new ListScrollListener(this));
		listView.setAdapter(adapter);
		
		// Fills the header view fields that bindUserInfo uses later.
		initHeaderDatas();
		
		messageBadge = (RedPointTextView) headerView.findViewById(R.id.tv_message_badge);
		messageBadge.setIsNeedGap(false);
		messageBadge.setVisibility(View.INVISIBLE);
		// The red badge shows MainActivity.newMessageCount only on one's own page with
		// MainActivity.hasNewMessage set; otherwise it stays invisible.
		if(MainActivity.hasNewMessage && userInfo == null) {
			messageBadge.setVisibility(View.VISIBLE);
			messageBadge.setText("" + MainActivity.newMessageCount);
		}
		loadingDialog = new LoadingDialog(this);
		listView.setVisibility(View.INVISIBLE);
	}

	//初始化标题栏
	private void initTitleBar() {
		// Reads userInfo, so onCreate must set it before calling this.
		titleView = (TextView) findViewById(R.id.txt_title);
		titleView.setText("设置");
		headerLayout = (RelativeLayout) findViewById(R.id.rl_head);
		contentLayout = (LinearLayout) findViewById(R.id.toolbar_content);
		subtitleView = (TextView) findViewById(R.id.toolbar_subtitle);
		
		rightButton = (TextView) findViewById(R.id.txt_edit_btn);
		
		
		headerLayout.setOnClickListener(new HeaderClickListener(this));
		
		
		// When viewing someone else, the title is the nickname, or the login name if the nickname
		// is empty, followed by "的主页".
		if(userInfo != null) {
			if(!userInfo.user_nicename.equals("")) titleView.setText(userInfo.user_nicename + "的主页");
			else titleView.setText(userInfo.user_login + "的主页");
			contentLayout.setVisibility(View.VISIBLE);
			// Follow state comes from a linear scan of FollowCache.attentionIds; a null list
			// counts as not following.
			boolean isFind = false;
			if(FollowCache.attentionIds != null) {
				for(String id : FollowCache.attentionIds) {
					if(id.equals(userInfo.id)) {
						isFind = true;
						break;
					}
				}
			}
			if(isFind) {
				isAttended = true;
			}
			if(FollowCache.isFanOf(userInfo.id)) {
				isFan = true;
			}
			// Button background: following and followed back uses background_btn_bule, following
			// only uses background_btn_red, and anything else uses background_btn_blue.
			if(isAttended && isFan) {
				rightButton.setBackgroundResource(R.drawable.background_btn_bule);
			} else if(isAttended) {
				rightButton.setBackgroundResource(R.drawable.background_btn_red);
			} else {
				rightButton.setBackgroundResource(R.drawable.background_btn_blue);
			}
			
			contentLayout.setVisibility(View.VISIBLE);
			contentLayout.setOnClickListener(new FollowToggleClickListener(this));
			contentLayout.setVisibility(View.GONE);
		} else {
			// On one's own page, the right button reads "编辑" and sizes to its text, and clicks on
			// the layout go to EditProfileClickListener.
			titleView.setText("个人主页");
			contentLayout.setVisibility(View.VISIBLE);
			rightButton.setText("编辑");
			rightButton.getLayoutParams().width = LayoutParams.WRAP_CONTENT;
			
			contentLayout.setOnClickListener(new EditProfileClickListener(this));
		}
	}
	
	
	
	// Follow flags for the viewed user; initTitleBar is the only place that sets them, and only
	// ever to true.
	boolean isAttended = false;
	boolean isFan = false;
	private void initHeaderDatas() {
		avatarView = (ImageView) headerView.findViewById(R.id.share_user_avatar);
		headerContainer = (LinearLayout) headerView.findViewById(R.id.layout_user_info);
		
		nameView = (TextView) headerView.findViewById(R.id.share_user_name);
		signatureView = (TextView) headerView.findViewById(R.id.tx_signature);
		genderView = (ImageView) headerView.findViewById(R.id.share_user_gender);
		attentionLayout = (LinearLayout) headerView.findViewById(R.id.layout_attention);
		fansLayout = (LinearLayout) headerView.findViewById(R.id.layout_fans);
		
		attentionCountView = (TextView) headerView.findViewById(R.id.tx_attentionCount);
		fansCountView = (TextView) headerView.findViewById(R.id.tx_fansCount);
		
		
		//设置头像监听器
		avatarView.setOnClickListener(new AvatarClickListener(this));
		//设置关注栏点击监听器
		attentionLayout.setOnClickListener(new AttentionLayoutClickListener(this));
		//设置粉丝栏点击监听器
		fansLayout.setOnClickListener(new FansLayoutClickListener(this));
		
	}
	
	// Requests page sharedPage of shared posts for the viewed user, or for the current user when
	// userInfo is null; the token is that user's login name passed through
	// RegisterActivity.encrypt. If encrypt throws, the trace is printed and the request still goes
	// out without an accessToken. Synchronized on the activity, so concurrent calls build their
	// requests one at a time; the answer goes to SharedListCallback.
	final synchronized void loadSharedList() {
		Map<String, String> params = new HashMap<String, String>();
		try {
			if(userInfo != null) params.put("accessToken", RegisterActivity.encrypt("CHANGEME", userInfo.user_login.getBytes()));
			else params.put("accessToken", RegisterActivity.encrypt("CHANGEME", TWApplication.currentUser.user_login.getBytes()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		params.put("page", String.valueOf(sharedPage));
		ApiClient.request(this, params, "http://server.example/index.php/api/interface/myShareLogListNew", new SharedListCallback(this));
			
			
	}
	
	// Same request shape as loadSharedList, but for comments paged by commentPage; loadAllData
	// does not call it.
	final synchronized void loadCommentList() {
		Map<String, String> params = new HashMap<String, String>();
		try {
			if(userInfo != null) params.put("accessToken", RegisterActivity.encrypt("CHANGEME", userInfo.user_login.getBytes()));
			else params.put("accessToken", RegisterActivity.encrypt("CHANGEME", TWApplication.currentUser.user_login.getBytes()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		params.put("page", String.valueOf(commentPage));
		
		ApiClient.request(this, params, "http://server.example/index.php/api/interface/myCommentList", new CommentListCallback(this));
	}
	
	// Fixed pool of five threads, created in onCreate and shut down in onDestroy.
	ExecutorService executor;
	@Override
	protected void onDestroy() {
		super.onDestroy();		
		// shutdown lets tasks already queued finish but accepts no new ones.
		if(executor != null) executor.shutdown();
	}

	// Asks for the whole fan list in one request, with a limit of 10000000 and no page. The limit
	// is set inside the try, so a failed encrypt drops it along with the token.
	private void loadFanList() {
		Map<String, String> params = new HashMap<String, String>();
		try {
			if(userInfo != null) params.put("accessToken", RegisterActivity.encrypt("CHANGEME", userInfo.user_login.getBytes()));
			else params.put("accessToken", RegisterActivity.encrypt("CHANGEME", TWApplication.currentUser.user_login.getBytes()));
			params.put("limit", "10000000");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		ApiClient.request(this, params, "http://server.example/index.php/api/interface/fanList", new FanListCallback(this));
	}

	// Same as loadFanList, but for followed users, answered through AttentionListCallback.
	private void loadAttentionList() {
		Map<String, String> params = new HashMap<String, String>();
		try {
			if(userInfo != null) params.put("accessToken", RegisterActivity.encrypt("CHANGEME", userInfo.user_login.getBytes()));
			else params.put("accessToken", RegisterActivity.encrypt("CHANGEME", TWApplication.currentUser.user_login.getBytes()));
			params.put("limit", "10000000");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		ApiClient.request(this, params, "http://server.example/index.php/api/interface/attentionList", new AttentionListCallback(this));
	}

	//取消关注
	void cancelAttention(final LoginInfo userInfo2) {
			// The loading dialog is shown first; CancelAttentionCallback receives both this
			// activity and the target user.
			loadingDialog.show();
			if(TWApplication.currentUser != null) {
			Map<String, String> params = new HashMap<String, String>();
			try {
				params.put("accessToken", RegisterActivity.encrypt("CHANGEME", TWApplication.currentUser.user_login.getBytes()));
				// uid_2 is the id of the user being unfollowed, sent with the signed-in user's
				// token.
				params.put("uid_2", userInfo2.id);
			} catch (Exception e) {
				e.printStackTrace();
			}
			ApiClient.request(this, params, "http://server.example/index.php/api/interface/cancelAttention", new CancelAttentionCallback(this, userInfo2));
			
			
			
		}
	}

	//添加关注
	void addAttention(final LoginInfo userInfo2) {
		// When no user is signed in, nothing happens, not even the dialog.
		if(TWApplication.currentUser != null) {
			loadingDialog.show();
			Map<String, String> params = new HashMap<String, String>();
			try {
				params.put("accessToken", RegisterActivity.encrypt("CHANGEME", TWApplication.currentUser.user_login.getBytes()));
				// uid_2 is the id of the user to follow; AddAttentionCallback receives that user
				// as well.
				params.put("uid_2", userInfo2.id);
			} catch (Exception e) {
				e.printStackTrace();
			}
			ApiClient.request(this, params, "http://server.example/index.php/api/interface/addAttention", new AddAttentionCallback(this, userInfo2));	
			
		}
	}

	//刷新数据
	private void refreshData() {
		// Enables pull refresh and starts the list's refresh indicator before the requests go out.
		listView.setPullRefreshEnable(true);
		listView.startRefresh();
		loadAllData();
		
		
	}

	// Sends the shared-post, followed-user and fan requests in that order; each answer comes back
	// through its own callback, and comments are not loaded here.
	void loadAllData() {
		loadSharedList();
		loadAttentionList();
		loadFanList();
	}

	// Fills the header from userInfo when viewing someone else, otherwise from UserPrefs and
	// TWApplication.currentUser, including the follow and fan counts. Needs imageLoader,
	// avatarOptions and the header views to exist already.
	private void bindUserInfo() {
		if(userInfo != null) {
			if(userInfo.user_nicename.equals("")) displayName = userInfo.user_login;
			else displayName = userInfo.user_nicename;
			
			
			
			String avatarUrl = userInfo.avatar;
			//生成显示头像url
			if (avatarUrl != null && (avatarUrl.equals("") == false && !avatarUrl.contains("http"))) {
				avatarUrl = "http://server.example/data/upload/avatar/" + avatarUrl;
				// The full URL is written back into userInfo, so onSaveInstanceState saves it, and
				// a later call skips the prefix because the value now contains "http".
				userInfo.avatar = avatarUrl;
			}
			//显示头像
			imageLoader.displayImage(avatarUrl, avatarView, avatarOptions);
			
			//显示昵称
			nameView.setText(displayName);
	    	//显示性别
			String genderString = userInfo.sex;
			// Gender may be text or a code: "男" or "1" is male, "女" or "2" is female; any other
			// value leaves the icon unchanged.
			if(genderString.equals("男") || genderString.equals("1")) {//男
				genderView.setImageResource(R.drawable.male);
			} else if(genderString.equals("女") || genderString.equals("2")){
				genderView.setImageResource(R.drawable.female);
			}
			//显示个性签名
			String signatureString = userInfo.signature;
			// A null or empty signature shows "暂无简介", and the "简介：" prefix is always added, e.g.
			// "简介：暂无简介".
			if(signatureString == null) {
				signatureString = "暂无简介";
			} else if(signatureString.equals("")) {
				signatureString = "暂无简介";
			}
			signatureView.setText("简介：" + signatureString);
			
		} else {
			imageLoader.displayImage(UserPrefs.getAvatarUrl(this), avatarView, avatarOptions);
			
			displayName = UserPrefs.getUserName(this);
			nameView.setText(displayName);
			String gender = UserPrefs.getSex(this);
			// On the own page, any value other than "男" shows the female icon.
			if(gender.equals("男")) {
				genderView.setImageResource(R.drawable.male);
			} else {
				genderView.setImageResource(R.drawable.female);
			}
			String signature = UserPrefs.getSignature(this);
			if(signature == null) {
				signature = "暂无简介";
			} else if(signature.equals("")) {
				signature = "暂无简介";
			}
			signatureView.setText("简介：" + signature);
			
			fansCountView.setText(TWApplication.currentUser.fansNum + "");
			attentionCountView.setText(TWApplication.currentUser.attentionsNum + "");
		}
	}

	

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// The settings item is consumed with no further action.
		if(id == R.id.action_settings) return true;
		
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Only another user's info is saved; on the own page nothing is stored, so the recreated
		// activity again finds userInfo null and shows the own page.
		if(userInfo != null) outState.putParcelable("info", userInfo);
		super.onSaveInstanceState(outState);
	}
	
}
