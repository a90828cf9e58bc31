/*
 * Shows a three-item action sheet for a comment whose first item reads as delete or as reply,
 * depending on the "isDelete" argument. onCreateView inflates the layout, bindViews looks up the
 * items and gives each a click listener object holding this dialog, and the style is chosen
 * afterwards. The listener set through setOperatorListener is kept in a package-visible field.
 */
package com.draranex.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.draranex.R;

public class CommentOperatorDialogFragment extends DialogFragment {
	private TextView firstButton;
	private TextView secondButton;
	private TextView thirdButton;
	private View rootView;
	CommentOperatorListener listener;
	
	private void bindViews() {
		firstButton = (TextView) rootView.findViewById(R.id.comment_operator_first_item);
		secondButton = (TextView) rootView.findViewById(R.id.comment_operator_second_item);
		thirdButton = (TextView) rootView.findViewById(R.id.comment_operator_third_item);
		firstButton.setOnClickListener(new DeleteClickListener(this));
		secondButton.setOnClickListener(new CopyClickListener(this));
		thirdButton.setOnClickListener(new CancelItemClickListener(this));
	}
	private void showDeleteStyle() {
		firstButton.setText("删 除");
		firstButton.setTextColor(getResources().getColor(R.color.delete_red));
	}
	private void showReplyStyle() {
		firstButton.setText("回 复");
		firstButton.setTextColor(getResources().getColor(R.color.highColor));
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.dialog_comment_operator, container, false);
		bindViews();
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
	    setCancelable(true);
	    // getArguments must not be null; a missing "isDelete" key reads as false and gives the
	    // reply style.
	    if (getArguments().getBoolean("isDelete")) {
	          	showDeleteStyle();
	        } else {
	        	showReplyStyle();
	        }
		return rootView;
	}
	public void setOperatorListener(CommentOperatorListener l) {
		listener=l;
	}
}
