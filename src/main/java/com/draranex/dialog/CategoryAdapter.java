/*
 * Feeds the category dialog's parallel name and icon arrays into its list, one row per name.
 */
package com.draranex.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.draranex.R;

/**
 * Category rows (icon, name) from the dialog's arrays.
 */
public class CategoryAdapter extends BaseAdapter {
	final NewsCategoryDialog dialog;

	public CategoryAdapter(NewsCategoryDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public int getCount() {
		// The count comes from the names alone, so the icon array must be at least as long,
		// because each position indexes both arrays.
		return dialog.categoryNames.length;
	}

	@Override
	public Object getItem(int position) {
		return dialog.categoryNames[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A recycled row is reused as it is. The icon and name are set on every call, so no
			// values from an earlier position remain.
			convertView = dialog.inflater.inflate(R.layout.item_category, parent, false);
		}
		((ImageView) convertView.findViewById(R.id.category_row_icon)).setImageResource(dialog.categoryIcons[position]);
		((TextView) convertView.findViewById(R.id.category_row_name)).setText(dialog.categoryNames[position]);
		return convertView;
	}
}
