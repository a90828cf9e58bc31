/*
 * A tap on the search box moves focus to the input field and asks the input method to show the
 * keyboard for it.
 */
package com.draranex.fragment;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class SearchBoxClickListener implements View.OnClickListener {

	final SearchNewsItemFragment fragment;

	public SearchBoxClickListener(SearchNewsItemFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// Focus comes first because showSoftInput acts on the focused view.
		fragment.searchInput.requestFocus();
		InputMethodManager imm = (InputMethodManager) fragment.getActivity().getSystemService(
				Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(fragment.searchInput, InputMethodManager.SHOW_IMPLICIT);
	}
}
