/*
 * Builds its rows in code, with no layout resource, and reports the tapped row's index to one
 * listener.
 */
package com.draranex.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Photo source chooser: 拍照 (0), 从相册选择 (1), 取消 (2). A tap tells the listener, then closes.
 */
public class PhotoSourceDialog extends Dialog implements View.OnClickListener {
	public interface ItemListener {
		void onItemSelected(int which);
	}

	private ItemListener itemListener;

	public PhotoSourceDialog(Context context) {
		super(context);
		// requestWindowFeature must run before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// This converts 14 dp to pixels; at density 2.0 it gives 28 px of padding on each side.
		int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		String[] items = { "拍照", "从相册选择", "取消" };
		for (int i = 0; i < items.length; i++) {
			TextView row = new TextView(context);
			row.setText(items[i]);
			row.setGravity(Gravity.CENTER);
			row.setPadding(pad, pad, pad, pad);
			// The tag holds the row's index as an Integer, which onClick unboxes, so the listener
			// sees 0, 1 or 2.
			row.setTag(i);
			row.setOnClickListener(this);
			layout.addView(row, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		setContentView(layout);
	}

	public void setItemListener(ItemListener listener) {
		itemListener = listener;
	}

	@Override
	public void onClick(View v) {
		if (itemListener != null) {
			// The listener runs before dismiss. Without a listener, the tap only closes the
			// dialog.
			itemListener.onItemSelected((Integer) v.getTag());
		}
		dismiss();
	}
}
