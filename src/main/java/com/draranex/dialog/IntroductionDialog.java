/*
 * Shows the "introduction" argument as text in a scroll view sized to half the screen height.
 */
package com.draranex.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.draranex.R;
import com.draranex.util.DisplayUtils;

public class IntroductionDialog extends DialogFragment {

	private View rootView;

	private ScrollView scrollView;

	private TextView introductionText;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater
				.inflate(R.layout.dialog_introduction, container, false);
		scrollView = (ScrollView) rootView.findViewById(R.id.scrolView);
		// Integer half of the screen height, so 1920 px gives 960 and 1921 px also gives 960.
		int heigth = DisplayUtils.getScreenHeight(getActivity()) / 2;
		// The cast requires the scroll view's parent in the layout to be a RelativeLayout.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) scrollView
				.getLayoutParams();
		params.height = heigth;
		scrollView.setLayoutParams(params);
		introductionText = (TextView) rootView.findViewById(R.id.introduction);
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
	    // getArguments must be non-null; a missing key yields null, and the text view then shows
	    // nothing.
	    String introduction = getArguments().getString("introduction");
	    introductionText.setText(introduction);
        setCancelable(true);
		return rootView;
	}
}
