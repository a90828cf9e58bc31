/*
 * Shows one zoomable image, loaded from a web address or a local file path passed in through the
 * fragment arguments. newInstance stores the path under "url". onCreate reads it back and builds
 * the loader options. onCreateView inflates the page, attaches PhotoView tap and scale listeners,
 * and prepares a popup whose button carries the save listener. onActivityCreated then starts the
 * load into the image view, so imageUrl must be non-null by that point.
 */
package com.draranex.images;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.draranex.R;
import com.draranex.activity_user.SaveImageTask;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ImageDetailFragment extends Fragment {

	/**
	 * 图片网络路径或者本地路径
	 */
	String imageUrl;
	ImageView imageView;
	PhotoViewAttacher photoAttacher;
	ProgressBar progressBar;

	// 弹窗中的操作按钮
	private TextView popupActionText;
	PopupWindow popupWindow;
	View overlayView;

	private DisplayImageOptions displayOptions;
	SaveImageTask saveTask;

	// 带参数创建实例
	public static ImageDetailFragment newInstance(String imageUrl) {
		final ImageDetailFragment fragment = new ImageDetailFragment();
		final Bundle args = new Bundle();
		//网络路径或者本地路径
		args.putString("url", imageUrl);
		// The path lives in the arguments Bundle, so onCreate can read it again when the system
		// recreates the fragment.
		fragment.setArguments(args);
		return fragment;
	}

	// Screen initiation
	// 最开始
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		final View v = inflater.inflate(R.layout.item_pager_image, container, false);
		overlayView = v.findViewById(R.id.overlay);
		imageView = (ImageView) v.findViewById(R.id.image);
		// The attacher adds pinch zoom to imageView. Each listener is given this fragment, and one
		// more is attached to the popup's dismiss and to its action button.
		photoAttacher = new PhotoViewAttacher(imageView);
		photoAttacher.setOnPhotoTapListener(new PhotoTapListener(this));
		photoAttacher.setOnScaleChangeListener(new PhotoScaleListener(this));
		progressBar = (ProgressBar) v.findViewById(R.id.loading);

		// 弹窗
		View popUpView = getActivity().getLayoutInflater().inflate(R.layout.imagedetail_popup, null);
		// The final true makes the popup focusable. The background drawable is set right after it.
		popupWindow = new PopupWindow(popUpView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
		popupWindow.setTouchable(true);
		popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.gallery_reuse_overlay));
		popupWindow.setOnDismissListener(new PopupDismissListener(this));
		popupActionText = (TextView) popUpView.findViewById(R.id.popup_action_button);
		popupActionText.setOnClickListener(new SaveImageClickListener(this));

		return v;
	}

	// 加载数据1
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Fragments run onCreate before onCreateView and onActivityCreated, so imageUrl and
		// displayOptions are ready when the load starts. The options use one placeholder for
		// loading, failure and an empty URI, and they cache on disk but not in memory.
		super.onCreate(savedInstanceState);
		//获得newInstance方法中传来的参数
		imageUrl = getArguments() != null ? getArguments().getString("url") : null;
		//获得显示的参数
		displayOptions = new DisplayImageOptions.Builder().
                showImageOnLoading(R.drawable.loding).
				showImageOnFail(R.drawable.loding).
				showImageForEmptyUri(R.drawable.loding).
				imageScaleType(ImageScaleType.EXACTLY).
				cacheInMemory(false).
				cacheOnDisk(true).
				build();
	}

	// 加载数据2
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
        //判断路径包不包含（"http:"或"https:"）
		if (!imageUrl.contains("http:") && !imageUrl.contains("https:")) {
			//加载本地图片
			ImageLoader.getInstance().displayImage("file://" + imageUrl, imageView, displayOptions, new LocalImageLoadListener(this));
		} else {
			ImageLoader.getInstance().displayImage(imageUrl, imageView, displayOptions, new RemoteImageLoadListener(this));
		}
	}
}
