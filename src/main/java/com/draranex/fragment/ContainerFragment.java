/*
 * Hosts the channel news fragments in one container and shows one of them at a time. onCreateView
 * inflates the layout, reads the channel names from resources, builds thirteen channel fragments,
 * and then shows either the first channel or the one saved in the state bundle. showChannel reuses
 * a fragment already registered under the channel-name tag. If there is none, it takes the
 * prebuilt fragment at the same index, hides the previous one and records the new one as current.
 * News-selected events from every child fragment are passed on to the listener set through
 * setListener. onResume hides any tagged fragment that is not current.
 */
package com.draranex.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.draranex.R;
import com.draranex.base.CommendNewsItemFragment;
import com.draranex.base.NewsItemBaseFragment;
import com.draranex.base.NewsItemFragment;
import com.draranex.base.NewsSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class ContainerFragment extends Fragment implements NewsSelectedListener {

	/**
	 * The fragment last shown by showChannel; hiding logic compares against it by identity.
	 */
	private NewsItemBaseFragment currentFragment;
	private String[] channelNames;
	private View contentView;
	private FragmentManager fragmentManager;

	/**
	 * Index of the shown channel, written to the state bundle under "position" and read back in
	 * onCreateView.
	 */
	private int currentPosition;
	/**
	 * Positions here must line up with the order of the channels resource array, because
	 * showChannel pairs channelNames[index] with fragments.get(index).
	 */
	private List<Fragment> fragments = new ArrayList<Fragment>();

	private NewsSelectedListener listener;

	/**
	 * The add order, not the channel ID, decides each fragment's index: index 5 is the fragment
	 * built with ID 15 and index 6 the one with ID 4. Each fragment gets this container as its
	 * listener so selections can bubble up.
	 */
	private void initFragments() {
		CommendNewsItemFragment f0 = new CommendNewsItemFragment();
		setChannelArgs(f0, 0, "commend");
		NewsItemFragment f1 = new NewsItemFragment();
		setChannelArgs(f1, 1, "toutiao");
		NewsItemFragment f2 = new NewsItemFragment();
		setChannelArgs(f2, 14, "shizheng");
		NewsItemFragment f3 = new NewsItemFragment();
		setChannelArgs(f3, 10, "shehui");
		NewsItemFragment f4 = new NewsItemFragment();
		setChannelArgs(f4, 3, "qiwen");
		NewsItemFragment f14 = new NewsItemFragment();
		setChannelArgs(f14, 15, "duanzi");
		NewsItemFragment f5 = new NewsItemFragment();
		setChannelArgs(f5, 4, "yule");
		NewsItemFragment f15 = new NewsItemFragment();
		setChannelArgs(f15, 16, "qinggan");
		NewsItemFragment f6 = new NewsItemFragment();
		setChannelArgs(f6, 5, "tiyu");
		NewsItemFragment f7 = new NewsItemFragment();
		setChannelArgs(f7, 6, "caijing");
		NewsItemFragment f8 = new NewsItemFragment();
		setChannelArgs(f8, 7, "keji");
		NewsItemFragment f9 = new NewsItemFragment();
		setChannelArgs(f9, 8, "junshi");
		NewsItemFragment f10 = new NewsItemFragment();
		setChannelArgs(f10, 9, "fanchang");

		f0.setListener(this);
		f1.setListener(this);
		f2.setListener(this);
		f3.setListener(this);
		f4.setListener(this);
		f14.setListener(this);
		f5.setListener(this);
		f15.setListener(this);
		f6.setListener(this);
		f7.setListener(this);
		f8.setListener(this);
		f9.setListener(this);
		f10.setListener(this);

		fragments.add(f0);
		fragments.add(f1);
		fragments.add(f2);
		fragments.add(f3);
		fragments.add(f4);
		fragments.add(f14);
		fragments.add(f5);
		fragments.add(f15);
		fragments.add(f6);
		fragments.add(f7);
		fragments.add(f8);
		fragments.add(f9);
		fragments.add(f10);
	}

	private void initResources() {
		fragmentManager = getActivity().getSupportFragmentManager();
		channelNames = getResources().getStringArray(R.array.channels);
	}

	private void hideOtherFragments() {
		// Finds fragments only by the channel-name tags that showChannel uses when adding them, so
		// untagged fragments are never touched.
		for (int i = 0; i < channelNames.length; i++) {
			FragmentTransaction ft = fragmentManager.beginTransaction();
			Fragment fragment = fragmentManager.findFragmentByTag(channelNames[i]);
			if (fragment != null && currentFragment != fragment
					&& !fragment.isHidden())
				ft.hide(fragment).commit();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		contentView = inflater.inflate(R.layout.container_fragment, container,
				false);
		initResources();
		initFragments();

		// On a fresh start the first channel is shown. On recreation the saved index is used, and
		// showChannel finds the system-restored fragment by its tag instead of the new one built
		// by initFragments.
		if (savedInstanceState == null) {
			showChannel(channelNames[0], 0);
		} else {
			int position = savedInstanceState.getInt("position");
			showChannel(channelNames[position], position);
			currentPosition = position;
			// currentFragment is non-null here because showChannel always assigns it before
			// returning.
			currentFragment.setListener(this);
		}
		return contentView;
	}

	@Override
	public void onNewsSelected() {
		if (listener != null)
			listener.onNewsSelected();
	}

	public void setChannelArgs(NewsItemBaseFragment fragment, int channelID,
			String channelName) {
		Bundle bundle = new Bundle();
		bundle.putInt("channelID", channelID);
		bundle.putString("channelName", channelName);
		fragment.setArguments(bundle);
	}

	public void setListener(NewsSelectedListener l) {
		this.listener = l;
	}

	/**
	 * Callers pass a name and index from the same position of channelNames; the index also selects
	 * the fallback fragment from the prebuilt list.
	 */
	public void showChannel(String channelName, int index) {
		currentPosition = index;
		if (fragmentManager == null)
			fragmentManager = getActivity().getSupportFragmentManager();
		FragmentTransaction ft = fragmentManager.beginTransaction();
		NewsItemBaseFragment f = (NewsItemBaseFragment) fragmentManager
				.findFragmentByTag(channelName);
		// A fragment found by tag may have been re-created by the system without the listener set
		// in initFragments, so the listener is attached again.
		if (f != null) {
			f.setListener(this);
		}
		if (f == null) {
			f = (NewsItemBaseFragment) fragments.get(index);
		}
		// The previous fragment is hidden only when it differs from the target, so showing the
		// current channel again just shows it.
		if (currentFragment != null) {
			if (currentFragment != f) {
				ft.hide(currentFragment);
			}
		}
		if (f.isAdded()) {
			ft.show(f);
		} else {
			// Adding with the channel name as tag is what lets later findFragmentByTag lookups and
			// hideOtherFragments find this fragment.
			ft.add(R.id.news_container, f, channelName);
		}
		ft.commit();
		currentFragment = f;
	}

	// Keeps the selected channel so it can be shown again after recreation.
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("position", currentPosition);
	}

	@Override
	public void onResume() {
		super.onResume();
		hideOtherFragments();
	}
}
