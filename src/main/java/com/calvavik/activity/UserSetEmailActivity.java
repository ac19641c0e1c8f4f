/*
 * Lets the user change their email. The button validates the trimmed input with isEmail, shows a
 * loading dialog and posts a member_setting request carrying uid and email. When the JSON reply
 * has data 200, the email is written to the local user row by updateinfo and the screen closes.
 * Any other reply dismisses the dialog and shows a retry toast, and a network failure only
 * dismisses it. dispatchTouchEvent and isShouldHideInput together hide the soft keyboard when a
 * press lands outside the focused text field.
 */
package com.calvavik.activity;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.ContentValues;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evrovio.entity.SMSmsg;
import com.evrovio.entity.UserInfo;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.evrovio.util.DatabaseUserInfo;
import com.evrovio.util.LoadingDialog;

import java.io.UnsupportedEncodingException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.Header;

/**
 * 
 * 设置邮箱
 * 
 */
public class UserSetEmailActivity extends Activity {
	private EditText mSetUserEmailEditText;
	private Button mSetUserEmailButton;
	private UserInfo mUserInfo;
	private Gson gson;
	/**
	 * A new dialog is created on each valid submit and dismissed by whichever response callback
	 * runs.
	 */
	private DialogFragment mLoadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_set_email);
		// The launching intent must carry a "bundle" extra with a UserInfo under "UserInfo", or
		// this line throws NullPointerException.
		mUserInfo = (UserInfo) getIntent().getBundleExtra("bundle").get(
				"UserInfo");
		gson = new Gson();
		mSetUserEmailEditText = (EditText) findViewById(R.id.setuseremail_edittext);
		mSetUserEmailButton = (Button) findViewById(R.id.setuseremail_button);
		mSetUserEmailButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// 点击"立即完善"按钮
				if (isEmail(mSetUserEmailEditText.getText().toString().trim())) {
					mLoadingDialog = new LoadingDialog();
					mLoadingDialog.show(getFragmentManager(),
							"Loading");
					RequestParams hotparams = new RequestParams();
					hotparams.put("a", "member_setting");
					hotparams.put("siteid", "8");
					hotparams.put("uid", mUserInfo.getUid());
					hotparams.put("email", mSetUserEmailEditText.getText().toString().trim());
					// token_name is added only when present, non-empty and not "手机"; otherwise the
					// request identifies the user by uid alone.
					if(mUserInfo.getToken_name()!=null && !mUserInfo.getToken_name().equals("") && !mUserInfo.getToken_name().equals("手机")){
						hotparams.put("token_name", mUserInfo.getToken_name());
					}
					getSMS("https://www.newsportal.example/index.php?m=sms", hotparams);
				}else{
					Toast.makeText(UserSetEmailActivity.this, "请输入正确的邮箱地址", Toast.LENGTH_LONG).show();
				}
			}
		});
	}

	public void getSMS(String mUrl, RequestParams params) {
		// 给参数设置了请求头部以及返回内容的解析
		AsyncHttpClient client = new AsyncHttpClient();
		client.post(mUrl, params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				try {
					String sendString = new String(responseBody, "UTF-8");
					System.out.println("内容==》" + sendString);
					SMSmsg sms = gson.fromJson(sendString,
							new TypeToken<SMSmsg>() {
							}.getType());
					if (sms.getData() == 200) {
						ContentValues mValues = new ContentValues();
						// The email is read from the field again when the reply arrives, so any
						// text edited during the request is what gets stored.
						mValues.put("email", mSetUserEmailEditText.getText().toString().trim());
						updateinfo(mValues, UserSetEmailActivity.this,mUserInfo.getUid());
						mLoadingDialog.dismiss();
						finish();
					} else {
						if (mLoadingDialog != null) {
							mLoadingDialog.dismiss();
						}
						Toast.makeText(UserSetEmailActivity.this, "修改失败，请重新修改",
								Toast.LENGTH_LONG).show();
					}
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				// A network failure closes the dialog without showing the user any message.
				if (mLoadingDialog != null) {
					mLoadingDialog.dismiss();
				}
				error.printStackTrace();
			}
		});
	}

	/**
	 * 更新userinfo对象信息
	 */
	public static void updateinfo(ContentValues mValues, Context context,
			String uid) {
		// 获取用户的个人信息
		DatabaseUserInfo mDatabaseUtils = new DatabaseUserInfo(context);
		boolean opState = mDatabaseUtils.opWriteDatabase();
		// The row is updated only when the database opens for writing; the helper is closed in
		// both cases.
		if (opState) {
			mDatabaseUtils.Update(mValues, uid);
		}
		mDatabaseUtils.close();
	}

	/**
	 * 软件盘问题的解决
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// On a press, the keyboard is hidden first if needed, then the event is dispatched
		// normally.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (isShouldHideInput(v, ev)) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm != null) {
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				}
			}
			return super.dispatchTouchEvent(ev);
		}
		// 必不可少，否则所有的组件都不会有TouchEvent了
		if (getWindow().superDispatchTouchEvent(ev)) {
			return true;
		}
		return onTouchEvent(ev);
	}

	public boolean isShouldHideInput(View v, MotionEvent event) {
		// Only a focused EditText can trigger hiding; with no focused view, or a view of another
		// type, the keyboard is left alone.
		if (v != null && (v instanceof EditText)) {
			int[] leftTop = { 0, 0 };
			v.getLocationInWindow(leftTop);
			int left = leftTop[0];
			int top = leftTop[1];
			int bottom = top + v.getHeight();
			int right = left + v.getWidth();
			// Bounds are exclusive. For a field at left 20 with width 300, right is 320, so a
			// press at x = 320 counts as outside and hides the keyboard.
			if (event.getX() > left && event.getX() < right
					&& event.getY() > top && event.getY() < bottom) {
				// 点击的是输入框区域，保留点击EditText的事件
				return false;
			} else {
				return true;
			}
		}
		return false;
	}
	
	public static boolean isEmail(String email) {
	    // Null or empty input is rejected before the pattern runs.
	    if (TextUtils.isEmpty(email)) {
	        return false;
	    }
	    else {
	        // The pattern needs word characters, an @, and at least one dot suffix after the
	        // domain. "a.b@c-d.com" matches, while "a@b" fails because no dot suffix follows b.
	        Pattern p = Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");
	        Matcher m = p.matcher(email);
	        return m.matches();
	    }
	}
}
