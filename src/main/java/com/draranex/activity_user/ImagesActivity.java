/*
 * Shows a swipeable set of images in a HackyViewPager, one page per URL, starting at a chosen
 * position. Callers open it through startWithUrls (a list) or startWithStrings (an array).
 * initAdapter reads those extras, lets a non-empty array win over the list, creates the loader and
 * the pager adapter, and selects the start page. onSaveInstanceState stores the position, list and
 * array, and onCreate reads them back.
 */
package com.draranex.activity_user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.draranex.R;
import com.draranex.images.HackyViewPager;
import com.draranex.images.ImageDetailFragment;

import java.util.ArrayList;

public class ImagesActivity extends AppCompatActivity {
    private int currentPosition;

	private String[] imageStrings;
	
	private HackyViewPager viewPager;
	private ImagePagerAdapter pagerAdapter;
	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;
	
	ArrayList<String> imageUrls;
	
	ArrayList<ImageDetailFragment> fragments;
	
	
	private void initViews() {
		viewPager = (HackyViewPager) findViewById(R.id.pager);
	}

	/**
	 * The intent must carry a non-empty imageStrings array or an imageUrls list. E.g. imageStrings
	 * {"a", "b"} with position 1 gives two pages, opening on "b".
	 */
	private void initAdapter() {
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
		displayOptions = new DisplayImageOptions.Builder()
												.showImageOnLoading(R.drawable.app_default)
												.showImageOnFail(R.drawable.app_default)
												.showImageForEmptyUri(R.drawable.app_default)
												.imageScaleType(ImageScaleType.EXACTLY)
												.cacheInMemory(false)
												.cacheOnDisk(true)
												.build();
		imageUrls = new ArrayList<String>();
		fragments = new ArrayList<ImageDetailFragment>();
		imageUrls = getIntent().getStringArrayListExtra("imageUrls");
		imageStrings = getIntent().getStringArrayExtra("imageStrings");
		// A non-empty array replaces whatever list came in; an empty array leaves the list in use.
		if(imageStrings != null && imageStrings.length > 0){
			imageUrls =  new ArrayList<>();
			for(String str : imageStrings) imageUrls.add(str);
		}
		currentPosition = getIntent().getIntExtra("position", 0);
		// One ImageDetailFragment is made per URL and kept in fragments; the pager adapter itself
		// is given the URL list.
		for(int i = 0; i < imageUrls.size(); i++) {
			fragments.add(ImageDetailFragment.newInstance(imageUrls.get(i)));
		}
		
		pagerAdapter = new ImagePagerAdapter(this, getSupportFragmentManager(), imageUrls);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(currentPosition);
	}
	
	@Override
	public void onBackPressed() {
		// Closes with the exit animation and no enter animation for the screen underneath.
		finish();
		overridePendingTransition(0, R.anim.img_activity_finish_anim);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.images_activity);

		initViews();
		
		initAdapter();
		
		// Overwrites the fields with the values saved by onSaveInstanceState, using the same
		// array-over-list rule as initAdapter.
		if(savedInstanceState != null) {
			imageStrings = savedInstanceState.getStringArray("imageStrings");
			imageUrls = savedInstanceState.getStringArrayList("imageUrls");
			if(imageStrings != null && imageStrings.length > 0){
				imageUrls =  new ArrayList<>();
				for(String str : imageStrings) imageUrls.add(str);
			}
			currentPosition = savedInstanceState.getInt("position");
		}
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Stores both forms, so either entry point can be read back from the bundle.
		outState.putInt("position", currentPosition);
		outState.putStringArrayList("imageUrls", imageUrls);
		outState.putStringArray("imageStrings", imageStrings);
	}
	
	/**
	 * Puts the list under "imageUrls" and the start page under "position", the keys initAdapter
	 * reads.
	 */
	public static void startWithUrls(Context context, ArrayList<String> urls, int position){
		Intent intent = new Intent(context, ImagesActivity.class);
		intent.putExtra("position", position);
		intent.putStringArrayListExtra("imageUrls", urls);
		context.startActivity(intent);
	}
	
	/**
	 * Puts the array under "imageStrings"; initAdapter turns it into the URL list.
	 */
	public static void startWithStrings(Context context, String[] strs, int position){
		Intent intent = new Intent(context, ImagesActivity.class);
		intent.putExtra("position", position);
		intent.putExtra("imageStrings", strs);
		context.startActivity(intent);
	}
}
