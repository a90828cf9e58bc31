/*
 * A click while editing runs EditClickListener's exit; otherwise it enters edit mode and shows the
 * bottom bar, leaving any existing selection in place.
 */
package com.draranex.activity_news;

import android.view.View;

/** Toggles edit mode; leaving it is EditClickListener's job. */
public class ManageClickListener extends EditClickListener {

	public ManageClickListener(DownLoadsActivity activity) {
		super(activity);
	}

	@Override
	public void onClick(View v) {
		if (activity.isEditMode) {
			super.onClick(v);
			return;
		}
		activity.isEditMode = true;
		activity.bottomLayout.setVisibility(View.VISIBLE);
		activity.adapter.notifyDataSetChanged();
	}
}
