/*
 * Lists the news categories from resource arrays in a list sized relative to the screen.
 * onCreateView inflates the layout, then setupListView wires a CategoryItemClickListener and sets
 * the list's size. loadCategories reads names and icons into package-visible fields before giving
 * the list a CategoryAdapter built on this dialog.
 */
package com.draranex.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.draranex.R;
import com.draranex.util.DisplayUtils;

public class NewsCategoryDialog extends DialogFragment {
	private View rootView;
	private ListView categoryListView;
	String[] categoryNames;
	int[] categoryIcons;
	/**
	 * Kept from onCreateView in a package-visible field alongside the arrays and selectListener.
	 */
	LayoutInflater inflater;
	CategorySelectListener selectListener;
	private void setupListView() {
		categoryListView = (ListView) rootView.findViewById(R.id.categoryListView);
		categoryListView.setOnItemClickListener(new CategoryItemClickListener(this));
        categoryListView.setDividerHeight(0);
        // Division happens before multiplication, so a 1080 px width gives 1080/3 = 360, then 720;
        // a 1081 px width also gives 720.
        int width =DisplayUtils.getScreenWidth(getActivity()) / 3 * 2;
        int height =DisplayUtils.getScreenHeight(getActivity()) / 2;
        // The cast requires the list's parent in the layout to be a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) categoryListView.getLayoutParams();
        params.width =width;
        params.height =height;
        categoryListView.setLayoutParams(params);
	}
	
	private void loadCategories() {
		categoryNames = getResources().getStringArray(R.array.category_dialog_names);
		categoryIcons = getResources().getIntArray(R.array.category_dialog_icons);
		categoryListView.setAdapter(new CategoryAdapter(this));
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		rootView = inflater.inflate(R.layout.dialog_news_category, container, false);
	    this.inflater = inflater;

	    // setupListView must run first, since loadCategories sets the adapter on the list view it
	    // finds.
	    setupListView();
	    loadCategories();
	    return rootView;
	}
	public void setSelectListener(CategorySelectListener l) {
		selectListener=l;
	}
}
