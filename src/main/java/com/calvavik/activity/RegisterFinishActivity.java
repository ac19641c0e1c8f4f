/*
 * Finishes a sign-up for a phone number passed in by the launching Intent. On click it checks that
 * name and password are non-empty, hashes the password, tags the request with a fresh UUID and
 * posts it. A 200 reply opens UserInfoActivity with the UserInfo assembled before the request;
 * nothing is written to the local database here.
 */
package com.calvavik.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.evrovio.util.MD5Utils;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

import org.apache.http.Header;

public class RegisterFinishActivity extends Activity {
	private String mPhone;
	private Button FinishRegisterButton;
	private EditText UserName,UserPass;
	private Gson gson;
	private  UserInfo mUserInfo;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_finish);
		Intent intent_accept = getIntent();
		// The launching Intent must carry a "phone" extra; that value is sent with the request and
		// set on the UserInfo.
		mPhone = intent_accept.getExtras().getString("phone");
		UserName = (EditText)findViewById(R.id.userlogin_username);
		UserPass = (EditText)findViewById(R.id.userlogin_userpass);
		FinishRegisterButton = (Button)findViewById(R.id.registerone_button);
		gson = new Gson();
		FinishRegisterButton.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				// Only emptiness is checked here; there is no minimum password length.
				if(!TextUtils.isEmpty(UserName.getText().toString().trim())){
					if(!TextUtils.isEmpty(UserPass.getText().toString().trim())){
						String uid = UUID.randomUUID().toString();//生成唯一随机码
						RequestParams smsparams = new RequestParams();
						smsparams.put("a", "savedata");
						smsparams.put("siteid", Integer.parseInt("8"));
						smsparams.put("uid", uid);
						smsparams.put("passwd", MD5Utils.shaEncrypt(UserPass.getText().toString().trim()));
						smsparams.put("username", UserName.getText().toString().trim());
						smsparams.put("phone", mPhone);
						smsparams.put("step", 2);
						// This UserInfo carries only uid, username and phone; the hashed password
						// is sent but not set on it.
						mUserInfo = new UserInfo();
						mUserInfo.setUid(uid);
						mUserInfo.setUsername(UserName.getText().toString().trim());
						mUserInfo.setPhone(mPhone);
						String SMS_URL = "https://www.sms-service.example/index.php?m=sms";
						setUserInfo(SMS_URL, smsparams);
					} else {
						Toast.makeText(RegisterFinishActivity.this,"请输入密码",Toast.LENGTH_LONG).show();
					}
		} else {
			Toast.makeText(RegisterFinishActivity.this,"请输入用户名",Toast.LENGTH_LONG).show();;
		}
		}
	});	
}
	public void setUserInfo(String mUrl, RequestParams params)
	{
		// A new client is created for each submit.
		AsyncHttpClient client = new AsyncHttpClient();
		client.post(mUrl, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers,byte[] responseBody) {
            	try {
            		String sendString = new String(responseBody, "UTF-8");//转换成格式utf-8
            		SMSmsg sms = gson.fromJson(sendString, new TypeToken<SMSmsg>() {}.getType());
            		// Only data 200 moves on; any other value shows the failure toast and leaves
            		// the form as it is.
            		if (sms.getData() == 200) {
            			Intent intent = new Intent();
            			Bundle bundle = new Bundle();
            			bundle.putSerializable("UserInfo", mUserInfo);
            			intent.putExtra("bundle", bundle);
            			intent.setClass(RegisterFinishActivity.this, UserInfoActivity.class);
            			startActivity(intent);
            		} else {
            			Toast.makeText(RegisterFinishActivity.this,"注册失败,请重新注册",Toast.LENGTH_LONG).show();
            			}
            	} catch (UnsupportedEncodingException e) {
            		e.printStackTrace();
            		}
        } @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody,Throwable error) {
                // Network failures are only logged, and no toast is shown.
                error.printStackTrace();
                }
            });
        }
}
