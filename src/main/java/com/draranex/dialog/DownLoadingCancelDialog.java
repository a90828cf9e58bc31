/*
 * Shows a one-button dialog whose button gets a CancelClickListener holding this dialog, and keeps
 * the CancelListener set through setCancelListener in a package-visible field.
 */
package com.draranex.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import com.draranex.R;

public class DownLoadingCancelDialog extends DialogFragment {

	CancelListener cancelListener;
	private View rootView;
	private Button cancelButton;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.dialog_downloading_cancel,
				container, false);
		cancelButton = (Button) rootView
				.findViewById(R.id.downloading_cancel_button);
		cancelButton.setOnClickListener(new CancelClickListener(this));
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The dialog can be cancelled with the back key.
		setCancelable(true);
		return rootView;
	}

	public void setCancelListener(CancelListener l) {
		cancelListener = l;
	}
}
