/*
 * Scrolls the customize fragment to the tapped item's position. The view and id arguments are not
 * used.
 */
package com.draranex.fragment;

import android.view.View;
import android.widget.AdapterView;

public class CustomizeItemClickListener implements AdapterView.OnItemClickListener {

	final CustomizeFragment fragment;

	public CustomizeItemClickListener(CustomizeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		fragment.scrollToPosition(position);
	}
}
