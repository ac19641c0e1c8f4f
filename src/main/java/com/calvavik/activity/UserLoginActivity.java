/*
 * Logs a member in with phone and password. login() refuses empty fields, then posts the phone and
 * the shaEncrypt hash of the password. On ret 0 it decodes "data" into a UserInfo, writes the
 * local user row, broadcasts the user within this app and closes the screen. Any other reply shows
 * the server's message or a generic failure toast.
 */
package com.calvavik.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.Gson;
import com.evrovio.entity.UserInfo;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.evrovio.util.MD5Utils;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 会员登录: phone number and password (sent hashed, as registration stores it) to m=sms
 * a=login; the user the server returns is kept in the local user table and announced with the
 * "com.activtiy.MeFragment" broadcast. New users go on to RegisterActivity.
 */
public class UserLoginActivity extends Activity {

	private EditText mPhone;
	private EditText mPassword;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_login);
		mPhone = (EditText) findViewById(R.id.login_phone);
		mPassword = (EditText) findViewById(R.id.login_password);
		findViewById(R.id.login_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.login_register).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Finishing here replaces the login screen with registration, so going back from
				// registration does not land on login again.
				startActivity(new Intent(UserLoginActivity.this, RegisterActivity.class));
				finish();
			}
		});
		findViewById(R.id.login_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				login();
			}
		});
	}

	private void login() {
		String phone = mPhone.getText().toString().trim();
		// The password is trimmed like the phone number, so leading and trailing spaces never
		// become part of it.
		String password = mPassword.getText().toString().trim();
		// Both fields are checked after trimming, so input made only of spaces also stops here
		// without a request.
		if (phone.equals("") || password.equals("")) {
			Toast.makeText(this, "请输入手机号和密码", Toast.LENGTH_SHORT).show();
			return;
		}
		RequestParams params = new RequestParams();
		params.put("a", "login");
		params.put("siteid", "8");
		params.put("phone", phone);
		// Only the shaEncrypt hash goes into the request; the plain password is never put in
		// params.
		params.put("passwd", MD5Utils.shaEncrypt(password));
		new AsyncHttpClient().post("https://www.sms-service.example/index.php?m=sms", params,
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
						try {
							JSONObject json = new JSONObject(new String(responseBody, "UTF-8"));
							// A reply without "ret" defaults to 1 and is treated as a failure.
							if (json.optInt("ret", 1) == 0) {
								// getJSONObject throws if "data" is missing or not an object. The
								// catch below then shows "登录失败".
								UserInfo user = new Gson().fromJson(json.getJSONObject("data").toString(), UserInfo.class);
								// The user row is written before the broadcast goes out and before
								// the screen finishes.
								RegisterActivity.insertinfo(user, UserLoginActivity.this);
								Intent intent = new Intent("com.activtiy.MeFragment");
								// setPackage restricts delivery to receivers inside this app.
								intent.setPackage(getPackageName());
								Bundle bundle = new Bundle();
								bundle.putSerializable("UserInfo", user);
								intent.putExtra("Loginmsg", bundle);
								sendBroadcast(intent);
								Toast.makeText(UserLoginActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
								finish();
							} else {
								// Shows the server's own "msg" when present, otherwise the generic
								// failure text.
								Toast.makeText(UserLoginActivity.this, json.optString("msg", "登录失败"), Toast.LENGTH_SHORT).show();
							}
						} catch (Exception e) {
							// Covers undecodable bytes, invalid JSON and a "data" that Gson cannot
							// map.
							Toast.makeText(UserLoginActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
						Toast.makeText(UserLoginActivity.this, "请求超时，请稍后重试", Toast.LENGTH_SHORT).show();
					}
				});
	}
}
