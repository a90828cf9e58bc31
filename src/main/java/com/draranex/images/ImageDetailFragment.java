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

import com.b.a.b.d_2;
import com.b.a.b.f_2;
import com.b.a.b.g_2;
import com.draranex.R;
import com.draranex.activity_user.UserHelper;
import com.draranex.images.photoview.PhotoViewAttacher;

/**
 * Shows one image, given by a web address or a local path, with zoom handling and a popup holding
 * one action button.
 */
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

	private d_2 displayOptions;
	UserHelper userInfoHelper;

	// 带参数创建实例
	public static ImageDetailFragment newInstance(String imageUrl) {
		final ImageDetailFragment fragment = new ImageDetailFragment();
		final Bundle args = new Bundle();
		//网络路径或者本地路径
		args.putString("url", imageUrl);
		// The "url" key here must match the key read back when the arguments are restored.
		fragment.g(args);
		return fragment;
	}

	// Screen initiation
	// 最开始
	@Override
	public View a(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the returned view is attached by the caller, not here.
		final View v = inflater.inflate(R.layout.item_pager_image, container, false);
		overlayView = v.findViewById(R.id.overlay);
		imageView = (ImageView) v.findViewById(R.id.image);
		photoAttacher = new PhotoViewAttacher(imageView);
		photoAttacher.a(new PhotoTapListener(this));
		photoAttacher.a(new PhotoScaleListener(this));
		progressBar = (ProgressBar) v.findViewById(R.id.loading);

		// 弹窗
		View popUpView = j().getLayoutInflater().inflate(R.layout.imagedetail_popup, null);
		popupWindow = new PopupWindow(popUpView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
		popupWindow.setTouchable(true);
		popupWindow.setBackgroundDrawable(k().getDrawable(R.drawable.gallery_reuse_overlay));
		popupWindow.setOnDismissListener(new PopupDismissListener(this));
		popupActionText = (TextView) popUpView.findViewById(R.id.popup_action_button);
		popupActionText.setOnClickListener(new PopupCloseClickListener(this));

		return v;
	}

	// 加载数据1
	@Override
	public void a(Bundle savedInstanceState) {
		super.a(savedInstanceState);
		//获得newInstance方法中传来的参数
		imageUrl = i() != null ? i().getString("url") : null;
		//获得显示的参数
		displayOptions = new f_2().
                a(R.drawable.loding).
				c(R.drawable.loding).
				b(R.drawable.loding).
				a(com.b.a.b.a.e.EXACTLY).
				a(false).
				b(true).
				a();
	}

	// 加载数据2
	@Override
	public void d(Bundle savedInstanceState) {
		super.d(savedInstanceState);
        //判断路径包不包含（"http:"）
		if (!imageUrl.contains("http:")) {
			//加载本地图片
			g_2.a().a("file://" + imageUrl, imageView, displayOptions, new LocalImageLoadListener(this));
		} else {
			g_2.a().a(imageUrl, imageView, displayOptions, new RemoteImageLoadListener(this));
		}
	}
}
