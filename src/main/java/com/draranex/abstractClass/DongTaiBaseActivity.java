/*
 * Shared base for the shared-message screens. onCreate gets the image loader singleton,
 * initialises it and builds two display option sets, which subclasses and their adapters read from
 * the public fields. onResume toggles an optional mask view. onCreate does not touch the view
 * fields, avatarOptions or the contents of sharedMessages, so a subclass has to set whatever it
 * uses.
 */
package com.draranex.abstractClass;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draranex.R;
import com.draranex.objectModel.SharedMessage;
import com.draranex.twApplication.TWApplication;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

/** Base of the shared-message screens (friends' feed, home page). */
public abstract class DongTaiBaseActivity extends AppCompatActivity {
	public TextView titleView, subtitleView, rightButton;
	public RelativeLayout headerLayout;
	public LinearLayout contentLayout;
	public Toolbar toolbar;
	public View nightModeMask;
	/**
	 * Starts empty and is never replaced here, so an adapter can keep this same list reference.
	 */
	public List<SharedMessage> sharedMessages = new ArrayList<SharedMessage>();
	public ImageLoader imageLoader;
	public DisplayImageOptions avatarOptions, coverOptions, imageOptions;

	// The friends' feed uses these; IHomePagerActivity makes its own three.
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This is the one loader instance that every screen calling ImageLoader.getInstance()
		// shares.
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration.createDefault(this));
		// Cover images show the same default drawable while loading, for an empty URI and on
		// failure, and they are cached in memory and on disk.
		coverOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.defaultimage)
				.showImageForEmptyUri(R.drawable.defaultimage).showImageOnFail(R.drawable.defaultimage)
				.cacheInMemory(true).cacheOnDisk(true).build();
		// Same fallback and caching as covers, but with the default avatar drawable and a 99-pixel
		// corner radius, so pictures up to 198 pixels across come out fully round.
		imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.avatar_default)
				.showImageForEmptyUri(R.drawable.avatar_default).showImageOnFail(R.drawable.avatar_default)
				.cacheInMemory(true).cacheOnDisk(true).displayer(new RoundedBitmapDisplayer(99)).build();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// When no subclass has set the mask, resuming does nothing. Its visibility follows
		// TWApplication.showAdBanner, which is read again on every resume, so a change made while
		// another screen was in front takes effect on return.
		if (nightModeMask != null) {
			nightModeMask.setVisibility(TWApplication.showAdBanner ? View.VISIBLE : View.GONE);
		}
	}
}
