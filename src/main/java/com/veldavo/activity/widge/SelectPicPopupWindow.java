/*
 * Bottom popup offering camera, gallery and cancel choices. The constructor inflates the menu
 * layout and wires its three buttons to the OnItemClickListener that setOnItemClickListener
 * supplies later. It also sets the window to full width, focusable and animated, over a
 * translucent backdrop. A touch listener on the whole menu view dismisses the popup when a tap
 * lands above the menu panel.
 */
package com.veldavo.activity.widge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import com.veldavo.activity.R;

public class SelectPicPopupWindow extends PopupWindow {

	private View mMenuView;
	/**
	 * Null until setOnItemClickListener is called, so button clicks before then do nothing.
	 */
	private OnItemClickListener mOnItemClickListener;

	public interface OnItemClickListener {
		void onCaremaClicked();

		void onPhotoClicked();

		void onCancelClicked();
	}

	@SuppressLint("InflateParams")
	public SelectPicPopupWindow(Context context) {
		super(context);

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.layout_popupwindow_pic, null);
		Button takePhotoBtn = (Button) mMenuView
				.findViewById(R.id.takePhotoBtn);
		Button pickPhotoBtn = (Button) mMenuView
				.findViewById(R.id.pickPhotoBtn);
		Button cancelBtn = (Button) mMenuView.findViewById(R.id.cancelBtn);

		pickPhotoBtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// 相册
				if (null != mOnItemClickListener) {
					mOnItemClickListener.onPhotoClicked();
				}
			}
		});

		takePhotoBtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// 拍照
				if (null != mOnItemClickListener) {
					mOnItemClickListener.onCaremaClicked();
				}
			}
		});

		cancelBtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// 取消
				if (null != mOnItemClickListener) {
					mOnItemClickListener.onCancelClicked();
				}
			}
		});

		setContentView(mMenuView);
		setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		setWidth(ViewGroup.LayoutParams.FILL_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setAnimationStyle(R.style.PopupAnimation);
		// ARGB 0x80000000 is black at about half opacity, which dims what lies behind the menu.
		ColorDrawable dw = new ColorDrawable(0x80000000);
		setBackgroundDrawable(dw);
		mMenuView.setOnTouchListener(new OnTouchListener() {
			@SuppressLint("ClickableViewAccessibility")
			public boolean onTouch(View v, MotionEvent event) {
				// The panel's top edge within the menu view is the cutoff: with a top of 800 px,
				// releasing at y = 300 dismisses, while releasing at y = 900 leaves the popup
				// open.
				int height = mMenuView.findViewById(R.id.pop_layout).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
					}
				}
				// Returns true for every event, so the touch is consumed whether or not the popup
				// closes.
				return true;
			}
		});

	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		mOnItemClickListener = onItemClickListener;
	}

}
