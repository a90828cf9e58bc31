/*
 * Reports the tapped row's position to the dialog's select listener, if there is one, and then
 * always dismisses the dialog.
 */
package com.draranex.dialog;

import android.view.View;
import android.widget.AdapterView;

public class CategoryItemClickListener implements AdapterView.OnItemClickListener {
	final NewsCategoryDialog dialog;

	public CategoryItemClickListener(NewsCategoryDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (dialog.selectListener != null) {
			dialog.selectListener.onCategorySelected(position);
		}
		dialog.dismiss();
	}
}
