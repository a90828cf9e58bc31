/*
 * Tapping the input field opens its suggestion drop-down, even when text is already typed.
 */
package com.draranex.fragment;

import android.view.View;

public class SearchInputClickListener implements View.OnClickListener {

	final SearchNewsItemFragment fragment;

	public SearchInputClickListener(SearchNewsItemFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.searchInput.showDropDown();
	}
}
