/*
 * Lets a user reset a password by phone number and then optionally sign in with the new one. A
 * text watcher keeps phoneValid in step with the phone field. The code button posts an SMS request
 * and, on success, starts a one-second countdown that holds the button disabled. The submit button
 * checks the four fields before posting the reset. After a successful reset, a confirm dialog can
 * run autoLogin, which saves the login through UserManager, broadcasts 2001 on MessageBus and
 * finishes. phoneValid and countdownSeconds are the shared state that decide whether the code
 * button is enabled; both updateCodeButtonState and CountdownTask read them on the UI thread.
 */
package com.calvavik.activity.Activity.Other;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.calvavik.activity.Activity.BaseAct;
import com.calvavik.activity.R;
import com.calvavik.activity.Utils.StringUtils;
import com.calvavik.activity.View.ConfirmDialog;
import com.calvavik.activity.core.JsonParser;
import com.calvavik.activity.core.MessageBus;
import com.calvavik.activity.core.UserManager;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 忘记密码
 */
public class ForgetPasswordAct extends BaseAct {
    private static final String LOG_TAG = "ForgetPasswordAct";

    /**
     * 输入账号文本框
     */
    @ViewInject(R.id.forget_password_ui_phone)
    private EditText phoneInput;

    /**
     * 输入密码文本框
     */
    @ViewInject(R.id.forget_password_ui_password)
    private EditText passwordInput;

    /**
     * 重复输入密码文本框
     */
    @ViewInject(R.id.forget_password_ui_password_repeat)
    private EditText passwordRepeatInput;

    /**
     * 验证码输入文本框
     */
    @ViewInject(R.id.forget_password_ui_yzm)
    private EditText codeInput;

    /**
     * 手机号是否为11位
     */
    private boolean phoneValid = false;


    /**
     * 重发验证码倒计时timer
     */
    private Timer countdownTimer;

    /**
     * 重发验证码倒计时剩余秒数
     */
    private int countdownSeconds;

    /**
     * 重发验证码倒计时Task
     */
    private CountdownTask countdownTask;

    /**
     * 获取验证码按钮
     */
    @ViewInject(R.id.forget_password_ui_hqyzm_btn)
    private TextView verificationCodeButton;

    /**
     * 提交按钮
     */
    @ViewInject(R.id.forget_password_ui_lgoin_btn)
    private Button submitButton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forget_password_ui);
        // Injection fills the @ViewInject fields and binds the @Event click methods, so every
        // later line of onCreate depends on it having run first.
        x.view().inject(this);

        HeaderViews headerViews = getHeaderViews();
        // This is the extra that start() stores; LoginAct passes an empty string, which keeps the
        // field empty and gives the 忘记密码 title, while a non-empty number is prefilled and gives
        // the 找回密码 title.
        String phone = getIntent().getStringExtra("tel");
        if (StringUtils.isEmpty(phone)) {
            headerViews.titleView.setText("忘记密码");
        } else {
            phoneInput.setText(phone);
            // The watcher is attached only later by initPhoneWatcher, so this setText does not
            // reach onTextChanged; this check is what enables the button for a prefilled number,
            // e.g. 11 characters enable it at once, 10 leave it untouched.
            if (phone.length() == 11) {
                phoneValid = true;
                verificationCodeButton.setEnabled(true);
            }
            headerViews.titleView.setText("找回密码");
        }
        initPhoneWatcher();
        // Only 2001 is registered, matching the single code that handleMessage2 handles itself.
        registerEventCodes(new int[]{2001});
    }

    /**
     * ForgetPasswordAct 接受到消息
     *
     * @param msg 消息
     * @return 是否已处理
     */
    @Override
    protected boolean handleMessage2(Message msg) {
        switch (msg.what) {
            case 2001:
                finish(); //登录成功之后同时结束登录界面
                return true;
            default:
                return super.handleMessage2(msg);
        }
    }

    /**
     * 为手机号输入框添加文本监听
     */
    private void initPhoneWatcher() {
        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Validity is length alone, read from the whole field: exactly 11 characters of
                // any kind count, e.g. 10 digits is invalid and one more digit makes it valid.
                if (phoneInput.getText().toString().length() == 11) {
                    phoneValid = true;
                } else {
                    phoneValid = false;
                }
                // Re-evaluated on every edit, so the button turns off as soon as the length leaves
                // 11, and stays off while a countdown is running.
                updateCodeButtonState();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * 更新验证码按钮样式
     */
    private void updateCodeButtonState() {
        // Enabled only when both rules hold, e.g. phoneValid true with countdownSeconds 12 still
        // leaves the button disabled.
        if (!phoneValid || countdownSeconds > 0) {
            verificationCodeButton.setEnabled(false);
        } else {
            verificationCodeButton.setEnabled(true);
        }
    }

    /**
     * 验证码倒计时TimeTask
     */
    class CountdownTask extends TimerTask {
        /**
         * Runs on the Timer's own thread, so all view work and the decrement are posted to the
         * button's UI thread.
         */
        @Override
        public void run() {
            verificationCodeButton.post(new Runnable() {
                @Override
                public void run() {
                    // Each tick lowers the count by one and shows it: from 60 the first tick shows
                    // 59s, the sixtieth shows 0s, and the tick after that takes the else branch
                    // and restores the label.
                    if (countdownSeconds > 0) {
                        countdownSeconds--;
                        verificationCodeButton.setText(countdownSeconds + "s");
                        verificationCodeButton.setEnabled(false);
                    } else {
                        // At zero the task keeps ticking and rewrites this label each second; the
                        // button comes back only if the phone length is still 11.
                        verificationCodeButton.setText("获取验证码");
                        if (phoneValid) {
                            verificationCodeButton.setEnabled(true);
                        }
                    }
                }
            });
        }
    }

    /**
     * 获取验证码
     *
     * @param sender 按钮
     */
    @Event(value = R.id.forget_password_ui_hqyzm_btn, type = View.OnClickListener.class)
    private void getVerificationCode(View sender) {
        // Sends the URL-encoded phone number as a query parameter in a POST; the countdown starts
        // only when respCode is "00000".
        showLoading(R.drawable.progress_indeterminate_white, "获取验证码");
        //发送post请求
        String url = "http://www.app-server.example/index.php?m=sms&a=index&siteid=8&phone=" + Uri.encode(phoneInput.getText().toString());
        RequestParams params = new RequestParams(url);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                //解析字符串
                try {
                    JSONObject object = JsonParser.parse(result);
                    // Both branches toast respDesc, so the server's text is shown on success and
                    // on failure alike.
                    if ("00000".equals(object.optString("respCode"))) {
                        showToast(object.optString("respDesc"));
                        //开始倒计时
                        startCountdown();
                    } else {
                        showToast(object.optString("respDesc"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Reached whether or not parsing threw, so the loading dialog closes once a
                // response has arrived.
                hideLoading();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Errors and cancellations reuse the loading dialog to show a failure icon, which
                // hideLoadingDelayed then closes; no countdown starts, so the button stays as it
                // was.
                showLoading(R.drawable.prompt_dialog_icon_failed, "获取失败");
                hideLoadingDelayed();
            }

            @Override
            public void onCancelled(CancelledException cex) {
                showLoading(R.drawable.prompt_dialog_icon_failed, "获取失败");
                hideLoadingDelayed();
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 开始重发验证码倒计时
     */
    private void startCountdown() {
        // The count is reset to 60 on each call, but the Timer and task are created only the first
        // time; on a later success the running task simply picks up the new value on its next
        // tick.
        countdownSeconds = 60;
        if (countdownTimer == null) {
            countdownTimer = new Timer();
            countdownTask = new CountdownTask();
            // Delay 0 and period 1000 ms: the first tick runs straight away, then one per second.
            countdownTimer.schedule(countdownTask, 0, 1000);
        }
    }

    /**
     * 提交按钮
     *
     * @param sender 按钮
     */
    @Event(value = R.id.forget_password_ui_lgoin_btn, type = View.OnClickListener.class)
    private void registered(View sender) {
        // Checks run in this order and stop at the first failure with its own toast: phone exactly
        // 11, new password 8 to 18 inclusive, repeat 8 to 18, code exactly 6, then both passwords
        // equal; e.g. a 7-character password fails before the code is looked at.
        if (phoneInput.getText().toString().length() != 11) {
            showToast("请输入正确的手机号");
            return;
        }
        if (passwordInput.getText().toString().length() < 8 || passwordInput.getText().toString().length() > 18) {
            showToast("新密码长度为8至18位");
            return;
        }
        if (passwordRepeatInput.getText().toString().length() < 8 || passwordRepeatInput.getText().toString().length() > 18) {
            showToast("再次输入新密码长度为8至18位");
            return;
        }
        if (codeInput.getText().toString().length() != 6) {
            showToast("请输入确的验证码");
            return;
        }
        if (!passwordInput.getText().toString().equals(passwordRepeatInput.getText().toString())) {
            showToast("两次密码不一致");
            return;
        }
        //发送网络请求
        showLoading(R.drawable.progress_indeterminate_white, "提交中");
        // The typed code is sent as the uid parameter; phone and code are URL-encoded, while the
        // password goes through StringUtils.encodePassword instead.
        String url = "http://www.app-server.example/index.php?m=sms&a=forget_pwd&siteid=8&" +
                "phone=" + Uri.encode(phoneInput.getText().toString()) +
                "&uid=" + Uri.encode(codeInput.getText().toString()) +
                "&passwd=" + StringUtils.encodePassword(passwordInput.getText().toString());
        RequestParams params = new RequestParams(url);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                //解析字符串
                try {
                    JSONObject object = JsonParser.parse(result);
                    // Success is ret == 0; optInt yields 0 for a missing or non-numeric "ret", so
                    // such a response takes this branch too, and other values toast the "result"
                    // field.
                    int ret = object.optInt("ret");
                    if (ret == 0) {
                        ConfirmDialog confirmDialog = new ConfirmDialog(getContext(), R.style.dialog, "是否立即登录?", new ConfirmDialog.ConfirmListener() {
                            @Override
                            public void onResult(Dialog d, boolean confirm) {
                                // Only a confirm does anything here: it dismisses the dialog and
                                // logs in with the phone and password still in the fields.
                                if (confirm) {
                                    d.dismiss();
                                    //立即登录
                                    autoLogin();
                                }
                            }
                        });
                        confirmDialog.setTitleText("提示").show();
                    } else {
                        showToast(object.optString("result"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                hideLoading();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                showLoading(R.drawable.prompt_dialog_icon_failed, "找回密码失败");
                hideLoadingDelayed();
            }

            @Override
            public void onCancelled(CancelledException cex) {
                showLoading(R.drawable.prompt_dialog_icon_failed, "找回密码失败");
                hideLoadingDelayed();
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 自动登录
     */
    private void autoLogin() {
        showLoading(R.drawable.progress_indeterminate_white, "登录中");
        // Reads phone and password from the fields again and sends the same login request as
        // LoginAct.requestLogin.
        String url = "http://www.app-server.example/index.php?m=sms&a=login&siteid=8&phone=" + Uri.encode(phoneInput.getText().toString()) +
                "&passwd=" + StringUtils.encodePassword(passwordInput.getText().toString());
        RequestParams params = new RequestParams(url);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                //解析字符串
                try {
                    JSONObject object = JsonParser.parse(result);
                    // On ret == 0 the raw response is saved with the plain phone, password and
                    // login type 0; then 2001 is broadcast so LoginAct, which registers it, closes
                    // too.
                    if (object.optInt("ret") == 0) {
                        //登录成功
                        UserManager.getInstance().saveLoginInfo(result, phoneInput.getText().toString(), passwordInput.getText().toString(), 0);
                        MessageBus.getInstance().send(2001);
                        finish();
                    } else {
                        showToast(object.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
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
     * 启动忘记密码界面
     *
     * @param context 上下文
     * @param tel     预填的手机号
     */
    public static void start(Context context, String tel) {
        Intent intent = new Intent();
        // onCreate reads this "tel" extra back to prefill the phone field and pick the title.
        intent.putExtra("tel", tel);
        intent.setClass(context, ForgetPasswordAct.class);
        context.startActivity(intent);
    }
}
