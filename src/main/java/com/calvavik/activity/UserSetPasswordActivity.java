/*
 * Lets a signed-in user change their password: the button handler checks the entered fields in
 * order, then posts the new password value to the server. The user's uid comes from the launching
 * Intent, and the local user table, opened once in onCreate, is shared by the old-password check
 * and the success callback. Only after the server reports success is the same password value
 * written locally and the screen closed. Touches outside the focused EditText also hide the soft
 * keyboard.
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
import com.evrovio.util.MD5Utils;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;

/**
 * 设置密码
 */
public class UserSetPasswordActivity extends Activity{
    /**
     * Read from the launching Intent; its uid keys both the local password lookup and the server
     * request.
     */
    private UserInfo mUserInfo;
    private EditText mOldPasswordEditText,mPasswordEditText,mSetPasswordEditText;
    private Button mPasswordButton;
    /*************************UserInfo数据库***************************/
    private DatabaseUserInfo mDatabaseUtils;     //用户数据表
    /**
     * True only if opWriteDatabase succeeded in onCreate; every read and write of mDatabaseUtils
     * in this class is guarded by it.
     */
    private boolean opState;                     //数据库打开状态;
    private Gson gson;
    //Fragment弹框
    private DialogFragment mLoadingDialog;
    int GRADE_SCORE=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_set_password);
        // Requires the Intent to carry a Bundle extra "bundle" with a "UserInfo" entry;
        // getBundleExtra returns null when the extra is absent.
        mUserInfo = (UserInfo)this.getIntent().getBundleExtra("bundle").get("UserInfo");
        gson = new Gson();
        mDatabaseUtils = new DatabaseUserInfo(this);
        // Opened once here and kept open across clicks, so ValidatePassword and the success
        // callback reuse the same handle.
        opState = mDatabaseUtils.opWriteDatabase();
        mOldPasswordEditText = (EditText)findViewById(R.id.setpass_editoldpasswordtext);
        mPasswordEditText = (EditText)findViewById(R.id.setpass_edittext);
        mSetPasswordEditText = (EditText)findViewById(R.id.setpass_editpasswordtext);
        mPasswordButton = (Button)findViewById(R.id.setpass_button);
        mPasswordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in a fixed order (both new fields non-empty, old password matches,
                // the two new fields equal, length over 6), and the first one that fails chooses
                // the toast shown.
                if (!TextUtils.isEmpty(mPasswordEditText.getText().toString().trim()) && !TextUtils.isEmpty(mSetPasswordEditText.getText().toString().trim())) {
                    //判断用户密码
                    if (ValidatePassword(mOldPasswordEditText.getText().toString().trim())) {
                        //判断密码是否相同
                        if (mPasswordEditText.getText().toString().trim().equals(mSetPasswordEditText.getText().toString().trim())) {
                            //判断密码格式是否正确
                            if (mPasswordEditText.getText().toString().trim().length() > 6) {
                                //提交新密码
                                mLoadingDialog = new LoadingDialog();
                                mLoadingDialog.show(getFragmentManager(), "Loading");
                                RequestParams hotparams = new RequestParams();
                                hotparams.put("a", "edit_passwd");
                                hotparams.put("siteid", "8");
                                hotparams.put("uid", mUserInfo.getUid()); //用户uid
                                // The confirmation field is sent, but by now it equals the
                                // new-password field after trimming, so both give the same value.
                                hotparams.put("passwd", MD5Utils.shaEncrypt(mSetPasswordEditText.getText().toString().trim())); //用户密码
                                String SMS_URL = "https://www.newsportal.example/index.php?m=sms";
                                getSMS(SMS_URL, hotparams);
                            } else {
                                Toast.makeText(UserSetPasswordActivity.this, "密码简单，请重新输入", Toast.LENGTH_LONG).show();
                            }
                        } else {
                            Toast.makeText(UserSetPasswordActivity.this, "两次密码不相同，请重新输入", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(UserSetPasswordActivity.this, "原密码错误，请重新输入", Toast.LENGTH_LONG).show();
                    }
                }else{
                    Toast.makeText(UserSetPasswordActivity.this,"请输入新密码",Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * 校验原密码
     */
    private Boolean ValidatePassword(String oldpassword){
        boolean oldpass=false;
        if(opState){
            // The stored value is compared with MD5Utils.shaEncrypt of the typed old password, so
            // the table must hold values in that same form; when the database is not open the
            // result stays false and the user sees the wrong-old-password toast.
            oldpass=mDatabaseUtils.getBaseUserpassword(mUserInfo.getUid()).equals(MD5Utils.shaEncrypt(oldpassword));
        }
        return oldpass;
    }


    /**
     * 修改密码
     */
    public void getSMS(String mUrl,final RequestParams params){
        AsyncHttpClient client = new AsyncHttpClient();
        // The post is asynchronous: onClick returns right away, and the dialog stays up until one
        // of the callbacks below runs.
        client.post(mUrl,params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String sendString = new String(responseBody, "UTF-8");
                    System.out.println("内容==》"+sendString);
                    SMSmsg sms = gson.fromJson(sendString,new TypeToken<SMSmsg>() {}.getType());
                    // A parsed data value of 200 is the only reply treated as success; any other
                    // value leaves the local password unchanged.
                    if(sms.getData()==200){
                        //提交数据库
                        ContentValues mValues=new ContentValues();
                        // Same transformation of the same field that was sent, so the next
                        // ValidatePassword call compares against what the server now holds.
                        mValues.put("password",MD5Utils.shaEncrypt(mSetPasswordEditText.getText().toString().trim()));
                        if(opState){
                            mDatabaseUtils.Update(mValues,mUserInfo.getUid());
                        }
                        // Closes the handle opened in onCreate, just before the activity finishes.
                        mDatabaseUtils.close();
                        mLoadingDialog.dismiss();
                        finish();
                    }else{
                        mLoadingDialog.dismiss();
                        Toast.makeText(UserSetPasswordActivity.this,"修改失败，请重新修改",Toast.LENGTH_LONG).show();
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Network or HTTP errors land here; the local table is not touched and the user
                // can submit again.
                error.printStackTrace();
                mLoadingDialog.dismiss();
                Toast.makeText(UserSetPasswordActivity.this,"修改失败，请重新修改",Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * 点击非EditText控件时，隐藏软键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev){
        // On a press, the keyboard is hidden when the focused view is an EditText and the touch
        // falls outside it; the event is still dispatched normally, so the tapped view gets its
        // click.
        if(ev.getAction()== MotionEvent.ACTION_DOWN){
            //获得当前得到焦点的View
            View v = getCurrentFocus();
            if(isShouldHideInput(v, ev)){
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if(imm != null){
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if(getWindow().superDispatchTouchEvent(ev)){
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Returns true only when v is an EditText and the touch lies outside its on-screen rectangle;
     * null or non-EditText focus returns false.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if(v != null && (v instanceof EditText)) {
            int[]leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // Bounds are exclusive: for a field at (100, 200) sized 300×50, x must be in (100,
            // 400) and y in (200, 250), so a touch exactly on an edge counts as outside.
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

}
