/*
 * Search screen that hosts a SearchNewsItemFragment under the title bar provided by BaseActivity,
 * whose inherited views are configured here before the fragment is attached.
 */
package com.draranex.activity_news;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup.LayoutParams;

import com.draranex.R;
import com.draranex.base.BaseActivity;
import com.draranex.fragment.SearchNewsItemFragment;

@SuppressLint("InflateParams")
public class SearchNewsActivity extends BaseActivity {
	SearchNewsItemFragment newsFragment;

	private void initTitleBar() {
		titleView.setText("新闻搜索");
		rightButton.setVisibility(View.VISIBLE);
		rightText.setText("编辑");
		// With wrap_content the label's width fits the "编辑" text.
		rightText.getLayoutParams().width = LayoutParams.WRAP_CONTENT;
		// The click listener is constructed with this activity.
		rightButton.setOnClickListener(new RightButtonClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_news);
		initTitleBar();
		dividerView = findViewById(R.id.view_divider);
		// On recreation the restored fragment is kept; a new one is added only if none was restored.
		newsFragment = (SearchNewsItemFragment) getSupportFragmentManager().findFragmentById(R.id.frame_layout);
		if (newsFragment == null) {
			newsFragment = new SearchNewsItemFragment();
			getSupportFragmentManager().beginTransaction()
					.add(R.id.frame_layout, newsFragment).commit();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The settings item is reported as handled without any further action; other items go to
		// the superclass.
		if (item.getItemId() == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
