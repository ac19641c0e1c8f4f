/*
 * Narrows when the sliding pane takes over touches from its children. With scrollCrash on, it
 * records the down position and refuses to intercept leftward moves so children can scroll. Any
 * other event, or any event with the flag off, is intercepted only while the pane is open.
 */
package com.calvavik.activity;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SlidingPaneLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

public class MySlidingPanelLayout extends SlidingPaneLayout {

	private View mTargetView;
	private boolean scrollCrash = false;
	
		
	public MySlidingPanelLayout(Context context) {
		super(context);
	}

	public MySlidingPanelLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public void setTargetView(View targetView) {
		this.mTargetView = targetView;
	}
	
	private boolean hasTargetView() {
		boolean hasTargetView = false;
		
		if (mTargetView == null) {
			hasTargetView = false;
		} else if (mTargetView instanceof HorizontalScrollView) {
			hasTargetView = true;
		} else if (mTargetView instanceof ViewPager) {
			hasTargetView = true;
		}
		return hasTargetView;
	}
	
	public void setHasScrollCrash(boolean bool) {
		this.scrollCrash = bool;
	}
	
	int lastX=0;
	int lastY=0;
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		
		if (scrollCrash) {
			switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
            	lastX=(int) ev.getX();
            	lastY=(int) ev.getY();
                return super.onInterceptTouchEvent(ev);
            case MotionEvent.ACTION_MOVE:
            	// lastX is set only on ACTION_DOWN, so dx is the total displacement. For example,
            	// down at x=300 and a move to x=250 give dx=-50, and the child keeps the gesture.
            	int dx =(int) ev.getX()-lastX;
            	if (dx < 0) {
            		return false;
            	}
    			return super.onInterceptTouchEvent(ev);
			}
		}
		// With scrollCrash off, a closed pane never intercepts, so children receive every swipe.
		// An open pane defers to SlidingPaneLayout's own handling.
		if (this.isOpen()) {
			return super.onInterceptTouchEvent(ev);
		} else {
			return false;
		}
	}
	
}
