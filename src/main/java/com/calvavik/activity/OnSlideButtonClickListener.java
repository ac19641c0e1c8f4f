/*
 * Callback contract for a slide-button click and a page index change.
 */
package com.calvavik.activity;

public interface OnSlideButtonClickListener {
	public void onSlideButtonClick();
	public void OnPageChanged(int index);
}
