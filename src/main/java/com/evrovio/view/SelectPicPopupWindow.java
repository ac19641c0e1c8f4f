/*
 * Builds a popup from layout_popupwindow_pic. The two photo-source buttons share the caller's
 * listener, which must tell them apart by the clicked view, and the cancel button dismisses the
 * window.
 */
package com.evrovio.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.calvavik.activity.R;

/**
 * 选择头像来源的弹出窗口: the camera and album buttons go to the given listener, the cancel
 * button closes the window.
 */
public class SelectPicPopupWindow extends PopupWindow {

	public SelectPicPopupWindow(Activity context, View.OnClickListener itemsOnClick) {
		super(context);
		// Inflated without a parent, so the layout's root-level layout_ attributes are ignored;
		// setWidth and setHeight below decide the size.
		View menuView = LayoutInflater.from(context).inflate(R.layout.layout_popupwindow_pic, null);
		((Button) menuView.findViewById(R.id.takePhotoBtn)).setOnClickListener(itemsOnClick);
		((Button) menuView.findViewById(R.id.pickPhotoBtn)).setOnClickListener(itemsOnClick);
		((Button) menuView.findViewById(R.id.cancelBtn)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		setContentView(menuView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setBackgroundDrawable(new ColorDrawable(0xb0000000));
	}
}
