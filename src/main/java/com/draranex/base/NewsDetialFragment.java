/*
 * Shows the news item held by the shared player: a header with title, excerpt, date and cover, a
 * comment list loaded page by page from the server, praise/share/comment bars, and a pop-up panel
 * for acting on one comment. onCreate builds the image options and registers two broadcast
 * receivers. onCreateView inflates the layout, wires the views in initViews and then fills them in
 * bindNews from TWApplication.player. onStart reloads page 1 of the comments and onResume applies
 * the stored font size. Every comment action reads comments.get(selectedCommentIndex), so
 * selectedCommentIndex and isOwnComment must be set before toggleCommentPanel opens the panel.
 */
package com.draranex.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.transition.Explode;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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
import com.draranex.abstractClass.FragmentInfo;
import com.draranex.activity.CommenContentstActivity;
import com.draranex.objectModel.Anchor;
import com.draranex.objectModel.Comments;
import com.draranex.objectModel.NewsJson;
import com.draranex.objectModel.Part;
import com.draranex.twApplication.TWApplication;
import com.draranex.util.ApiClient;
import com.draranex.util.FollowCache;
import com.draranex.util.NetworkUtil;
import com.draranex.util.UserPrefs;
import com.draranex.view.MyTextView;
import com.draranex.view.RotateYView;
import com.draranex.view.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * 闻一闻界面 分享评论都放在这个页面
 * 闻就是这个类的意思
 */
@SuppressLint({ "NewApi", "InflateParams" })
public class NewsDetialFragment extends FragmentInfo {
	NewsJson newsJson;
	LinearLayout praiseLayout;
	RelativeLayout favLayout;
	RelativeLayout shareLayout;
	RelativeLayout bottomBar;
	private LinearLayout shareLayoutButton;
	private LinearLayout headerShareLayout;
	private LinearLayout commentLayout;
	private LinearLayout headerCommentLayout;
	LinearLayout headerPraiseLayout;
	ImageView praiseIcon;
	ImageView headerPraiseIcon;
	TextView praiseCount;
	TextView headerPraiseCount;
	private RelativeLayout headerLayout;

	ImageLoader imageLoader;
	private RotateYView rotateView;
	// 关注的按钮
	TextView followButton;
	// 评论管理
	List<Comments> comments = new ArrayList<>();
	CommentAdapter commentAdapter;
	XListView listView;
	// 评论的面板
	private View commentMask;
	private LinearLayout commentPanel;
	// Tracks whether the mask and panel are visible; toggleCommentPanel and bindNews flip it and
	// must keep it in step with the two views.
	private boolean isCommentPanelShown = false;

	// 选择的评论的位置
	int selectedCommentIndex;
	// Decides, each time the panel opens, whether its action button deletes the selected comment
	// or replies to it.
	boolean isOwnComment;

	private View rootView;
	private TextView emptyView;
	private LayoutInflater inflater;

	// 与标题相关的配置
	private int fontSizeIndex;
	// Text sizes per font level, read from resources in initOptions and indexed by fontSizeIndex
	// in applyFontSize.
	private int[] titleSizes;
	private int[] excerptSizes;
	private int[] dateSizes;

	// 与ImageLoader的配置
	DisplayImageOptions headerImageOptions;
	private DisplayImageOptions imageOptions;
	private DisplayImageOptions croppedImageOptions;
	private ClipboardManager clipboardManager;

	// 更新播放条的广播
	private UpdatePlayBarReceiver updatePlayBarReceiver;
	// 资讯过大的提醒
	private NewsTooLargeReceiver toolLargeWarningReceiver;
	// 与标题相关的存储
	TextView authorView;
	TextView sourceTextView;
	ImageView headerImage;
	private MyTextView titleView;
	private TextView dateView;
	private ImageView coverImage;
	private TextView sourceLinkView;
	private MyTextView excerptView;
	// 评论页的当前页
	int currentPage = 1;

	// 简单的Loading框
	com.draranex.view.LoadingDialog loadingDialog;

	// The attaching context, cast in onAttach.
	ShareListener hostCallback;

	boolean isLoading = false;

	// 一些当前显示的闻的数据存储
	String currentAcId;

	Anchor anchor;
	Part part;
	String currentUid;

	public static String playingNewsId = "";
	// Told when the comment panel opens or closes; may be null, and is set or cleared through
	// setCallback and clearCallback.
	public FragmentCallback callback;

	// Builds three display options: cover images cached on disk only, cropped images also cached
	// in memory, and round author icons with their own placeholder. It must run before initViews,
	// which uses imageLoader and headerImageOptions; onCreate runs before onCreateView, so the
	// order holds.
	private void initOptions() {
		titleSizes = getActivity().getResources().getIntArray(
				R.array.title_text_sizes);
		dateSizes = getActivity().getResources().getIntArray(
				R.array.date_text_sizes);
		excerptSizes = getActivity().getResources().getIntArray(
				R.array.excerpt_text_sizes);

		imageLoader = ImageLoader.getInstance();

		imageLoader.init(ImageLoaderConfiguration.createDefault(getActivity()));
		imageOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.defaultimage)
				.showImageOnFail(R.drawable.defaultimage)
				.showImageForEmptyUri(R.drawable.defaultimage)
				.imageScaleType(ImageScaleType.EXACTLY)
				.cacheInMemory(false)
				.cacheOnDisk(true)
				.build();

		croppedImageOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.defaultimage)
				.showImageOnFail(R.drawable.defaultimage)
				.showImageForEmptyUri(R.drawable.defaultimage)
				.imageScaleType(ImageScaleType.EXACTLY)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.build();

		headerImageOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.typeat)
				.showImageOnFail(R.drawable.typeat)
				.showImageForEmptyUri(R.drawable.typeat)
				.imageScaleType(ImageScaleType.EXACTLY)
				.displayer(new RoundedBitmapDisplayer(99))
				.cacheOnDisk(true)
				.cacheInMemory(true)
				.build();

		clipboardManager = (ClipboardManager) getActivity().getSystemService(
				Context.CLIPBOARD_SERVICE);

		loadingDialog = new com.draranex.view.LoadingDialog(getActivity());
	}

	// Looks up views in the root layout and in two inflated list headers, and attaches listeners
	// that each hold this fragment. The praise, share and comment controls exist twice, once in
	// the bottom bar and once in the middle header that scrolls with the list, so bindNews has to
	// update both copies. rootView and inflater must be set first.
	private void initViews() {

		emptyView = (TextView) rootView
				.findViewById(R.id.news_detail_when_empty);

		commentAdapter = new CommentAdapter(this);

		commentMask = rootView.findViewById(R.id.comment_panel_mask);
		commentMask.setOnClickListener(new CommentMaskClickListener(this));

		commentPanel = (LinearLayout) rootView
				.findViewById(R.id.comment_panel_layout);

		rootView.findViewById(R.id.copy_button).setOnClickListener(
				new CopyButtonClickListener(this));
		rootView.findViewById(R.id.delete_comment_button).setOnClickListener(
				new ActionButtonClickListener(this));
		rootView.findViewById(R.id.cancel_button).setOnClickListener(
				new CancelButtonClickListener(this));
		bottomBar = (RelativeLayout) rootView
				.findViewById(R.id.news_detail_bottom_bar);

		listView = (XListView) rootView.findViewById(R.id.news_detail_list);

		listView.setPullLoadEnable(true);

		listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		listView.setOnScrollDistanceChangeListener(new ScrollDistanceListener(this));

		// Inflated with no parent because the list takes them as header views below.
		View headerView = inflater.inflate(R.layout.news_header, null);
		View middleHeaderView = inflater.inflate(R.layout.news_middle_header,
				null);
		LinearLayout shareBar = (LinearLayout) middleHeaderView
				.findViewById(R.id.middle_action_bar);

		headerImage = (ImageView) headerView.findViewById(R.id.author_icon);
		imageLoader.displayImage("drawable://" + R.drawable.ic_author_default, headerImage,
				headerImageOptions);

		shareLayout = (RelativeLayout) headerView
				.findViewById(R.id.share_button_parent);
		favLayout = (RelativeLayout) headerView
				.findViewById(R.id.fav_button_parent);
		authorView = (TextView) headerView.findViewById(R.id.author_name);
		sourceTextView = (TextView) headerView.findViewById(R.id.source_title);

		headerView.findViewById(R.id.share_button_parent).setOnClickListener(
				new ShareButtonClickListener(this));

		followButton = (TextView) headerView.findViewById(R.id.follow_button);
		followButton.setOnClickListener(new FollowButtonClickListener(this));

		rotateView = (RotateYView) headerView
				.findViewById(R.id.follow_button_parent_front);

		RelativeLayout followParentLayout = (RelativeLayout) headerView
				.findViewById(R.id.follow_button_parent);
		followParentLayout.setOnClickListener(new FollowLayoutClickListener(this));// 关注按钮

		headerLayout = (RelativeLayout) middleHeaderView
				.findViewById(R.id.left_header_layout);
		// Stays hidden until bindNews has a news item to show.
		headerLayout.setVisibility(View.GONE);

		shareLayoutButton = (LinearLayout) rootView
				.findViewById(R.id.layout_share);

		commentLayout = (LinearLayout) rootView
				.findViewById(R.id.layout_picture);

		commentLayout.setOnClickListener(new CommentLayoutClickListener(this));
		shareLayoutButton.setOnClickListener(new ShareLayoutClickListener(this));

		praiseLayout = (LinearLayout) rootView
				.findViewById(R.id.layout_praise);

		praiseLayout.setOnClickListener(new PraiseLayoutClickListener(this));

		praiseIcon = (ImageView) rootView.findViewById(R.id.praise_icon);
		praiseCount = (TextView) rootView.findViewById(R.id.praise_count);

		excerptView = (MyTextView) headerView.findViewById(R.id.excerpt);
		sourceLinkView = (TextView) headerView.findViewById(R.id.source_link);
		dateView = (TextView) headerView.findViewById(R.id.date_text);
		titleView = (MyTextView) headerView.findViewById(R.id.title_text_view);

		coverImage = (ImageView) headerView.findViewById(R.id.cover_image);
		coverImage.setOnClickListener(new CoverImageClickListener(this));

		emptyView = (TextView) rootView
				.findViewById(R.id.news_detail_when_empty);

		// Hides the empty hint at once when the player already holds a news item.
		if (TWApplication.player != null
				&& TWApplication.player.getCurrentNews() != null) {
			emptyView.setVisibility(View.GONE);
		}

		// Headers are added before the adapter is set, so they sit above the comment rows.
		listView.addHeaderView(headerView);
		listView.addHeaderView(middleHeaderView);
		listView.setDividerHeight(0);
		listView.setAdapter(commentAdapter);
		// Stays hidden until bindNews shows it.
		listView.setVisibility(View.GONE);
		listView.setPullLoadEnable(true);

		listView.setOnScrollListener(new CommentListScrollListener(this, shareBar));

		listView.setXListViewListener(new CommentListRefreshListener(this));

		listView.setOnItemClickListener(new CommentItemClickListener(this));

		if (commentAdapter.getCount() > 0) {
		}

		headerShareLayout = (LinearLayout) middleHeaderView
				.findViewById(R.id.layout_share);

		headerShareLayout.setOnClickListener(new HeaderShareClickListener(this));// 分享按钮

		headerCommentLayout = (LinearLayout) middleHeaderView
				.findViewById(R.id.layout_picture);

		headerCommentLayout.setOnClickListener(new HeaderCommentClickListener(this));// 评论按钮

		headerPraiseLayout = (LinearLayout) middleHeaderView
				.findViewById(R.id.layout_praise);
		headerPraiseLayout.setOnClickListener(new HeaderPraiseClickListener(this));// 点赞按钮

		headerPraiseIcon = (ImageView) middleHeaderView
				.findViewById(R.id.praise_icon);
		headerPraiseCount = (TextView) middleHeaderView
				.findViewById(R.id.praise_count);

		// Cover height is 0.545 of the screen width, cut to an int; a 1080 px wide screen gives
		// 588 px.
		LinearLayout.LayoutParams coverLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				(int) (com.draranex.util.DisplayUtils.getScreenWidth(getActivity()) * 0.545));
		coverLayoutParams.gravity = Gravity.CENTER;
		coverImage.setLayoutParams(coverLayoutParams);

	}

	/**
	 * 
	 * 根据资讯来拉取评论数据
	 */
	final void loadComments() {
		// Without a network no request is sent, and the pull spinners are stopped so they do not
		// keep turning.
		if (!NetworkUtil.isNetworkAvailable(getActivity())) {
			stopListRefresh();
			return;
		}

		if (newsJson == null) {
			return;
		}

		Map<String, String> dataMap = new HashMap<String, String>();

		// The requested post id is also passed to the callback together with the fragment.
		String selectedPostId = newsJson.id;

		dataMap.put("post_id", selectedPostId);
		// uid is sent only when the user is logged in and the user object is loaded.
		if (UserPrefs.isLoggedIn(getActivity()) && TWApplication.currentUser != null) {
			dataMap.put("uid", TWApplication.currentUser.id);
		}
		dataMap.put("page", String.valueOf(currentPage));
		dataMap.put("accessToken", UserPrefs.getAccessToken(getActivity()));

		ApiClient.request(
				getActivity(),
				dataMap,
				"http://admin.newsapp.example/index.php/api/interface/commentList",
				new CommentListCallback(this, selectedPostId));

	}

	// Clears the list and resets to page 1 before reloading, so the first response fills an empty
	// list. The adapter is notified right after the clear so the list never shows rows that are no
	// longer in comments.
	final void refreshComments() {
		stopListRefresh();
		comments.clear();
		commentAdapter.notifyDataSetChanged();
		currentPage = 1;
		Log.e("refreshComment", "refreshComment");
		loadComments();
	}

	/*
	 * 停止下拉刷新和上拉加载
	 */
	final void stopListRefresh() {
		listView.stopRefresh(); // 停止刷新
		listView.stopLoadMore(); // 停止加载
	}

	/**
	 * 回复评论，传递参数到评论窗口
	 */
	final void replyComment() {
		// A reply needs a logged-in user; otherwise a toast is shown and the panel stays open.
		if (TWApplication.currentUser == null) {
			Toast.makeText(getActivity(), "您未登录", Toast.LENGTH_SHORT).show();
			return;
		}
		if (TWApplication.player == null) {
			return;
		}
		NewsJson currentNews = TWApplication.player.getCurrentNews();
		Comments commentToReply = comments.get(selectedCommentIndex);
		if (currentNews == null || commentToReply == null) {
			return;
		}

		String postId = currentNews.id;
		String uid = commentToReply.uid;
		String commentId = commentToReply.id;

		Intent intent = new Intent(getActivity(), CommenContentstActivity.class);

		intent.putExtra("post_id", postId);
		intent.putExtra("to_uid", uid);
		intent.putExtra("newsjson", currentNews);
		// comment_id is added only when the comment has one; post_id, to_uid and the news are
		// always sent.
		if (commentId != null) {
			intent.putExtra("comment_id", commentId);
		}

		// From Lollipop on, the window uses Explode transitions and a scene animation; older
		// versions start the activity plainly and slide it in from the bottom.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			getActivity().getWindow().setExitTransition(new Explode());
			getActivity().getWindow().setEnterTransition(new Explode());
			ActivityOptions options = ActivityOptions
					.makeSceneTransitionAnimation(getActivity());
			getActivity().startActivity(intent, options.toBundle());
		} else {
			startActivity(intent);
			getActivity().overridePendingTransition(R.anim.tw_in_from_bottom,
					R.anim.tw_push_out_to_buttom);
		}

		// Closes the panel, which was open when the action was picked.
		toggleCommentPanel();
	}

	final void deleteComment() {
		// The panel is closed and the loading dialog shown before the request; closing leaves
		// selectedCommentIndex unchanged, so the lookup below still finds the chosen comment.
		toggleCommentPanel();
		loadingDialog.show();

		Comments commentToDelete = comments.get(selectedCommentIndex);

		Map<String, String> param = new HashMap<String, String>();
		param.put("accessToken", UserPrefs.getAccessToken(getActivity()));
		param.put("id", commentToDelete.id);

		ApiClient.request(
				getActivity(),
				param,
				"http://admin.newsapp.example/index.php/api/interface/delComment",
				new DeleteCommentCallback(this));
	}

	/**
	 * 切换弹出式评论面板的显示状态
	 */
	final void toggleCommentPanel() {
		// Closing hides the mask and panel at once with no animation; opening slides the panel in.
		if (isCommentPanelShown) {
			commentMask.setVisibility(View.GONE);
			commentPanel.setVisibility(View.GONE);
			isCommentPanelShown = false;
			if (callback != null) {
				callback.onCommentPanelToggled(false);
			}
		} else {
			Animation slideInBottomAnimation = AnimationUtils.loadAnimation(
					getActivity(), R.anim.comment_panel_in);
			commentMask.setVisibility(View.VISIBLE);
			commentPanel.setVisibility(View.VISIBLE);
			commentPanel.startAnimation(slideInBottomAnimation);

			isCommentPanelShown = true;
			if (callback != null) {
				callback.onCommentPanelToggled(true);
			}

			// The same button is reused for both actions, so its text, color and listener are
			// rewritten on every opening according to isOwnComment.
			if (isOwnComment) {
				TextView deleteButton = (TextView) rootView
						.findViewById(R.id.delete_comment_button);
				deleteButton.setTextColor(Color.RED);
				deleteButton.setText("删除");

				deleteButton.setOnClickListener(new DeleteCommentClickListener(this));
			} else {
				TextView deleteButton = (TextView) rootView
						.findViewById(R.id.delete_comment_button);

				deleteButton.setTextColor(getResources().getColor(
						R.color.highColor));
				deleteButton.setText("回复");
				deleteButton.setOnClickListener(new ReplyCommentClickListener(this));
			}

		}
	}

	/**
	 * 根据资讯的 ac_id 拉取相关活动的数据
	 */
	private void loadActInfo() {
		if (newsJson == null) {
			return;
		}
		// Clears the previous activity data first so nothing stale stays when this news has no
		// activity.
		anchor = null;
		part = null;
		Map<String, String> params = new HashMap<String, String>();
		String acId = "";
		String url = "";
		// post_news holds the activity id; null, empty or "0" all mean there is none and no
		// request is made.
		if (newsJson.post_news != null && !newsJson.post_news.isEmpty()
				&& !newsJson.post_news.equals("0")) {
			acId = newsJson.post_news;
			url = "http://admin.newsapp.example/index.php/api/interface/Act";
			params.put("ac_id", acId);
		}

		// Set even when no activity exists, so currentAcId is then the empty string.
		currentAcId = acId;

		if (!acId.isEmpty()) {
			ApiClient.request(getActivity(), params, url, new ActInfoCallback(this));
		}

	}

	/**
	 * 显示闻的内容
	 */
	final void bindNews() {
		// Always rereads the current news from the player rather than keeping the old newsJson.
		// When the player exists but holds no news, the views stay as they were.
		if (TWApplication.player != null) {
			newsJson = TWApplication.player.getCurrentNews();
			if (newsJson != null) {
				if (shareLayout != null)
					shareLayout.setVisibility(View.GONE);
				if (favLayout != null)
					favLayout.setVisibility(View.GONE);

				// Closes an open panel without animation and without telling the callback.
				if (isCommentPanelShown) {
					isCommentPanelShown = false;
					commentPanel.setVisibility(View.GONE);
					commentMask.setVisibility(View.GONE);
				}

				loadActInfo();

				excerptView.setText(newsJson.post_excerpt);
				excerptView.invalidate();
				String postDate = newsJson.post_date;
				if (postDate != null && !postDate.isEmpty()) {
					// post_date is read as a count of seconds through Integer, so a non-numeric
					// value or one beyond int range leaves 0. For example, "1500000000" is
					// formatted by DateUtils, while "abc" is shown as it stands. An empty date
					// leaves the previous text in place.
					long seconds = 0L;
					try {
						seconds = Integer.valueOf(postDate).intValue();
					} catch (Exception e) {

					}
					if (seconds > 0L) {
						dateView.setText("日期："
								+ com.draranex.util.DateUtils.format(seconds)
								+ "  来自:" + newsJson.post_lai);
					} else {
						dateView.setText("日期：" + newsJson.post_date + "  来自:"
								+ newsJson.post_lai);
					}

				}

				// The source link shows and gets a listener only when the news has a non-empty
				// url.
				if (newsJson.url == null || "".equals(newsJson.url)) {
					sourceLinkView.setVisibility(View.GONE);
				} else {
					sourceLinkView.setVisibility(View.VISIBLE);
					sourceLinkView.setOnClickListener(new SourceLinkClickListener(this));
				}

				titleView.setText(newsJson.post_title);
				imageLoader.displayImage(newsJson.simpleImage, coverImage, imageOptions);

				emptyView.setVisibility(View.GONE);

				emptyView.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
				headerLayout.setVisibility(View.VISIBLE);

				commentAdapter.notifyDataSetChanged();

				// A news item already in praisedNewsIds shows both praise controls selected and
				// blue and disables them, so it cannot be praised twice from here.
				if (TWApplication.praisedNewsIds.contains(newsJson.id)) {
					this.praiseIcon.setSelected(true);
					headerPraiseIcon.setSelected(true);
					headerPraiseCount.setTextColor(getResources().getColor(
							R.color.blue));
					praiseCount.setTextColor(getResources().getColor(
							R.color.blue));
					praiseLayout.setEnabled(false);
					headerPraiseLayout.setEnabled(false);
				} else {
					this.praiseIcon.setSelected(false);
					headerPraiseIcon.setSelected(false);
					headerPraiseCount.setTextColor(getResources().getColor(
							R.color.highColor));
					praiseCount.setTextColor(getResources().getColor(
							R.color.highColor));
					praiseLayout.setEnabled(true);
					headerPraiseLayout.setEnabled(true);

				}

				// A missing or non-numeric praisenum is shown as 0 on both counters.
				int praiseCountInt = 0;

				try {
					praiseCountInt = Integer.valueOf(newsJson.praisenum);
				} catch (Exception e) {
				}
				headerPraiseCount.setText("" + praiseCountInt);
				praiseCount.setText("" + praiseCountInt);

			}
		} else {
			// With no player at all, only the empty hint is visible.
			emptyView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
			headerLayout.setVisibility(View.GONE);
		}
	}

	/*
	 * 应用标题的大小
	 */
	private void applyFontSize() {

		// fontSizeIndex must be a valid index into all three arrays; the default of 3 from
		// onResume needs arrays of at least four entries.
		excerptView.setTextSize(excerptSizes[fontSizeIndex]);
		excerptView.setText(excerptView.getText());

		dateView.setTextSize(dateSizes[fontSizeIndex]);
		dateView.setText(dateView.getText());

		titleView.setTextSize(titleSizes[fontSizeIndex]);
		titleView.setText(titleView.getText());
	}

	/**
	 * 复制选中的评论
	 */
	final void copySelectedComment() {
		// Copies only the text of the comment at selectedCommentIndex and confirms with a toast.
		Comments comment = comments.get(selectedCommentIndex);
		ClipData clip = ClipData.newPlainText("copied text", comment.content);
		clipboardManager.setPrimaryClip(clip);
		Toast.makeText(getActivity(), "复制成功", Toast.LENGTH_SHORT).show();
	}

	/*
	 * 注册几个广播器 1)更新播放条 2)资讯过大的提醒
	 */
	private void registerReceivers() {

		// Both receivers are registered on the activity in onCreate and unregistered from it in
		// onDestroy.
		updatePlayBarReceiver = new UpdatePlayBarReceiver(this);

		getActivity().registerReceiver(updatePlayBarReceiver,
				new IntentFilter("com.twapp.updatePlayBar"));

		toolLargeWarningReceiver = new NewsTooLargeReceiver(this);

		getActivity().registerReceiver(toolLargeWarningReceiver,
				new IntentFilter("com.twapp.newsIsToolLargeWarning"));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.fragment_news_detail, container,
				false);

		// The inflater is stored before initViews, which uses it to inflate the two list headers.
		this.inflater = inflater;
		initViews();
		bindNews();

		return rootView;
	}

	protected void unregisterReceivers() {
		if (updatePlayBarReceiver != null) {
			getActivity().unregisterReceiver(updatePlayBarReceiver);
		}

		if (toolLargeWarningReceiver != null) {
			getActivity().unregisterReceiver(toolLargeWarningReceiver);
		}
	}

	/**
	 * 根据下标来滚动闻页
	 * 
	 * @param index
	 *            下标位置
	 */
	public void scrollToPosition(int index) {
		if (listView != null) {
			listView.setSelection(index);
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only an OK result for request 123 with a known uid refreshes the follow label from
		// FollowCache; any other result leaves it unchanged.
		if (resultCode == Activity.RESULT_OK && requestCode == 123
				&& currentUid != null && !currentUid.isEmpty()) {
			if (FollowCache.isFollowed(currentUid)) {
				followButton.setText("取消");
			} else {
				followButton.setText("关注");
			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onAttach(Context context) {
		// The host context must implement ShareListener, or this cast throws ClassCastException.
		hostCallback = (ShareListener) context;
		super.onAttach(context);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Options are built before the receivers, and both are ready before onCreateView.
		initOptions();
		registerReceivers();
	}

	public void setCallback(FragmentCallback callback) {
		this.callback = callback;
	}

	public void clearCallback() {
		this.callback = null;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Every start requests page 1 again.
		currentPage = 1;
		loadComments();
	}

	@Override
	public void onResume() {
		super.onResume();
		SharedPreferences sp = getActivity().getSharedPreferences("setting", Context.MODE_PRIVATE);
		// The "fontSize" setting is read again on each resume, with 3 as the default, so a change
		// made elsewhere applies when the user comes back.
		fontSizeIndex = sp.getInt("fontSize", 3);
		applyFontSize();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (rotateView != null) {
			// The rotating follow view is released before the receivers are removed.
			rotateView.release();
		}
		unregisterReceivers();
	}

}
