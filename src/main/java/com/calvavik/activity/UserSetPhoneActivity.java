/*
 * Binds a new phone number to the user, by one of two server flows picked from the user's
 * token_name. Accounts whose token_name is set and is not "手机" send the number directly. Other
 * accounts first check the number is free, then request an SMS code, verify the code, and finally
 * submit the number. Every request goes through getSMS on one shared client, and a string tag
 * tells the single success callback which step answered and what to send next. Each successful
 * final step writes the phone to the local user table and closes the screen.
 */
package com.calvavik.activity;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.ContentValues;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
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
 * 设置手机号码页面
 */
public class UserSetPhoneActivity extends Activity {
    /**
     * Taken from the launching Intent; token_name picks the flow and uid identifies the account in
     * the update requests.
     */
    private UserInfo mUserInfo;
    private EditText mPhone,mSms;
    private Button mPhoneButton,mSMSButton;
    /**
     * The two steps of the verification flow: the phone-entry layout is shown first, and the
     * code-entry layout replaces it once a code request has gone out.
     */
    private LinearLayout mPhoneLayout,mSMSLayout;
    private Gson gson;
    //Fragment弹框
    private DialogFragment mLoadingDialog;
    /**
     * Shared by every getSMS call, including the follow-up requests issued from inside callbacks.
     */
    private AsyncHttpClient client;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_set_phone);
        mUserInfo = (UserInfo) this.getIntent().getBundleExtra("bundle").get("UserInfo");
        gson = new Gson();
        mLoadingDialog = new LoadingDialog();
        //初始化控件
        mPhoneLayout = (LinearLayout)findViewById(R.id.setuserphone_phoneLayout);
        mSMSLayout = (LinearLayout)findViewById(R.id.setuserphone_smsLayout);
        mPhone = (EditText)findViewById(R.id.setuserphone_edittext);
        mSms = (EditText)findViewById(R.id.setuserphone_usersms);
        mPhoneButton = (Button)findViewById(R.id.setuserphone_button);
        mSMSButton = (Button)findViewById(R.id.setuserphone_smsbutton);
        //输入框使用电话号码键盘
        mPhone.setInputType(InputType.TYPE_CLASS_PHONE);
        mSms.setInputType(InputType.TYPE_CLASS_PHONE);
        // The code-entry step stays hidden until the number passes the "checkphone" step.
        mSMSLayout.setVisibility(View.GONE);
        client = new AsyncHttpClient();
        mPhoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field or a number that fails isMobileNO never reaches the network; it
                // only shows the toast.
                if(!TextUtils.isEmpty(mPhone.getText().toString().trim()) && isMobileNO(mPhone.getText().toString().trim())){
                    //判断原来是否为三方帐号
                    if(mUserInfo.getToken_name()!=null && !mUserInfo.getToken_name().equals("") && !mUserInfo.getToken_name().equals("手机")  ){
                        mLoadingDialog.show(getFragmentManager(),"Loading");
                        //三方帐号设置手机号码
                        RequestParams hotparams=new RequestParams();
                        hotparams.put("a", "outsite_setphone");
                        hotparams.put("siteid", "8");
                        hotparams.put("uid",mUserInfo.getUid());
                        hotparams.put("phone",mPhone.getText().toString().trim());
                        hotparams.put("token_name",mUserInfo.getToken_name());
                        String SMS_URL = "https://www.newsportal.example/index.php?m=sms";
                        // The third argument is the tag that getSMS's success callback switches
                        // on.
                        getSMS(SMS_URL,hotparams, "setOtherPhone");
                    }else{
                        mLoadingDialog.show(getFragmentManager(), "Loading");
                        //检查手机号码是否注册
                        RequestParams hotparams = new RequestParams();
                        hotparams.put("a", "check_phone");
                        hotparams.put("siteid", "8");
                        hotparams.put("phone", mPhone.getText().toString().trim());
                        String SMS_URL = "https://www.newsportal.example/index.php?m=sms";
                        getSMS(SMS_URL, hotparams, "checkphone");
                    }
                }else{
                    Toast.makeText(UserSetPhoneActivity.this,"请输入正确的手机号码",Toast.LENGTH_LONG).show();
                }
            }
        });
        mSMSButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty code does nothing: no request is made and no message is shown.
                if(!TextUtils.isEmpty(mSms.getText().toString().trim())){
                    mLoadingDialog.show(getFragmentManager(), "Loading");
                    RequestParams smsparams=new RequestParams();
                    smsparams.put("a", "validate");
                    // siteid is added as an int here, while every other request adds it as the
                    // string "8".
                    smsparams.put("siteid", Integer.parseInt("8"));
                    smsparams.put("code",mSms.getText().toString());                  //验证码
                    smsparams.put("phone",mPhone.getText().toString());          //手机号码
                    String SMS_URL = "https://www.newsportal.example/index.php?m=sms";
                    getSMS(SMS_URL,smsparams,"SMSvalidate");
                }
            }
        });

    }

    /**
     * 网络请求
     */
    public void getSMS(final String mUrl,final RequestParams params,final String funcName){
        // Success replies are routed by funcName; tags that no branch handles, such as "getSMS",
        // reach the final else, which only logs the body.
        client.post(mUrl,params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                if(funcName.equals("setOtherPhone")){
                    try {
                        String sendString = new String(bytes, "UTF-8");
                        System.out.println("内容==》"+sendString);
                        SMSmsg sms = gson.fromJson(sendString,new TypeToken<SMSmsg>() {}.getType());
                        // A parsed data value of 200 is the success signal for every tagged step.
                        if(sms.getData()==200){
                            mLoadingDialog.dismiss();
                            //提交数据库
                            ContentValues mValues=new ContentValues();
                            mValues.put("phone",mPhone.getText().toString().trim());
                            updateinfo(mValues,UserSetPhoneActivity.this,mUserInfo.getUid());
                            finish();
                        }else{
                            mLoadingDialog.dismiss();
                            Toast.makeText(UserSetPhoneActivity.this,"请重新输入手机号码",Toast.LENGTH_LONG).show();
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }else if(funcName.equals("checkphone")){
                    try {
                        String sendString = new String(bytes, "UTF-8");
                        System.out.println("sdaSDAAFSA====>"+sendString);
                        SMSmsg sms = gson.fromJson(sendString,new TypeToken<SMSmsg>() {}.getType());
                        // For check_phone, 200 means the number is free; the dialog is dismissed
                        // before the code request, which runs without it.
                        if(sms.getData()==200){
                            mLoadingDialog.dismiss();
                            //初始化验证码
                            RequestParams hotparams=new RequestParams();
                            hotparams.put("a", "index");
                            hotparams.put("siteid", "8");
                            // valid_time and the other request fields go to the server as they
                            // stand.
                            hotparams.put("valid_time", "5");
                            hotparams.put("phone",mPhone.getText().toString().trim());
                            String SMS_URL = "https://www.newsportal.example/index.php?m=sms";
                            // Tagged "getSMS", so its reply is only logged; a network failure
                            // still reaches onFailure and shows the retry toast.
                            getSMS(SMS_URL,hotparams, "getSMS");
                            // The layouts switch as soon as the code request is sent, without
                            // waiting for its reply.
                            mSMSLayout.setVisibility(View.VISIBLE);
                            mPhoneLayout.setVisibility(View.GONE);
                            Toast.makeText(UserSetPhoneActivity.this,"已发送短信,请查收",Toast.LENGTH_LONG).show();
                        }else{
                            mLoadingDialog.dismiss();
                            Toast.makeText(UserSetPhoneActivity.this,"该手机号码已注册，请重新输入手机号",Toast.LENGTH_LONG).show();
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }else if(funcName.equals("updatePhone")){
                    try {
                        String sendString = new String(bytes, "UTF-8");
                        System.out.println("修改手机号====>"+sendString);
                        SMSmsg sms = gson.fromJson(sendString,new TypeToken<SMSmsg>() {}.getType());
                        if(sms.getData()==200){
                            mLoadingDialog.dismiss();
                            //提交数据库
                            ContentValues mValues=new ContentValues();
                            mValues.put("phone",mPhone.getText().toString().trim());
                            updateinfo(mValues, UserSetPhoneActivity.this, mUserInfo.getUid());
                            finish();
                        }else{
                            mLoadingDialog.dismiss();
                            Toast.makeText(UserSetPhoneActivity.this,"该手机号码更换失败，请重新输入手机号",Toast.LENGTH_LONG).show();
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }else if(funcName.equals("SMSvalidate")){
                    try {
                        String sendString = new String(bytes, "UTF-8");
                        System.out.println("内容==》"+sendString);
                        SMSmsg sms = gson.fromJson(sendString,new TypeToken<SMSmsg>() {}.getType());
                        // On a valid code the dialog is left showing, so it covers the chained
                        // edit_phone request until the "updatePhone" branch dismisses it.
                        if(sms.getData()==200){
                            RequestParams hotparams=new RequestParams();
                            hotparams.put("a", "edit_phone");
                            hotparams.put("siteid", "8");
                            hotparams.put("uid",mUserInfo.getUid());
                            hotparams.put("phone",mPhone.getText().toString().trim());
                            String SMS_URL = "https://www.newsportal.example/index.php?m=sms";
                            getSMS(SMS_URL,hotparams, "updatePhone");
                        }else{
                            mLoadingDialog.dismiss();
                            Toast.makeText(UserSetPhoneActivity.this,"验证错误，请重新验证手机号码",Toast.LENGTH_LONG).show();
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }else{
                    try {
                        String sendString = new String(bytes, "UTF-8");
                        System.out.println("sdaSDAAFSA====>"+sendString);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            }
            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                throwable.printStackTrace();
                // Skips dismiss when the dialog is not attached, for example after the checkphone
                // branch has already dismissed it before its chained request.
                if(mLoadingDialog.isAdded()){
                    mLoadingDialog.dismiss();
                }
                Toast.makeText(UserSetPhoneActivity.this,"网络请求失败，请重试",Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * 更改手机号
     */
    public static void updateinfo(ContentValues mValues,Context context,String Uid){
        // Opens its own handle on every call and always closes it, whether or not the open
        // succeeded; the write happens only if it did.
        DatabaseUserInfo mDatabaseUtils=new DatabaseUserInfo(context);
        boolean opState=mDatabaseUtils.opWriteDatabase();
        if(opState){
            mDatabaseUtils.Update(mValues,Uid);
        }
        mDatabaseUtils.close();
    }

    /**
     * 点击非EditText控件时，隐藏软键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev){
        // Presses outside the focused EditText hide the keyboard; the press is still dispatched
        // normally, so other views keep their clicks.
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
     * True only for a focused EditText touched outside its window rectangle; edges count as
     * outside because the comparisons are strict.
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

    /**
     * 验证手机格式
     */
    public static boolean isMobileNO(String mobiles) {
        if(TextUtils.isEmpty(mobiles)) return false;

        // Eleven digits made of a three-digit prefix and eight more digits. Allowed prefixes are
        // 13x, 14x, 17x, 18x and 19x, plus 15x except 154. So "13812345678" matches, while
        // "15412345678" and a 10-digit "1381234567" do not.
        String telRegex = "^((13[0-9])|(14[0-9])|(15[^4,\\D])|(17[0-9])|(18[0-9])|(19[0-9]))\\d{8}$";
        Pattern p = Pattern.compile(telRegex);
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }

}
