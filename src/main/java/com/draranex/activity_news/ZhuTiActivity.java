/*
 * Shows the news for one theme. The ThemeNewsJson is read from the "themeNewsJson" extra or, on
 * recreation, from the saved bundle, and handed to a ZhuTiNewsFragment. When no theme is
 * available, the activity shows a toast and finishes. onSaveInstanceState writes the theme back
 * under the same key, and imageLoader, displayOptions and the title views are inherited from
 * BaseActivity.
 */
package com.draranex.activity_news;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.draranex.R;
import com.draranex.base.BaseActivity;
import com.draranex.fragment.ZhuTiNewsFragment;
import com.draranex.objectModel.ThemeNewsJson;

public class ZhuTiActivity extends BaseActivity {
	private ThemeNewsJson themeNews;

	private void initImageLoader() {
		// Initialises the shared ImageLoader with the application context. The options use
		// defaultpic for loading, failure and empty URIs, with memory and disk caching.
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.defaultpic)
				.showImageOnFail(R.drawable.defaultpic)
				.showImageForEmptyUri(R.drawable.defaultpic)
				.imageScaleType(ImageScaleType.EXACTLY).cacheInMemory(true)
				.cacheOnDisk(true).build();
	}

	private void initTitle() {
		titleView.setText("专题新闻");
		rightButton.setVisibility(View.GONE);
	}

	private void initViews() {
		dividerView = findViewById(R.id.view_divider);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zhuti);
		themeNews = getIntent().getParcelableExtra("themeNewsJson");
		// A saved bundle overrides the intent value. If the bundle holds no theme, themeNews
		// becomes null and the activity takes the error path below.
		if (savedInstanceState != null) {
			themeNews = savedInstanceState.getParcelable("themeNewsJson");
		}
		initTitle();
		initImageLoader();
		initViews();
		if (themeNews != null) {
			ZhuTiNewsFragment fragment = new ZhuTiNewsFragment();
			fragment.setTheme(themeNews);
			// replace swaps out any fragment the framework restored into frame_layout, so a fresh
			// fragment carrying the current theme is shown after recreation.
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.frame_layout, fragment).commit();
		} else {
			Toast.makeText(this, "抱歉，数据错误", Toast.LENGTH_SHORT).show();
			finish();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Written under the same key onCreate reads, so the theme survives recreation.
		outState.putParcelable("themeNewsJson", themeNews);
		super.onSaveInstanceState(outState);
	}

}
