/*
 * Signs a user in either with phone and password, posted to the server's login action, or through
 * a third-party authorization via UMShareAPI. Both paths end the same way: saveLoginInfo on
 * UserManager, a 2001 broadcast on MessageBus, and finish. The password path stores the server
 * response with type 0. The third-party path stores a JSON object it builds from the platform
 * data, with loginPlatform as the type. The forget-password and register buttons only open other
 * screens, and a 2001 from any screen closes this one.
 */
package com.calvavik.activity.Activity.Other;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

import com.calvavik.activity.Activity.BaseAct;
import com.calvavik.activity.R;
import com.calvavik.activity.Utils.StringUtils;
import com.calvavik.activity.core.JsonParser;
import com.calvavik.activity.core.MessageBus;
import com.calvavik.activity.core.UserManager;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 登录界面Activity
 */
public class LoginAct extends BaseAct {
    private static final String LOG_TAG = "LoginAct";

    /**
     * 输入账号文本框
     */
    @ViewInject(R.id.login_ui_phone)
    private EditText phoneInput;

    /**
     * 输入密码文本框
     */
    @ViewInject(R.id.login_ui_password)
    private EditText passwordInput;

    //登录平台
    private int loginPlatform = -1;

    /**
     * 初始化登录界面
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_ui);
        x.view().inject(this);
        getHeaderViews().titleView.setText("登录");
        // 2001 is registered so that a login completed elsewhere, such as ForgetPasswordAct's
        // autoLogin, closes this screen too.
        registerEventCodes(new int[]{2001});
    }

    @Override
    protected boolean handleMessage2(Message msg) {
        switch (msg.what) {
            case 2001:
                finish();
                return true;
            // If 2002 arrives it is consumed with no action and never reaches BaseAct's default
            // handling.
            case 2002:
                return true;
            default:
                return super.handleMessage2(msg);
        }
    }

    /**
     * 忘记密码按钮
     *
     * @param sender 按钮
     */
    @Event(value = R.id.login_ui_wjmm_btn, type = View.OnClickListener.class)
    private void getEvent(View sender) {
        // An empty phone makes ForgetPasswordAct open with an empty field and its 忘记密码 title.
        ForgetPasswordAct.start(getContext(), "");
    }

    /**
     * 注册按钮
     *
     * @param sender
     */
    @Event(value = R.id.login_ui_zczh_btn, type = View.OnClickListener.class)
    private void startRegistered(View sender) {
        RegisteredAct.launch(getContext());
    }

    /**
     * 登录按钮
     *
     * @param sender
     */
    @Event(value = R.id.login_ui_login_btn, type = View.OnClickListener.class)
    private void login(View sender) {
        requestLogin();
    }

    /**
     * 请求登录
     */
    private void requestLogin() {
        // No length checks run before sending; the phone is URL-encoded and the password passes
        // through StringUtils.encodePassword, the same request ForgetPasswordAct.autoLogin makes.
        showLoading(R.drawable.progress_indeterminate_white, "登录中");
        //发送post请求
        //发送网络请求
        String url = "http://www.app-server.example/index.php?m=sms&a=login&siteid=8&phone=" + Uri.encode(phoneInput.getText().toString()) +
                "&passwd=" + StringUtils.encodePassword(passwordInput.getText().toString());
        RequestParams params = new RequestParams(url);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                //解析字符串
                try {
                    JSONObject object = JsonParser.parse(result);
                    // ret == 0, which is also what optInt returns when "ret" is missing, saves the
                    // raw response with the typed phone and password as type 0; any other value
                    // toasts "msg".
                    if (object.optInt("ret") == 0) {
                        UserManager.getInstance().saveLoginInfo(result, phoneInput.getText().toString(), passwordInput.getText().toString(), 0);
                        MessageBus.getInstance().send(2001);
                        finish();
                    } else {
                        showToast(object.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs after either branch or a parse exception, so the dialog closes once a
                // response arrives.
                hideLoading();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                showLoading(R.drawable.prompt_dialog_icon_failed, "登录失败");
                hideLoadingDelayed();
            }

            @Override
            public void onCancelled(CancelledException cex) {
                showLoading(R.drawable.prompt_dialog_icon_failed, "登录失败");
                hideLoadingDelayed();
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * QQ登录
     *
     * @param sender 按钮
     */
    @Event(value = R.id.login_ui_qq_login, type = View.OnClickListener.class)
    private void qq_login(View sender) {
        // Set before the request because the single authListener serves all three buttons and
        // saves this value as the login type: 1 for SHARE_MEDIA.QQ, 2 for WEIXIN, 3 for SINA; it
        // stays -1 until a button is pressed.
        loginPlatform = 1;
        UMShareAPI.get(getContext()).getPlatformInfo(this, SHARE_MEDIA.QQ, authListener);
        showLoading(R.drawable.progress_indeterminate_white, "授权中...");
    }

    /**
     * 微信登录
     *
     * @param sender 按钮
     */
    @Event(value = R.id.login_ui_wx_login, type = View.OnClickListener.class)
    private void wx_login(View sender) {
        loginPlatform = 2;
        UMShareAPI.get(getContext()).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
        showLoading(R.drawable.progress_indeterminate_white, "授权中...");
    }

    /**
     * 微博登录
     *
     * @param sender 按钮
     */
    @Event(value = R.id.login_ui_wb_login, type = View.OnClickListener.class)
    private void wb_login(View sender) {
        loginPlatform = 3;
        UMShareAPI.get(getContext()).getPlatformInfo(this, SHARE_MEDIA.SINA, authListener);
        showLoading(R.drawable.progress_indeterminate_white, "授权中...");
    }

    /**
     * 第三方软件的登录返回信息
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // Success needs a "uid" key in the returned map; a null map or one without it is shown
            // as a failed authorization.
            if (data != null && data.containsKey("uid")) {
                // Builds {"data": {...}} from the map's uid, name, iconurl and city, with email
                // and description empty, and saves it with empty phone and password plus the
                // current loginPlatform.
                JSONObject object = new JSONObject();
                try {
                    object.put("uid", data.get("uid"));
                    object.put("username", data.get("name"));
                    object.put("userimage", data.get("iconurl"));
                    object.put("email", "");
                    object.put("city", data.get("city"));
                    object.put("description", "");
                    JSONObject wrapper = new JSONObject();
                    wrapper.put("data", object);
                    UserManager.getInstance().saveLoginInfo(wrapper.toString(), "", "", loginPlatform);
                    MessageBus.getInstance().send(2001);
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                showLoading(R.drawable.prompt_dialog_icon_failed, "授权失败");
                hideLoadingDelayed();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // Errors and cancels reuse the loading dialog with a failure icon and close it after a
            // delay; loginPlatform keeps its value until the next button press.
            showLoading(R.drawable.prompt_dialog_icon_failed, "授权失败");
            hideLoadingDelayed();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            showLoading(R.drawable.prompt_dialog_icon_failed, "授权取消");
            hideLoadingDelayed();
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {

        }
    };

    /**
     * 处理由其它平台返回的信息
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // UMShareAPI needs the activity result to finish authorizations started here with
        // getPlatformInfo; it then reports through authListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 启动登录界面
     *
     * @param context
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, LoginAct.class);
        context.startActivity(intent);
    }
}
