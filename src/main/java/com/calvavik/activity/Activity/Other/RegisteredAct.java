/*
 * Runs the sign-up screen. A watcher on the phone field sets phoneValid and re-evaluates the
 * send-code button. The send-code handler asks the SMS endpoint for a code and, on a "00000"
 * reply, starts a 60-second countdown driven by a Timer. The submit handler validates the form,
 * posts it for registration, and on success offers a dialog that logs in with the same phone and
 * password. A successful login saves the session through UserManager and broadcasts event 2001,
 * which this screen also listens for. remainingSeconds and phoneValid are shared between the UI
 * callbacks and the timer task.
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

public class RegisteredAct extends BaseAct{
    private static final String logTag = RegisteredAct.class.getSimpleName();

    @ViewInject(R.id.registered_ui_name)
    private EditText nameEdit;
    @ViewInject(R.id.registered_ui_phone)
    private EditText phoneEdit;
    @ViewInject(R.id.registered_ui_password)
    private EditText passwordEdit;
    @ViewInject(R.id.registered_ui_password_repeat)
    private EditText passwordRepeatEdit;
    @ViewInject(R.id.registered_ui_yzm)
    private EditText codeEdit;
    @ViewInject(R.id.registered_ui_hqyzm_btn)
    private TextView sendCodeButton;
    @ViewInject(R.id.registered_ui_lgoin_btn)
    private Button loginButton;

    /**
     * True only while the phone field holds exactly 11 characters; kept current by the watcher and
     * read by both updateSendButton and the countdown task.
     */
    private boolean phoneValid = false;
    /**
     * Seconds left before another code may be requested; starts at 0 so the button can be enabled
     * as soon as the phone is valid.
     */
    private int remainingSeconds;
    private CountdownTask countdownTask;
    /**
     * Created on the first successful code request and reused afterwards, so at most one
     * CountdownTask is ever scheduled by this class.
     */
    private Timer timer;


    @Override
    protected void onCreate(Bundle aBundle) {
        super.onCreate(aBundle);

        setContentView(R.layout.registered_ui);
        // Fills the @ViewInject fields and wires the @Event handlers, so it must run after
        // setContentView and before bindPhoneWatcher touches phoneEdit.
        x.view().inject(this);
        getHeaderViews().titleView.setText("注册");

        bindPhoneWatcher();

        // Subscribes to event 2001, which performLogin broadcasts after a successful login, so
        // this screen closes along with any other listener.
        registerEventCodes(new int[]{
                2001
        });
    }

    @Override
    protected boolean handleMessage2(Message aMessage) {
        switch (aMessage.what) {
            case 2001:
                finish();
                return true;
            default:
                return super.handleMessage2(aMessage);
        }
    }

    /**
     * Only onTextChanged does work; the other two callbacks are required by TextWatcher and left
     * empty.
     */
    private void bindPhoneWatcher() {
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Checks length only, not digits, so any 11 characters count as a valid phone.
                if (phoneEdit.getText().toString().length() == 11) {
                    phoneValid = true;
                } else {
                    phoneValid = false;
                }
                updateSendButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * The button is enabled only when both conditions hold, e.g. a 10-character phone or
     * remainingSeconds of 59 keeps it disabled.
     */
    private void updateSendButton() {
        if (phoneValid && remainingSeconds <= 0) {
            sendCodeButton.setEnabled(true);
        } else {
            sendCodeButton.setEnabled(false);
        }
    }

    @Event(value = R.id.registered_ui_hqyzm_btn)
    private void getVerificationCode(View aView) {
        showLoading(R.drawable.progress_indeterminate_white, "获取验证码");
        String url = "http://www.dksjzx.cn/index.php?m=sms&a=index&siteid=8&phone=" + phoneEdit.getText().toString();
        RequestParams requestParams = new RequestParams(url);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject jsonObject = JsonParser.parse(s);
                    // A respCode of "00000" starts the countdown. Every other code, or a missing
                    // one, only shows respDesc and leaves the button as it was.
                    if ("00000".equals(jsonObject.optString("respCode"))) {
                        showToast(jsonObject.optString("respDesc"));
                        startCountdown();
                    } else {
                        showToast(jsonObject.optString("respDesc"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs whether parsing succeeded or threw, so the spinner never stays up after a
                // reply is received.
                hideLoading();
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // Swaps the spinner for a failure icon, then hideLoadingDelayed removes it after a
                // pause; the countdown is not started.
                showLoading(R.drawable.prompt_dialog_icon_failed, "获取失败");
                hideLoadingDelayed();
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
                showLoading(R.drawable.prompt_dialog_icon_failed, "获取失败");
                hideLoadingDelayed();
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * A repeat call only resets remainingSeconds to 60; the already-scheduled task picks up the
     * new value on its next tick.
     */
    private void startCountdown() {
        remainingSeconds = 60;

        if (timer == null) {
            timer = new Timer();

            countdownTask = new CountdownTask();
            // Zero delay and a 1000 ms period, so the first tick fires right away and shows "59s".
            timer.schedule(countdownTask, 0, 1000);
        }
    }

    @Event(value = R.id.registered_ui_lgoin_btn)
    private void registered(View aView) {

        // Checks run in order and stop at the first failure: phone of exactly 11 characters, each
        // password 8 to 18 characters, a code of exactly 6, then matching passwords. For example,
        // a 7-character password shows only the password-length message.
        if (phoneEdit.getText().toString().length() != 11) {
            showToast("请输入正确的手机号");
            return;
        }
        if (passwordEdit.getText().toString().length() < 8 || passwordEdit.getText().toString().length() > 18) {
            showToast("新密码长度为8至18位");
            return;
        }
        if (passwordRepeatEdit.getText().toString().length() < 8 || passwordRepeatEdit.getText().toString().length() > 18) {
            showToast("再次输入新密码长度为8至18位");
            return;
        }
        if (codeEdit.getText().toString().length() != 6) {
            showToast("请输入确的验证码");
            return;
        }
        if (!passwordEdit.getText().toString().equals(passwordRepeatEdit.getText().toString())) {
            showToast("两次密码不一致");
            return;
        }

        showLoading(R.drawable.progress_indeterminate_white, "注册中");
        // Phone and code are appended raw, the password goes through StringUtils.encodePassword,
        // and only the name is URI-encoded. The verification code is sent in the uid parameter.
        String url = "http://www.dksjzx.cn/index.php?m=sms&a=savedata&siteid=8&step=2&" +
                "phone=" + phoneEdit.getText().toString() +
                "&uid=" + codeEdit.getText().toString() +
                "&passwd=" + StringUtils.encodePassword(passwordEdit.getText().toString()) +
                "&username=" + Uri.encode(nameEdit.getText().toString());
        RequestParams requestParams = new RequestParams(url);

        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject jsonObject = JsonParser.parse(s);
                    // A ret of 0 counts as success; a missing ret also reads as 0 through optInt.
                    // Otherwise the server's msg is shown.
                    if (jsonObject.optInt("ret") == 0) {
                        new ConfirmDialog(getContext(), R.style.dialog, "是否立即登录?",
                                new ConfirmDialog.ConfirmListener() {
                                    @Override
                                    public void onResult(Dialog aDialog, boolean aIsOk) {
                                        // Only the confirm choice dismisses the dialog here and
                                        // starts performLogin; the other choice takes no action in
                                        // this listener.
                                        if (aIsOk == true) {
                                            aDialog.dismiss();
                                            performLogin();
                                        }
                                    }
                                }).withTitle("提示").show();
                    } else {
                        showToast(jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                hideLoading();
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                showLoading(R.drawable.prompt_dialog_icon_failed, "注册失败");
                hideLoadingDelayed();
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
                showLoading(R.drawable.prompt_dialog_icon_failed, "注册失败");
                hideLoadingDelayed();
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Reuses the phone and password still in the form, encoded the same way as at registration, so
     * the fields must not be cleared between the two requests.
     */
    private void performLogin() {
        showLoading(R.drawable.progress_indeterminate_white, "登录中");
        String url = "http://www.dksjzx.cn/index.php?m=sms&a=login&siteid=8&" +
                "phone=" + phoneEdit.getText().toString() +
                "&passwd=" + StringUtils.encodePassword(passwordEdit.getText().toString());
        RequestParams requestParams = new RequestParams(url);

        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject jsonObject = JsonParser.parse(s);
                    if (jsonObject.optInt("ret") == 0) {
                        // Stores the raw response body together with the phone and the un-encoded
                        // password text.
                        UserManager.getInstance().saveLogin(s, phoneEdit.getText().toString(), passwordEdit.getText().toString(), 0);
                        // Broadcasting 2001 closes every screen registered for it, including
                        // StartAct and this one.
                        MessageBus.getInstance().send(2001);
                        finish();
                    } else {
                        showToast(jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                hideLoading();
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                showLoading(R.drawable.prompt_dialog_icon_failed, "登录失败");
                hideLoadingDelayed();
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
                showLoading(R.drawable.prompt_dialog_icon_failed, "登录失败");
                hideLoadingDelayed();
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Runs on the Timer's background thread and posts each tick to the button's UI thread, so the
     * shared fields and the button are only touched there.
     */
    class CountdownTask extends TimerTask {

        @Override
        public void run() {
            sendCodeButton.post(new Runnable() {
                @Override
                public void run() {
                    // Counts down once per second, e.g. 60 becomes 59 and shows "59s". After the
                    // tick that shows "0s", later ticks take the else branch.
                    if (remainingSeconds > 0) {
                        remainingSeconds--;

                        sendCodeButton.setText(remainingSeconds + "s");
                        sendCodeButton.setEnabled(false);
                    } else {
                        // Once remainingSeconds is zero the timer keeps firing, so this label is
                        // rewritten every second.
                        sendCodeButton.setText("获取验证码");

                        // Re-enables the button only for a valid phone. It is never disabled here,
                        // because the watcher already disables it when the phone becomes invalid.
                        if (phoneValid) {
                            sendCodeButton.setEnabled(true);
                        }
                    }
                }
            });
        }
    }

    /**
     * Starts this screen from any context, without extras.
     */
    public static void launch(Context aContext) {
        Intent intent = new Intent();
        intent.setClass(aContext, RegisteredAct.class);
        aContext.startActivity(intent);
    }
}
