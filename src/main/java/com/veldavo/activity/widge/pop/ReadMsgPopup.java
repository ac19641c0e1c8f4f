/*
 * Bottom popup for writing a comment, with a text field, a send button and a cancel button. It
 * fills the width, wraps its height, takes focus and draws a translucent dark background. A
 * release above the pop_layout area closes it. Send checks the network, then rejects blank text,
 * otherwise clears the field and shows a review notice.
 */
package com.veldavo.activity.widge.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.veldavo.activity.R;
import com.veldavo.activity.entity.NewsSummary;
import com.veldavo.activity.utils.NetWorkUtilss;

public class ReadMsgPopup extends PopupWindow {

	private Button msg_btn_post;
	private EditText msg_content;
	private Button msg_btu_close;
	private View mMenuView;
	private NewsSummary mNews;
	private Context mContext;
	public ReadMsgPopup(Activity context,NewsSummary news) {
		super(context);
		mContext=context;
		this.mNews=news;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.readmsg_popup, null);
		msg_btn_post = (Button) mMenuView.findViewById(R.id.msg_btu_send);
		msg_content= (EditText) mMenuView.findViewById(R.id.msg_content);
		msg_btu_close=	(Button) mMenuView.findViewById(R.id.msg_btu_cancel);
		msg_btu_close.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				dismiss();
			}
		});
		// 设置弹出窗体的View
		this.setContentView(mMenuView);
		// 设置弹出窗体的宽
		this.setWidth(LayoutParams.FILL_PARENT);
		// 设置弹出窗体的高
		this.setHeight(LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// 半透明背景
		ColorDrawable dw = new ColorDrawable(0xB0000000);
		this.setBackgroundDrawable(dw);
		// 点击弹出区域以外时关闭
		mMenuView.setOnTouchListener(new OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {

				// Both values are in the root view's coordinates: with pop_layout's top at 400, a
				// release at y=250 dismisses, one at y=500 does not.
				int height = mMenuView.findViewById(R.id.pop_layout).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
					}
				}
				// Consuming every touch, including the down event, is what lets this listener
				// receive the matching ACTION_UP.
				return true;
			}
		});
		msg_btn_post.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				if (NetWorkUtilss.isNetworkAvailable(mContext)){
					// Trimming makes text of only spaces count as empty.
					if(msg_content.getText().toString().trim().equals("")){
						Toast.makeText(mContext, "请填写评论", Toast.LENGTH_SHORT).show();
					}else{
						msg_content.setText("");
						Toast.makeText(mContext, "请耐心等待,小编正在审核", Toast.LENGTH_SHORT).show();
					}
				}else{
					Toast.makeText(mContext, R.string.no_net, Toast.LENGTH_SHORT)
					.show();
				}
				
			}
		});
	}
	/**
	 * Toggles the soft keyboard, and does so only when the input method manager reports itself
	 * active.
	 */
	public void openKeyboard() {
		InputMethodManager imm = (InputMethodManager) msg_content
				.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm.isActive()) {
			imm.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY,
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
}
