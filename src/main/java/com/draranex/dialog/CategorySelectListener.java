/*
 * Receives the position of the category row that the user tapped.
 */
package com.draranex.dialog;

public interface CategorySelectListener {
	void onCategorySelected(int position);
}
