/*
 * Reopens the history drop-down whenever the input becomes empty, so clearing a keyword brings
 * back the saved list. The other two callbacks do nothing.
 */
package com.draranex.fragment;

import android.text.Editable;
import android.text.TextWatcher;

public class SearchTextWatcher implements TextWatcher {

	final SearchNewsItemFragment fragment;

	public SearchTextWatcher(SearchNewsItemFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (s.length() == 0)
			fragment.searchInput.showDropDown();
	}
}
