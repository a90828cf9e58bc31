/*
 * Starts a fresh search from the input text, but empty input only shows a toast. Otherwise paging
 * and all result lists reset, the keyword is saved and the history reloaded, and the waiting views
 * appear. Then the keyboard hides and the query is sent.
 */
package com.draranex.fragment;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

public class SearchButtonClickListener implements View.OnClickListener {

	final SearchNewsItemFragment fragment;

	public SearchButtonClickListener(SearchNewsItemFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if ("".equals(fragment.searchInput.getText().toString())) {
			Toast.makeText(fragment.getActivity(), "请输入关键字", Toast.LENGTH_SHORT).show();
			return;
		}
		// Back to page 1, so PostListCallback replaces results instead of appending.
		fragment.page = 1;
		fragment.searchResults.clear();
		fragment.results.clear();
		fragment.extraItems.clear();
		fragment.saveSearchHistory();
		fragment.loadSearchHistory();
		fragment.showSearching();
		fragment.progressDialog.show();
		InputMethodManager imm = (InputMethodManager) fragment.getActivity().getSystemService(
				Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(fragment.searchInput.getWindowToken(), 0);
		fragment.searchNews();
	}
}
