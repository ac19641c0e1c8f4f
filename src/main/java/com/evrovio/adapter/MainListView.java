package com.evrovio.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * 栏目页适配器: one page per fragment, titled by the title at the same index (read by the tab
 * indicators). Pages keep their fragment while the pager lives, so each fragment builds its list
 * once and only re-attaches its view.
 */
public class MainListView extends FragmentPagerAdapter {

	private ArrayList<Fragment> mFragments;
	private ArrayList<String> mTitles;

	public MainListView(FragmentManager fm, ArrayList<Fragment> fragments, ArrayList<String> titles) {
		super(fm);
		this.mFragments = fragments;
		this.mTitles = titles;
	}

	@Override
	public Fragment getItem(int position) {
		return mFragments.get(position);
	}

	@Override
	public int getCount() {
		return mFragments.size();
	}

	/**
	 * The fragment manager finds a page's fragment by this id, so a rebuilt tab list (new
	 * fragments in a new order) does not get the old pages back.
	 */
	@Override
	public long getItemId(int position) {
		// Each fragment instance gets its own id, so a fragment kept in the new list keeps its
		// page while replaced ones are not reused.
		return System.identityHashCode(mFragments.get(position));
	}

	/**
	 * An offscreen page is added with its start deferred until it is shown; a page that set its
	 * own visible hint while it was created (ColumnFragment) is never started by that. The hint is
	 * set again here, so the shown page starts and loads.
	 */
	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		super.setPrimaryItem(container, position, object);
		Fragment page = (Fragment) object;
		if (page.isAdded() && !page.isResumed()) {
			// The false step makes true a change; the hint setter acts only on a move from false
			// to true.
			page.setUserVisibleHint(false);
			page.setUserVisibleHint(true);
		}
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// mTitles needs at least as many entries as mFragments.
		return mTitles.get(position);
	}
}
