/*
 * Lets the user change their description text and saves it both on the server and in the local
 * user database. A click with non-blank input shows a loading dialog and posts a member_setting
 * request with the uid, the trimmed text and, in some cases, token_name. When getSMS gets a reply
 * whose data field is 200, it passes the text to updateinfo and closes the screen; any other reply
 * or a network failure leaves the screen open. dispatchTouchEvent calls isShouldHideInput so that
 * the soft keyboard hides when a touch starts outside the focused EditText.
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

import org.apache.http.Header;

public class UserSetSignActivity extends Activity{
	private EditText mSetUserSignEditText;
	private Button mSetUserSignButton;
	private UserInfo mUserInfo;
	private Gson gson;
	/**
	 * A new dialog is created on each valid click and dismissed by whichever getSMS callback runs,
	 * so the click handler and the response handler share this field.
	 */
	private DialogFragment mLoadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_set_sign);
		// The launching intent must carry a Bundle extra named "bundle" holding the UserInfo under
		// "UserInfo"; its uid and token_name feed every request.
		mUserInfo = (UserInfo) getIntent().getBundleExtra("bundle").get("UserInfo");
		gson = new Gson();
		mSetUserSignEditText = (EditText)findViewById(R.id.setsing_content);
		mSetUserSignButton = (Button)findViewById(R.id.setsign_button);
		mSetUserSignButton.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				// Input that is empty or only whitespace trims to "", so nothing is sent and no
				// dialog appears.
				if(!TextUtils.isEmpty(mSetUserSignEditText.getText().toString().trim())){
					mLoadingDialog = new LoadingDialog();
					mLoadingDialog.show(getFragmentManager(), "Loading");
					RequestParams hotparams = new RequestParams();
					hotparams.put("a", "member_setting");
					hotparams.put("siteid", "8");
					hotparams.put("uid", mUserInfo.getUid());
					hotparams.put("description", mSetUserSignEditText.getText().toString().trim());
					// token_name is added only when it is non-null, non-empty and not the literal
					// "手机"; in every other case the parameter is left out of the request.
					if(mUserInfo.getToken_name()!=null && !mUserInfo.getToken_name().equals("")  && !mUserInfo.getToken_name().equals("手机"))
						hotparams.put("token_name", mUserInfo.getToken_name());
					getSMS("https://www.app-server.example/index.php?m=sms", hotparams);
				}
			}
		});
	}
	
	
	public void getSMS(String mUrl, RequestParams params){
		AsyncHttpClient client = new AsyncHttpClient();
		client.post(mUrl , params,new AsyncHttpResponseHandler() {
			
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				try {
					// The reply body is decoded as UTF-8 before Gson maps it onto SMSmsg.
					String sendString = new String(responseBody, "UTF-8");
					System.out.println("内容==》" + sendString);
					SMSmsg sms = gson.fromJson(sendString,new TypeToken<SMSmsg>() {}.getType());
					// Only data == 200 counts as success; on any other value the loading dialog
					// is dismissed and a toast appears.
					if(sms.getData() == 200){
						ContentValues mValues = new ContentValues();
						// The text is read from the field again when the reply arrives, so the
						// stored value is whatever the field holds at that moment.
						mValues.put("description", mSetUserSignEditText.getText().toString().trim());
						// The local row is updated before finish(), so the screen that is shown
						// next can read the new description from the database.
						updateinfo(mValues, UserSetSignActivity.this, mUserInfo.getUid());
						mLoadingDialog.dismiss();
						finish();
					}else{
						mLoadingDialog.dismiss();
						Toast.makeText(UserSetSignActivity.this, "修改失败，请重新修改", Toast.LENGTH_LONG).show();
					}
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				// Network failures dismiss the loading dialog and show a toast to the user.
				error.printStackTrace();
				mLoadingDialog.dismiss();
				Toast.makeText(UserSetSignActivity.this, "修改失败，请重新修改", Toast.LENGTH_LONG).show();
			}
			
		});
		
	}
	
	/**
	 * 更新本地数据库中的用户数据
	 */
	public static void updateinfo(ContentValues mValues,Context context,String uid) {
		// Opens a writable handle and calls Update for the row matching uid only if opening
		// succeeded; close() runs in both cases. mValues maps column names to new values, here
		// "description" or "username".
		DatabaseUserInfo mDatabaseUtils = new DatabaseUserInfo(context);
		// 打开数据库
		boolean opState = mDatabaseUtils.opWriteDatabase();
		if (opState) {
			mDatabaseUtils.Update(mValues,uid);
		} 
		// 釋放資料庫
		mDatabaseUtils.close();
	}
	
	/**
	 * 点击输入框以外区域，关闭键盘
	 */
	@Override
	public boolean  dispatchTouchEvent(MotionEvent ev){
		boolean retDispatchTouch;
		// Only ACTION_DOWN checks the keyboard. Other actions go first to the window's view tree
		// and, if nothing consumes them, to onTouchEvent.
		if(ev.getAction() ==MotionEvent.ACTION_DOWN){
			View v = getCurrentFocus();
			if(isShouldHideInput(v, ev)){
				InputMethodManager imm =(InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				if(imm!=null)
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			}
			retDispatchTouch = super.dispatchTouchEvent(ev);
		}else {
			if(getWindow().superDispatchTouchEvent(ev))
				retDispatchTouch = true;
			else
				retDispatchTouch = onTouchEvent(ev);
		}
		return retDispatchTouch;
	}
	
	/**
	 * Returns true only when the focused view is an EditText and the touch lies outside its window
	 * rectangle. Example: a field at (40,200) sized 600x100 gives right 640 and bottom 300. A
	 * touch at (50,250) returns false, while (50,350) returns true. The comparisons are strict, so
	 * a touch exactly on an edge counts as outside.
	 */
	public boolean isShouldHideInput(View v,MotionEvent event){
		if(v !=null && v instanceof  EditText){
			int[] leftTop = {0,0};
			//获取输入框当前的location
			v.getLocationInWindow(leftTop);
			int left = leftTop[0];
			int top = leftTop[1];
			int bottom = top + v.getHeight();
			int right = left + v.getWidth();
			if(event.getX() > left && event.getX() < right 
					&& event.getY() > top && event.getY() < bottom){
				return  false;
			}else {
				return true;
			}
		}
			// With no focus, or focus on a view that is not an EditText, the keyboard is left
			// alone.
			return false;
	}
}
