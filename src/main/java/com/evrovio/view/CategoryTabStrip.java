/*
 * Builds one text tab per page of a ViewPager's adapter inside a horizontal scroll strip and keeps
 * the tabs and the pager in step both ways. A tapped tab sets the pager's page, and a page change
 * recolours the tabs and scrolls the chosen one to the middle. setViewPager does all of this
 * wiring, so it must run after the pager has its adapter.
 */
package com.evrovio.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 栏目标签栏: one tab per page of the ViewPager, titled by the adapter's page titles; a tap
 * selects the page and the selected page's tab is highlighted.
 */
public class CategoryTabStrip extends HorizontalScrollView {

	private static final int COLOR_NORMAL = Color.parseColor("#666666");
	private static final int COLOR_SELECTED = Color.parseColor("#d81e06");

	private LinearLayout mTabsContainer;
	private ViewPager mPager;

	public CategoryTabStrip(Context context) {
		this(context, null);
	}

	public CategoryTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		mTabsContainer = new LinearLayout(context);
		mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
		addView(mTabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
	}

	public void setViewPager(ViewPager pager) {
		mPager = pager;
		// Clears the tabs of an earlier call so the strip matches the current adapter.
		mTabsContainer.removeAllViews();
		PagerAdapter adapter = pager.getAdapter();
		int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
				getResources().getDisplayMetrics());
		for (int i = 0; i < adapter.getCount(); i++) {
			// A final copy per tab, so each listener opens its own page.
			final int position = i;
			TextView tab = new TextView(getContext());
			tab.setText(adapter.getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			tab.setPadding(padding, padding / 2, padding, padding / 2);
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					mPager.setCurrentItem(position);
				}
			});
			mTabsContainer.addView(tab);
		}
		// added, not set, so the page listener the host put on the pager keeps working
		pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				select(position);
			}
		});
		// Marks the page already showing, since no page change fires for it.
		select(pager.getCurrentItem());
	}

	private void select(int position) {
		for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
			((TextView) mTabsContainer.getChildAt(i)).setTextColor(i == position ? COLOR_SELECTED : COLOR_NORMAL);
		}
		// Null when the position is past the last tab, and then nothing scrolls.
		View tab = mTabsContainer.getChildAt(position);
		if (tab != null) {
			// Centres the tab: a tab at left 300 and 100 wide in a 400-wide strip scrolls to 300 -
			// 150 = 150.
			smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
		}
	}
}
