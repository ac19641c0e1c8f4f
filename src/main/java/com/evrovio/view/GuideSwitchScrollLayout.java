package com.evrovio.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 导读页轮播: a ViewPager inside a list row; while a finger is on it, the outer pull-to-refresh
 * list is kept from taking the horizontal swipe.
 */
public class GuideSwitchScrollLayout extends ViewPager {

	private PullToRefreshTchListView mPullToRefreshListView;

	public GuideSwitchScrollLayout(Context context) {
		super(context);
	}

	public GuideSwitchScrollLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setPullToRefreshListView(PullToRefreshTchListView listView) {
		this.mPullToRefreshListView = listView;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (mPullToRefreshListView != null) {
			int action = ev.getAction();
			// The list may not intercept while a gesture is in progress; up or cancel allows it
			// again, so vertical pulls work afterwards.
			mPullToRefreshListView.requestDisallowInterceptTouchEvent(
					action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL);
		}
		// Paging itself is left to ViewPager.
		return super.onInterceptTouchEvent(ev);
	}
}
