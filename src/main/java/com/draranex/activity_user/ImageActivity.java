/*
 * Shows one full-screen zoomable image: the bitmap passed in the intent, or app_default, is
 * displayed at once while LoadImageTask loads the image at the "image" URL. Taps and long presses
 * go to listener objects given this activity, and a popup menu holds a save item. onDestroy
 * recycles the bitmap and cancels both tasks.
 */
package com.draranex.activity_user;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draranex.R;
import com.draranex.view.LoadingDialog;
import com.draranex.view.ZoomImageView;

public class ImageActivity extends AppCompatActivity {
    String imageUrl;
	Bitmap bitmap;
    LoadingDialog loadingDialog;
   	RelativeLayout rootLayout;
	private LoadImageTask loadTask;
	private TextView menuSaveText;
	
	PopupWindow popupMenu;
	ZoomImageView zoomImageView;
	View progressView;

	@Override
	public void onBackPressed() {
		finish();
		// Closes with the exit animation and no enter animation for the screen underneath.
		overridePendingTransition(0, R.anim.img_activity_finish_anim);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_activity);
		
		//获取传入的数据
		imageUrl = getIntent().getStringExtra("image");
		bitmap = getIntent().getParcelableExtra("bitmap");
		// Only the URL survives recreation; the bitmap is read from the intent again.
		if(savedInstanceState != null) {
			imageUrl = savedInstanceState.getString("image");
		}
		
		rootLayout = (RelativeLayout) findViewById(R.id.rl_imgActivity);

		//初始化控件
		zoomImageView = (ZoomImageView) findViewById(R.id.img_normal);
		//加载弹出菜单布局
		View contentView = this.getLayoutInflater().inflate(R.layout.menu_popup_window, null);
		//创建弹出菜单
		popupMenu = new PopupWindow(contentView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
		// The fourth constructor argument makes the popup focusable; the background drawable set
		// next lets older releases dismiss it on an outside touch or back.
		popupMenu.setTouchable(true);
		popupMenu.setBackgroundDrawable(getResources().getDrawable(R.drawable.popup_window_bg));
		popupMenu.setOnDismissListener(new PopupDismissListener(this));
		
		progressView = findViewById(R.id.progress_layout);
		progressView.setVisibility(View.GONE);
		//获取菜单项
		menuSaveText = (TextView) contentView.findViewById(R.id.tx_save);
		//为菜单项添加监听器
		menuSaveText.setOnClickListener(new SaveMenuClickListener(this));
		
		zoomImageView.setOnZoomImageViewLongClickListener(new ImageLongClickListener(this));
		zoomImageView.setOnZoomImageViewClickListener(new ImageClickListener(this));
		
		// Falls back to app_default, so the view never starts without an image.
		if(bitmap == null) bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.app_default);
		zoomImageView.setImage(bitmap);
		
		//加载等待框
		loadingDialog = new LoadingDialog(this);
		//异步线程加载图像
		loadTask = new LoadImageTask(this);
		loadTask.execute(imageUrl);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// recycle frees the pixel memory right away; clearing the field stops later code from
		// reusing the recycled bitmap.
		if(bitmap != null) {
			bitmap.recycle();
			bitmap = null;
		}
		zoomImageView = null;
		if(loadTask != null) {
			// cancel(true) also interrupts a task that is already running.
			loadTask.cancel(true);
			loadTask = null;
		}
		if(saveTask != null) {
			saveTask.cancel(true);
			saveTask = null;
		}
	}
	
	/**
	 * Cancelled in onDestroy when not null.
	 */
	SaveImageTask saveTask;

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		
		outState.putString("image", imageUrl);
	}
}
