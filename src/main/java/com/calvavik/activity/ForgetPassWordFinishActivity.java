/*
 * Final step of a password reset. It reads the phone number from the launching Intent's "phone"
 * extra and has the user type a new password twice. When the two match and are not empty, it posts
 * the password, passed through MD5Utils.shaEncrypt, with the phone number and site id to the SMS
 * service's forget_pwd action. A reply whose data is 200 closes the screen. A touch outside the
 * focused EditText also hides the soft keyboard.
 */
package com.calvavik.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.Gson;
import com.evrovio.entity.SMSmsg;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.evrovio.util.MD5Utils;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;

/**
 * 验证码重置密码
 */
public class ForgetPassWordFinishActivity extends Activity {

	private EditText userPass;
	private EditText valiDatePass;
	private String mPhone;
	private Button forgetbButton;
	private AsyncHttpClient client;
	private Gson gson;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forget_pass_word_finish);
		Intent intent_accept = getIntent();
		// The Intent must carry extras, or getExtras() returns null and this line throws.
		mPhone = intent_accept.getExtras().getString("phone");
		gson = new Gson();
		userPass = (EditText) findViewById(R.id.userforget_userpass);
		valiDatePass = (EditText) findViewById(R.id.userforget_userpassone);
		forgetbButton = (Button) findViewById(R.id.userforget_button);
		forgetbButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				// Both fields are compared after trimming, so "abc " and "abc" match and the
				// trimmed text is hashed. Two empty fields also match here and are caught by the
				// next check.
				if (valiDatePass.getText().toString().trim()
						.equals(userPass.getText().toString().trim())) {

					if (!TextUtils.isEmpty(valiDatePass.getText().toString()
							.trim())) {

						RequestParams smsparams = new RequestParams(); // 快速设置请求参数
						smsparams.put("a", "forget_pwd");
						// Parsing gives the int 8, so the site id is sent as a number.
						smsparams.put("siteid",
								Integer.parseInt("8"));
						smsparams.put("passwd", MD5Utils.shaEncrypt(valiDatePass
								.getText().toString().trim()));
						smsparams.put("phone", mPhone);
						client = new AsyncHttpClient();
						client.post("https://www.sms-service.example/index.php?m=sms", smsparams, new AsyncHttpResponseHandler() {
							@Override
							public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
								try {
									SMSmsg sms = gson.fromJson(new String(responseBody, "UTF-8"), SMSmsg.class);
									// Only data equal to 200 counts as success; any other value
									// shows the failure toast and keeps the screen open.
									if (sms.getData() == 200) {
										Toast.makeText(ForgetPassWordFinishActivity.this, "密码修改成功", Toast.LENGTH_LONG).show();
										finish();
									} else {
										Toast.makeText(ForgetPassWordFinishActivity.this, "密码修改失败，请重新修改", Toast.LENGTH_LONG).show();
									}
								} catch (UnsupportedEncodingException e) {
									e.printStackTrace();
								}
							}

							@Override
							public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
								// A failed request is only logged, so the user sees no message.
								error.printStackTrace();
							}
						});

					} else {
						Toast.makeText(ForgetPassWordFinishActivity.this,
								"请输入密码", Toast.LENGTH_LONG).show();
					}

				} else {
					Toast.makeText(ForgetPassWordFinishActivity.this,
							"两次密码输入密码有误，请重新输入", Toast.LENGTH_LONG).show();
				}

			}
		});

	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// On a press the keyboard is hidden first, and then the event goes through normal
		// dispatch.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			// With nothing focused, v is null and isShouldHideInput returns false, so v is not
			// dereferenced.
			if (isShouldHideInput(v, ev)) {

				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm != null) {
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				}
			}
			return super.dispatchTouchEvent(ev);
		}

		// For events other than a press, these are the same steps Activity's own dispatch takes:
		// the window first, then onTouchEvent.
		if (getWindow().superDispatchTouchEvent(ev)) {
			return true;
		}
		return onTouchEvent(ev);
	}

	/**
	 * Compares the touch point with the focused EditText's bounds in window coordinates. Using
	 * strict comparisons, a field at left 20, top 100, 200 wide and 50 high keeps the keyboard for
	 * (50,120), but hides it for (50,160) or for a touch exactly on an edge.
	 */
	public boolean isShouldHideInput(View v, MotionEvent event) {
		if (v != null && (v instanceof EditText)) {
			int[] leftTop = { 0, 0 };

			v.getLocationInWindow(leftTop);
			int left = leftTop[0];
			int top = leftTop[1];
			int bottom = top + v.getHeight();
			int right = left + v.getWidth();
			if (event.getX() > left && event.getX() < right
					&& event.getY() > top && event.getY() < bottom) {
				// 点击EditText的事件，忽略它。
				return false;
			} else {
				return true;
			}
		}

		// When the focus is not an EditText, or nothing is focused, the keyboard is left alone.
		return false;
	}
}
