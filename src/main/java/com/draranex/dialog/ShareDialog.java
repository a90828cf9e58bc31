/*
 * Offers four share actions for one news item set through setNewsItem. Weibo, WeChat chat and
 * WeChat moments each start a share activity with the item under the "newsJson" extra, show a
 * toast and dismiss. Copy link puts an article preview address built from the item's id on the
 * clipboard. onClick dispatches by view id for the four buttons wired in bindViews.
 */
package com.draranex.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.draranex.R;
import com.draranex.activity.WBshareActivity;
import com.draranex.activity.WXShareActivity;
import com.draranex.objectModel.NewsJson;

public class ShareDialog extends DialogFragment implements View.OnClickListener {
	private LinearLayout weiboShareButton;

	private LinearLayout wechatShareButton;

	private LinearLayout wechatMomentsButton;

	private LinearLayout copyLinkButton;

	private View rootView;

	private NewsJson newsItem;

	private void bindViews() {
		weiboShareButton = (LinearLayout) rootView
				.findViewById(R.id.weiboShareButton);
		wechatShareButton = (LinearLayout) rootView
				.findViewById(R.id.wechatShareButton);
		wechatMomentsButton = (LinearLayout) rootView
				.findViewById(R.id.wechatMomentsButton);
		copyLinkButton = (LinearLayout) rootView
				.findViewById(R.id.copyLinkButton);
		weiboShareButton.setOnClickListener(this);
		wechatShareButton.setOnClickListener(this);
		wechatMomentsButton.setOnClickListener(this);
		copyLinkButton.setOnClickListener(this);
	}

	/**
	 * Writes plain text to the system clipboard, then shows a success toast once setPrimaryClip
	 * returns.
	 */
	private void copyToClipboard(String text) {
		ClipData clip = ClipData.newPlainText("copied text", text);
		ClipboardManager clipboard = (ClipboardManager) getActivity()
				.getSystemService(Context.CLIPBOARD_SERVICE);
		clipboard.setPrimaryClip(clip);
		Toast.makeText(getActivity(), "复制成功", Toast.LENGTH_SHORT).show();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.dialog_share, container, false);
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		setCancelable(true);
		bindViews();
		return rootView;
	}

	public void setNewsItem(NewsJson newsItem) {
		this.newsItem = newsItem;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// newsItem is put in the intent even when it is null; only copy link checks it.
		case R.id.weiboShareButton: {
			Intent intent = new Intent(getActivity(), WBshareActivity.class);
			intent.putExtra("newsJson", newsItem);
			getActivity().startActivity(intent);
			Toast.makeText(getActivity(), "正在打开新浪微博客户端...",
					Toast.LENGTH_SHORT).show();
			dismiss();
		}
			break;
		case R.id.wechatShareButton: {
			Intent intent = new Intent(getActivity(), WXShareActivity.class);
			intent.putExtra("newsJson", newsItem);
			// The two WeChat buttons start the same activity and differ only by "flag": false for
			// a chat, true for moments.
			intent.putExtra("flag", false);
			getActivity().startActivity(intent);
			Toast.makeText(getActivity(), "正在打开微信客户端...",
					Toast.LENGTH_SHORT).show();
			dismiss();
		}
			break;
		case R.id.wechatMomentsButton: {
			Intent intent = new Intent(getActivity(), WXShareActivity.class);
			intent.putExtra("newsJson", newsItem);
			intent.putExtra("flag", true);
			getActivity().startActivity(intent);
			Toast.makeText(getActivity(), "正在打开微信客户端...",
					Toast.LENGTH_SHORT).show();
			dismiss();
		}
			break;
		case R.id.copyLinkButton: {
			// Copy link needs both newsItem and its id; otherwise nothing is copied and the dialog
			// stays open.
			if (newsItem != null) {
				if (newsItem.id != null) {
					// The id is placed between the fixed preview path and ".html", so id 42 makes
					// the copied text end with "/id/42.html".
					copyToClipboard("http://admin.audionews.example/index.php/article/yulan/id/"
							+ newsItem.id + ".html");
					dismiss();
				}
			}
		}
			break;
		default:
			break;
		}
	}
}
