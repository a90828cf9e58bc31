/*
 * Empties the search fragment's input box when the clear button is tapped.
 */
package com.draranex.fragment;

import android.view.View;

public class ClearButtonClickListener implements View.OnClickListener {

	final SearchNewsItemFragment fragment;

	public ClearButtonClickListener(SearchNewsItemFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.searchInput.setText("");
	}
}
