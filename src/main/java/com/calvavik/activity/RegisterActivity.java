/*
 * Runs a two-stage phone sign-up screen. The phone number is first checked by the server, an SMS
 * code is then requested and confirmed, and only after that does the name and password panel
 * appear for the final save. Every server call goes through getSMS, which posts form parameters
 * and handles the JSON reply according to a tag string, so each stage's success branch unlocks the
 * next stage. The UserInfo built on the final click is kept in a field until the reply arrives; it
 * is then written to the local user table by insertinfo and handed to UserInfoActivity. A touch
 * outside the focused text field closes the soft keyboard.
 */
package com.calvavik.activity;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rennonix.images.StringCache;
import com.evrovio.entity.SMSmsg;
import com.evrovio.entity.UserInfo;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.evrovio.util.DatabaseUserInfo;
import com.evrovio.util.LoadingDialog;
import com.evrovio.util.MD5Utils;

import java.io.UnsupportedEncodingException;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.Header;

/**
 * Holds its state in view fields, and each listener or server callback moves the screen to the
 * next stage.
 */
public class RegisterActivity extends Activity {
	private LinearLayout mGetSMS ,mWeCodeView;//发送验证码
	private EditText mPhone,mSMS;//电话	
	/**
	 * Started only after a successful checkphone reply; while it runs it keeps codeButton
	 * unclickable.
	 */
	private TimeCount time;
	private Gson gson;
	private AsyncHttpClient client;//http请求对象
	private Button codeButton;//获得验证码及计时器
	private LinearLayout mRegisterLayout;//注册信息输入框
	private Button registerone_button,FinishRegisterButton;//电话验证成功，下一步
	private EditText UserName,UserPass,UserWeCode;//用户昵称，用户密码
    /**
     * Assigned by the finish click and read later by the RegisterInfo callback, so a second click
     * before the reply replaces it.
     */
    private UserInfo mUserInfo;//本地用户信息
    private DialogFragment mLoadingDialog;//等待
    private StringCache mStringCache;//微代码缓存
    private ImageButton webutton;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		mLoadingDialog = new LoadingDialog();
		mStringCache=new StringCache(RegisterActivity.this);
		mGetSMS = (LinearLayout)findViewById(R.id.userlogin_getsms);//获取手机号码电话验证码框
		mRegisterLayout = (LinearLayout)findViewById(R.id.userlogin_userinfo);
		// Stays hidden until a SMSvalidate reply returns data 200.
		mRegisterLayout.setVisibility(View.GONE);
		mPhone = (EditText)findViewById(R.id.userlogin_userphone);//电话
		mSMS = (EditText)findViewById(R.id.userlogin_userSMS);//短信验证码
		
		
		 webutton = (ImageButton)findViewById(R.id.webutton);//微代码按钮
		mWeCodeView = (LinearLayout) findViewById(R.id.wecode_re);//微代码
			UserWeCode = (EditText)findViewById(R.id.userlogin_userWeCode);
			// Starts hidden; each click on mWeCodeView flips its visibility.
			UserWeCode.setVisibility(View.GONE);
		mPhone.setInputType(InputType.TYPE_CLASS_PHONE);
		mSMS.setInputType(InputType.TYPE_CLASS_PHONE);
		// Runs 60000 ms in 1000 ms steps, so the button counts down from about 60; with 45000 ms
		// left it reads 45.
		time = new TimeCount(60000, 1000);
		gson = new Gson();
		client = new AsyncHttpClient();//默认连接池
		mWeCodeView=(LinearLayout) findViewById(R.id.wecode_re);
		mWeCodeView.setOnClickListener(new View.OnClickListener(){
			public void onClick(View arg0){
				// icon_selected is shown while the field is hidden and icon_normal while it is
				// visible.
				if (UserWeCode.getVisibility()==View.VISIBLE){//显示
					UserWeCode.setVisibility(View.GONE);
					webutton.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_selected));
				}else{
					UserWeCode.setVisibility(View.VISIBLE);
					webutton.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_normal));
				}
			}
		});
	codeButton = (Button)findViewById(R.id.code_button);//获取验证码
	codeButton.setOnClickListener(new View.OnClickListener(){
		@Override
		public void onClick(View arg0) {
			// Only numbers that pass the pattern reach the server, and this request only checks
			// the number; the SMS itself is requested from the checkphone reply.
			if (isMobileNO(mPhone.getText().toString())){
				RequestParams hotparams = new RequestParams();
				hotparams.put("a", "check_phone");
				hotparams.put("siteid", "8");
				hotparams.put("phone", mPhone.getText().toString().trim());
				String SMS_URL = "https://www.sms-service.example/index.php?m=sms";
				getSMS(SMS_URL, hotparams,"checkphone");
			}else{
				Toast.makeText(RegisterActivity.this,"请输入正确的手机号码",Toast.LENGTH_LONG).show();
			}
		}
	});
	registerone_button = (Button)findViewById(R.id.registerone_button);//下一步
	registerone_button.setOnClickListener(new View.OnClickListener(){
		@Override
		public void onClick(View arg0) {
			// An empty code field does nothing and shows no message; the dialog shown here is
			// dismissed in the SMSvalidate reply or in onFailure.
			if (!mSMS.getText().toString().equals("")){
				mLoadingDialog.show(getFragmentManager(), "Loading");//进度条加载
				RequestParams smsparams = new RequestParams();
				smsparams.put("a", "validate");
				smsparams.put("siteid", Integer.parseInt("8"));
				smsparams.put("code", mSMS.getText().toString());
				smsparams.put("phone", mPhone.getText().toString());//注册电话
				String SMS_URL = "https://www.sms-service.example/index.php?m=sms";
				getSMS(SMS_URL, smsparams,"SMSvalidate");
			}
		}
	});
	UserName = (EditText)findViewById(R.id.userloginfinish_username);
	UserPass = (EditText)findViewById(R.id.userloginfinish_userpass);
	FinishRegisterButton = (Button)findViewById(R.id.registerfinish_button);
	FinishRegisterButton.setOnClickListener(new View.OnClickListener(){
		@Override
		public void onClick(View arg0) {
		// Checks run in order (name, password present, password length), and only the first
		// failing check shows a toast.
		if(!TextUtils.isEmpty(UserName.getText().toString().trim())){
			if(!TextUtils.isEmpty(UserPass.getText().toString().trim())){
			// The trimmed password needs at least 7 characters, so "123456" is rejected and
			// "1234567" is accepted.
			if(UserPass.getText().toString().trim().length()>6){//长度对而已
			mLoadingDialog.show(getFragmentManager(), "Loading");//进度条加载
			String uid = UUID.randomUUID().toString();//生成唯一随机码
			RequestParams smsparams = new RequestParams();
			smsparams.put("a", "savedata");
			smsparams.put("siteid", Integer.parseInt("8"));
			smsparams.put("uid", uid);
			// The same shaEncrypt result is sent here and stored locally at 144, so neither place
			// receives the typed password.
			smsparams.put("passwd", MD5Utils.shaEncrypt(UserPass.getText().toString().trim()));
			smsparams.put("username", UserName.getText().toString().trim());
			smsparams.put("phone", mPhone.getText().toString());
			smsparams.put("welcode",UserWeCode.getText().toString());
			smsparams.put("step", 2);
			// Built before the request so that the reply handler can persist it; the wecode is
			// added only in the 200 branch.
			mUserInfo = new UserInfo();
			mUserInfo.setUid(uid);
			mUserInfo.setUsername(UserName.getText().toString().trim());
			mUserInfo.setPassword(MD5Utils.shaEncrypt(UserPass.getText().toString().trim()));
			mUserInfo.setToken_name("手机");
			mUserInfo.setGender("男");
			mUserInfo.setPhone(mPhone.getText().toString());
			String SMS_URL = "https://www.sms-service.example/index.php?m=sms";
			getSMS(SMS_URL, smsparams,"RegisterInfo");
			} else {
				Toast.makeText(RegisterActivity.this,"密码简单，请重新输入",Toast.LENGTH_LONG).show();
			}
			}
				else {
				Toast.makeText(RegisterActivity.this,"请输入密码",Toast.LENGTH_LONG).show();
			}
		} else {
			Toast.makeText(RegisterActivity.this,"请输入用户名",Toast.LENGTH_LONG).show();;
		}
		}
	});
   }
	// 验证手机号码电话
	public static boolean isMobileNO(String mobiles) {
		// Null or empty input returns false before any pattern is compiled.
		boolean flag = false;
		if (TextUtils.isEmpty(mobiles)) {
			return flag;
		} else {
			// Matches exactly 11 digits: a 1, then 3, 4, 5, 7, 8 or 9, with any third digit except
			// 4 after a 5, then 8 digits; "13812345678" matches, while "15412345678" and
			// "16012345678" do not.
			Pattern p = Pattern.compile("^((13[0-9])|(14[0-9])|(15[^4,\\D])|(17[0-9])|(18[0-9])|(19[0-9]))\\d{8}$");
			Matcher m = p.matcher(mobiles);
			flag = m.matches();
			return flag;
		}
	}
	
	/**
	 * Drives codeButton of the enclosing activity and is started from the checkphone reply.
	 */
	class TimeCount extends CountDownTimer{
		public TimeCount(long millisInFuture, long countDownInterval )
		{
			super(millisInFuture, countDownInterval);//参数依次位总时间，和计时的时间间隔
		}
		@Override
		public void onFinish() {//计时完毕时触发
			// After 60 s the button becomes usable again so a new code can be requested.
			codeButton.setText("点击获取短信验证码");//按键显示
			codeButton.setClickable(true);//键可用
		}
		@Override
		public void onTick(long millisUntilFinished){//计时过程  
			// Clickability is cleared on every tick, and the first tick comes right after start().
			codeButton.setClickable(false);//防止点击  
			codeButton.setText("验证码有效时间" + millisUntilFinished / 1000+"秒");//显示倒计时时间 	
		}
	}
	/**
	 * Posts the parameters asynchronously; funcName picks how the reply is handled: SMSvalidate,
	 * checkphone and RegisterInfo each have a branch, and any other tag (such as "getSMS") only
	 * logs the body.
	 */
	public void getSMS(String mUrl, RequestParams params,final String funcName)
	{
		client.post(mUrl, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers,byte[] responseBody) {
            	if(funcName.equals("SMSvalidate")){
            	 try {
					String sendString = new String(responseBody, "UTF-8");//转换成格式utf-8
					System.out.println("内容==》" + sendString);
					SMSmsg sms = gson.fromJson(sendString, new TypeToken<SMSmsg>() {}.getType());
				     // Data 200 means the code was accepted, so the phone panel is swapped for the
				     // sign-up panel.
				     if (sms.getData()== 200) {
				    		mLoadingDialog.dismiss();
				    		mGetSMS.setVisibility(View.GONE);
				    		mRegisterLayout.setVisibility(View.VISIBLE);
				    	} else {
				    		mLoadingDialog.dismiss();
				    		Toast.makeText(RegisterActivity.this,"验证错误，请重新验证手机号码",Toast.LENGTH_LONG).show();;
				    	}
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
            	}else if(funcName.equals("checkphone")){
	    		try {
					String sendString = new String(responseBody, "UTF-8");//转换成格式utf-8
					System.out.println("sdaSDAAFSA====>" + sendString);
					SMSmsg sms = gson.fromJson(sendString, new TypeToken<SMSmsg>() {}.getType());
					// Data 200 means the number may register; any other value is shown as the
					// number already being registered.
					if (sms.getData() == 200) {
						// The countdown starts before the send request, so the button stays locked
						// even if that request fails.
						time.start();//程序设置按键为不可点击
						RequestParams hotparams = new RequestParams();
						hotparams.put("a", "index");
						hotparams.put("siteid", "8");
						hotparams.put("valid_time", "5");
						hotparams.put("phone", mPhone.getText().toString());
						String SMS_URL = "https://www.sms-service.example/index.php?m=sms";
						// Re-enters getSMS with the tag "getSMS", whose reply only reaches the
						// logging branch.
						getSMS(SMS_URL, hotparams,"getSMS");
						Toast.makeText(RegisterActivity.this,"已发送短信,请查收",Toast.LENGTH_LONG).show();
					} else {
						Toast.makeText(RegisterActivity.this,"该手机号码已注册，请重新输入手机号",Toast.LENGTH_LONG).show();;
					}
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
            }	else if(funcName.equals("RegisterInfo")){
            	 try {
					String sendString = new String(responseBody, "UTF-8");//转换成格式utf-8
					System.out.println("sdaSDAAFSA====>" + sendString);
					SMSmsg sms = gson.fromJson(sendString, new TypeToken<SMSmsg>() {}.getType());
				     // Data 203 shows the invitation-code toast but still stores the user and
				     // opens UserInfoActivity, without setting the wecode on mUserInfo or in the
				     // cache.
				     if (sms.getData()== 203) {//微代码错误
				    	mLoadingDialog.dismiss();
				    	Toast.makeText(RegisterActivity.this,"邀请码无效",Toast.LENGTH_LONG).show();
				 		insertinfo(mUserInfo,RegisterActivity.this);
				 		Intent intent = new Intent();
				 		Bundle bundle = new Bundle();
				 		bundle.putSerializable("UserInfo", mUserInfo);
				 		intent.putExtra("bundle", bundle);
				 		intent.setClass(RegisterActivity.this, UserInfoActivity.class);
				 		startActivity(intent);
				 		finish();
				    	 } else if (sms.getData()== 200) {
				    		 mLoadingDialog.dismiss();
				    		 insertinfo(mUserInfo,RegisterActivity.this);
					    		 Intent intent = new Intent();
					    		 Bundle bundle = new Bundle();
					    		 // Only a 200 reply stores the entered wecode in StringCache and
					    		 // on the UserInfo passed on.
					    		 mStringCache.setStringData("wecode", UserWeCode.getText().toString());
					    		 mUserInfo.setWecode(UserWeCode.getText().toString());
					    		 bundle.putSerializable("UserInfo", mUserInfo);
					    		 intent.putExtra("bundle", bundle);
					    		 intent.setClass(RegisterActivity.this, UserInfoActivity.class);
					    		 startActivity(intent);
					    		 finish();
			        	
				    	} else {
				    		mLoadingDialog.dismiss();
				    		Toast.makeText(RegisterActivity.this,"注册失败,请重新注册",Toast.LENGTH_LONG).show();
				    	}
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
            }	else {
            	// This branch handles the "getSMS" tag and any other tag; the body is only logged.
            	try {
					String sendString = new String(responseBody, "UTF-8");//转换成格式utf-8
					System.out.println("sdaSDAAFSA====>" + sendString);
				
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
            }		
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody,Throwable error) {
                // Only these two tags showed the loading dialog, so only they dismiss it; failures
                // for checkphone and getSMS are only logged.
                if (funcName.equals("SMSvalidate") || funcName.equals("RegisterInfo")) {
                    mLoadingDialog.dismiss();
                    Toast.makeText(RegisterActivity.this,"网络错误，请稍后重试",Toast.LENGTH_LONG).show();
                }
                error.printStackTrace();        	
            }
        });
	}
	//插入数据库表
	public static void insertinfo(UserInfo mUserInfo, Context context) {
		// The insert runs only when opWriteDatabase reports true, but close() always runs.
		DatabaseUserInfo mDatabaseUtils = new DatabaseUserInfo(context);
		boolean opState = mDatabaseUtils.opWriteDatabase();
		if (opState) {
			ContentValues mValues = new ContentValues();
			mValues.put("token_name", mUserInfo.getToken_name());
			mValues.put("access_token", mUserInfo.getAccess_token());
			mValues.put("expires_in", mUserInfo.getExpires_in());
			mValues.put("refresh_token", mUserInfo.getRefresh_token());
			mValues.put("uid", mUserInfo.getUid());
			mValues.put("username", mUserInfo.getUsername());
			mValues.put("userimage", mUserInfo.getUserimage());
			mValues.put("province", mUserInfo.getProvince());
			mValues.put("city", mUserInfo.getCity());
			mValues.put("location", mUserInfo.getLocation());
			mValues.put("gender", mUserInfo.getGender());
			mValues.put("phone", mUserInfo.getPhone());
			mValues.put("email", mUserInfo.getEmail());
			mValues.put("password", mUserInfo.getPassword());
			mValues.put("description", mUserInfo.getDescription());
			// Stored as "1" so the row is marked as logged in.
			mValues.put("loginststate", "1");// 登录状态
			mDatabaseUtils.insert("DdcpcUserTable", mValues);
		}
		mDatabaseUtils.close();
	}
	
	// 点击其他地方收起软键盘
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// On ACTION_DOWN the keyboard is hidden first and the touch then goes through normal
		// dispatch; other actions go to the window and fall back to onTouchEvent.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (isShouldHideInput(v, ev)) {
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				if (imm != null) {
					// v is non-null here, because isShouldHideInput returns false for a null view.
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
		if (v != null && (v instanceof EditText)) {
			// getLocationInWindow fills the field's window position, and this is compared with the
			// touch coordinates.
			int[] leftTop = { 0, 0 };
			// 获取输入框当前的location位置
			v.getLocationInWindow(leftTop);
			int left = leftTop[0];
			int top = leftTop[1];
			int bottom = top + v.getHeight();
			int right = left + v.getWidth();
			// The bounds are strict, so a touch exactly on an edge counts as outside; for a field
			// at left 20 with width 300, x = 20 hides the keyboard and x = 21 keeps it.
			if (event.getX() > left && event.getX() < right && event.getY() > top
					&& event.getY() < bottom) {
				// 点击的是输入框区域，保留点击EditText的事件
				return false;
			} else {
				return true;
			}
		}
		// When the focus is not on an EditText, the keyboard is never hidden.
		return false;
	}
}
