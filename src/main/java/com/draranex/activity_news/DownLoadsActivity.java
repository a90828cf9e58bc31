/*
 * Lists the news stored under the "download" key in DataManager, sorted, in a ListView with a
 * custom action-bar header and a bottom edit bar. onCreate sets the layout, builds the header,
 * then runs initViews, which loads the list through refreshList, and finally registers two
 * broadcast receivers; onDestroy unregisters them. Fields such as downloadList, selectedIndex,
 * isEditMode and selectedNews are package-private, and the click listeners and the adapter are
 * each constructed with this activity. onResume moves the highlighted row to the player's current
 * news and shows emptyImage while DownloadManager2.downloadTasks is non-empty.
 */
package com.draranex.activity_news;

import android.annotation.SuppressLint;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.draranex.R;
import com.draranex.data.DataManager;
import com.draranex.dialog.ShareDialog;
import com.draranex.objectModel.NewsJson;
import com.draranex.twApplication.TWApplication;
import com.draranex.util.DownloadManager2;
import com.umeng.analytics.MobclickAgent;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint({ "InflateParams", "UseSparseArrays", "NewApi" })
public class DownLoadsActivity extends AppCompatActivity {
	private TWApplication application;
	private View headerView;
	private TextView titleText;
	private RelativeLayout backLayout;
	private RelativeLayout rightLayout;
	private ImageView emptyImage;
	private TextView selectButton;
	private TextView manageButton;
	private TextView deleteButton;
	private ListView listView;
	private TextView emptyText;
	DownloadAdapter adapter;
	List<NewsJson> downloadList;
	TextView editButton;
	RelativeLayout bottomLayout;
	// Index of the highlighted row in downloadList; -1 means none. It is set by findPosition and
	// reset to -1 in onResume when the player is on another list.
	int selectedIndex = -1;
	ImageLoader imageLoader;
	DisplayImageOptions displayOptions;
	boolean isEditMode = false;
	boolean isAllSelected = false;
	Map<Integer, NewsJson> selectedNews = new HashMap<Integer, NewsJson>();
	private NewsTitleReceiver newsTitleReceiver;
	private DownloadCompleteReceiver downloadReceiver;
	DataManager newsDatabase;
	ShareDialog shareDialog;

	// Scans downloadList linearly and matches by id with equals, not by object identity, stopping
	// at the first hit. With ids [a, b, c] and a news item whose id is b, selectedIndex becomes 1.
	// A null news or an id with no match leaves selectedIndex at its previous value.
	void findPosition(NewsJson news) {
		if (news != null) {
			for (int i = 0; i < downloadList.size(); i++) {
				if (downloadList.get(i).id.equals(news.id)) {
					selectedIndex = i;
					break;
				}
			}
		}
	}

	// Swaps the default action bar content for the list_header layout, then finds its views inside
	// headerView rather than in the content layout.
	private void initHeader() {
		getSupportActionBar().setDisplayHomeAsUpEnabled(false);
		getSupportActionBar().setHomeButtonEnabled(false);
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		headerView = this.getLayoutInflater()
				.inflate(R.layout.list_header, null);
		getSupportActionBar().setCustomView(headerView);
		titleText = (TextView) headerView.findViewById(R.id.text_bar_title);
		titleText.setText("下载管理");
		backLayout = (RelativeLayout) headerView
				.findViewById(R.id.layout_bar_left);
		rightLayout = (RelativeLayout) headerView
				.findViewById(R.id.layout_bar_right_edit);
		selectButton = (TextView) headerView
				.findViewById(R.id.button_bar_right_select);
		manageButton = (TextView) headerView
				.findViewById(R.id.button_bar_right_manage);
		// emptyImage lives in the header view; onResume toggles its visibility from the download
		// task count.
		emptyImage = (ImageView) headerView
				.findViewById(R.id.image_download_empty);
		backLayout.setOnClickListener(new CloseClickListener(this));
		selectButton.setOnClickListener(new SelectClickListener(this));
		rightLayout.setVisibility(View.VISIBLE);
		// A View keeps only its last click listener, so this BackClickListener replaces the
		// CloseClickListener set above.
		backLayout.setOnClickListener(new BackClickListener(this));
		selectButton.setBackgroundResource(R.drawable.selector_select);
		manageButton.setBackgroundResource(R.drawable.selector_manage);
		manageButton.setOnClickListener(new ManageClickListener(this));
		
	}

	private void initViews() {
		// Initialises the shared ImageLoader singleton with the default configuration for this
		// context.
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration.createDefault(this));
		// defaultpic is shown while loading, on failure and for an empty URI; images are cached in
		// both memory and disk.
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.defaultpic)
				.showImageOnFail(R.drawable.defaultpic)
				.showImageForEmptyUri(R.drawable.defaultpic)
				.imageScaleType(ImageScaleType.EXACTLY).cacheInMemory(true)
				.cacheOnDisk(true).build();
		bottomLayout = (RelativeLayout) findViewById(R.id.layout_bottom_edit);
		editButton = (TextView) findViewById(R.id.button_favorite_edit);
		deleteButton = (TextView) findViewById(R.id.button_favorite_delete);
		shareDialog = new ShareDialog();
		shareDialog.setCancelable(true);
		editButton.setOnClickListener(new EditClickListener(this));
		deleteButton.setOnClickListener(new DeleteClickListener(this));
		listView = (ListView) findViewById(R.id.list_downloads);
		listView.setDividerHeight(0);
		listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		emptyText = (TextView) findViewById(R.id.text_download_empty);
		listView.setOnItemClickListener(new ItemClickListener(this));
		listView.setOnItemLongClickListener(new ItemLongClickListener(this));
		// Registers with the application; the matching removeActivity call is in onDestroy.
		application = (TWApplication) getApplication();
		application.addActivity(this);
		newsDatabase = DataManager.getInstance(this);
		// Must follow the assignments of listView and emptyText, because refreshList uses both.
		refreshList();
	}

	// Reloads the "download" list and sorts it by NewsJson's natural order. The empty text shows
	// only while the list is empty. The adapter is created on the first call; later calls
	// only notify it.
	final void refreshList() {
		downloadList = newsDatabase.getNewsList("download");
		Collections.sort(downloadList);
		if (downloadList.size() != 0) {
			emptyText.setVisibility(View.GONE);
		} else {
			emptyText.setVisibility(View.VISIBLE);
		}
		if (adapter == null) {
			adapter = new DownloadAdapter(this);
			listView.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
	}

	// The null checks stop a second registration of the same receiver. Each receiver listens for
	// one custom action string.
	private void registerReceivers() {
		if(newsTitleReceiver==null){
			newsTitleReceiver = new NewsTitleReceiver(this);
			registerReceiver(newsTitleReceiver, new IntentFilter(
					"com.twapp.newsTitleSelectedReceiver"));
		}
		if(downloadReceiver==null){
			downloadReceiver = new DownloadCompleteReceiver(this);
			registerReceiver(downloadReceiver, new IntentFilter(
					"com.twapp.downloadComplete"));
		}
	}

	// Assumes both receivers were registered in onCreate; it runs only from onDestroy.
	private void unregisterReceivers() {
		unregisterReceiver(newsTitleReceiver);
		unregisterReceiver(downloadReceiver);
	}

	final void closeActivity() {
		finish();
	}

	@Override
	public void onBackPressed() {
		closeActivity();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setContentView must come first, because initViews looks up views in the content layout.
		setContentView(R.layout.activity_downloads);
		initHeader();
		initViews();
		registerReceivers();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	protected void onDestroy() {
		unregisterReceivers();
		application.removeActivity(this);
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		MobclickAgent.onPause(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		// When the player's list type is "download", the highlighted row follows the current
		// news. Any other list type clears it. If the player or list type is null, the previous
		// index stays.
		if (TWApplication.player != null
				&& TWApplication.player.getListType() != null) {
			if (TWApplication.player.getListType().equals("download")) {
				findPosition(TWApplication.player.getCurrentNews());
			} else {
				selectedIndex = -1;
			}
		}
		// adapter is non-null here because onCreate, which runs before onResume, creates it
		// through initViews and refreshList.
		adapter.notifyDataSetChanged();
		// The image is shown while at least one download task exists, for example one queued task,
		// and hidden at zero.
		if (DownloadManager2.downloadTasks.size() > 0) {
			emptyImage.setVisibility(View.VISIBLE);
		} else {
			emptyImage.setVisibility(View.GONE);
		}
		// The Umeng analytics calls are paired: onResume here and onPause in onPause.
		MobclickAgent.onResume(this);
		super.onResume();
	}

}
