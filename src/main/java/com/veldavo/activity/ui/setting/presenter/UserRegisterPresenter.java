/*
 * Drives the phone-based registration and password-reset flow by sending OkGo GET requests to SMS
 * endpoints and reporting each result to the inherited view mView. A phone check decides, from the
 * platform string and the returned data code, whether to ask the server for an SMS code. That code
 * request then signals the view in two steps, through showBtnTip("1") and showBtnTip("2"). Code
 * validation and registration treat a ret of "0" as success, and registration also stores a
 * UserInfo locally through RealmHelper, while the password reset looks for a data value of 200.
 * The class adds no fields of its own, so the order of check, code request, validation, then
 * register or reset rests on the view calling these methods in turn.
 */
package com.veldavo.activity.ui.setting.presenter;

import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.veldavo.activity.entity.user.UserInfo;
import com.veldavo.activity.model.bean.http.HttpResult;
import com.veldavo.activity.model.user.db.RealmHelper;
import com.veldavo.activity.ui.contract.user.UserRegisterContract;
import com.veldavo.activity.utils.Lg;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the presenter side of UserRegisterContract, and every public method here overrides a
 * contract method and answers only through mView.
 */
public class UserRegisterPresenter extends UserRegisterContract.Presenter {


    @Override
    public void postPhoneVerifyRequest(final String phone, final String platform) {
        String mUrl = "https://www.app.example/index.php?m=sms&siteid=8&a=check_phone&phone=" + phone;
        Lg.e(UserRegisterPresenter.class, "mUrl=" + mUrl);
        // The request is asynchronous: the method returns at once, and any result reaches the view
        // only from the callback below.
        OkGo.<String>get(mUrl).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String string = response.body();
                // The body is read through HttpResult, and only its data field is used here, with
                // a code of 200 selecting the first branch.
                HttpResult<Integer> httpResult = JSON.parseObject(string, HttpResult.class);
                if (httpResult.getData().intValue() == 200) {  //注册,获取验证码
                    // Example: platform "register" with data 200 shows button state "1" and
                    // requests a code, while any other platform string with data 200 shows the
                    // not-registered tip.
                    if (platform.equals("register")) {
                        mView.showBtnTip("1");
                        // showBtnTip("1") is sent before the code request starts, and
                        // doRequesrtData sends "2" only after the server confirms, so the view
                        // sees the two states in that order.
                        doRequesrtData(phone);
                    } else {
                        mView.showTip("该手机号码未注册，请注册");
                    }
                } else {                    //忘记密码,获取验证码
                    // Any data code other than 200, such as 201, reverses the outcome: registering
                    // is refused, while the reset path goes on to request a code.
                    if (platform.equals("register")) {
                        mView.showTip("改手机号已经注册,请重新输入手机号");
                    } else {
                        mView.showBtnTip("1");
                        doRequesrtData(phone);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Network failures are only logged, and the view is not told.
                Lg.e(UserRegisterPresenter.class, "onError=" + response.getException());
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                Lg.e(UserRegisterPresenter.class, "onStart=");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                Lg.e(UserRegisterPresenter.class, "onFinish=");
            }
        });

    }

    private void insertTable() {

    }

    /**
     * 获取验证码
     *
     * @param phone 电话
     */
    private void doRequesrtData(String phone) {
        // Asks the server to send an SMS code to the phone that postPhoneVerifyRequest has just
        // checked, and that method is its only caller in this class.
        String mUrls = "https://www.app.example/index.php?m=sms&siteid=8&a=index&phone=" + phone + "&valid_time=5";
        OkGo.<String>get(mUrls)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = response.body();
                        Lg.e(UserRegisterPresenter.class, "data=" + data);
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            String respDesc = jsonObject.getString("respDesc");
                            // Success is recognised by matching respDesc against a fixed message
                            // text, and any other text leaves the view unchanged. A body without
                            // respDesc ends in the JSONException branch with the same result.
                            if (respDesc.equals("请求成功")) {
                                mView.showBtnTip("2");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Errors and lifecycle events of this request go to the base callback
                        // only, with no logging and no view update.
                        super.onError(response);
                    }


                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                    }


                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }


    /**
     * 校验验证码
     *
     * @param phone 电话
     * @param code  验证码
     */
    @Override
    public void postPhoneRequest(String phone, String code) {

        // Asks the server to check the code the user typed against the phone number.
        String mUrl = "https://www.app.example/index.php?m=sms&siteid=8&a=validate&phone=" + phone + "&code=" + code;
        Lg.e(UserRegisterPresenter.class, "mUrl=" + mUrl);
        OkGo.<String>get(mUrl).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String string = response.body();
                Lg.e(UserRegisterPresenter.class, "string=" + string);
                // Success means ret equals "0". Any other ret shows a wrong-code tip and returns
                // early, so skipNext is not reached.
                if (!JSON.parseObject(string, HttpResult.class).getRet().equals("0")) {
                    mView.showTip("验证码错误");
                    return;
                }
                mView.skipNext();
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Lg.e(UserRegisterPresenter.class, "onError=" + response.getException());
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                Lg.e(UserRegisterPresenter.class, "onStart=");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                Lg.e(UserRegisterPresenter.class, "onFinish=");
            }
        });

    }

    /**
     * 提交注册信息
     *
     * @param phone    电话
     * @param uid      uuid
     * @param passwd   密码
     * @param username 用户名
     * @param welcode  欢迎码
     */
    @Override
    public void postRegisterRequest(final String phone, final String uid, final String passwd, final String username, String welcode) {
        // The helper is created before the request and captured by the callback, where it stores
        // the new user after a successful save.
        final RealmHelper realmHelper = new RealmHelper();
        // Only username and welcode go through Uri.encode, which percent-encodes characters such
        // as spaces or Chinese text so they survive in the query, and step=2 is always sent.
        String mUrl = "https://www.app.example/index.php?m=sms&siteid=8&a=savedata&phone=" + phone + "&passwd=" + passwd + "&uid=" + uid + "&username=" + Uri.encode(username) + "&welcode=" + Uri.encode(welcode) + "&step=2";
        // the password is masked before logging
        Lg.e(UserRegisterPresenter.class, "mUrl=" + mUrl.replace("&passwd=" + passwd, "&passwd=***"));
        OkGo.<String>get(mUrl).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String string = response.body();
                Lg.e(UserRegisterPresenter.class, "string=" + string);
                if (!JSON.parseObject(string, HttpResult.class).getRet().equals("0")) {
                    mView.showTip("注册失败!");
                    return;
                }
                // The local record combines the caller's values with fixed token-name and gender
                // strings, and it is built only after the server returns ret "0".
                UserInfo userInfo = new UserInfo();
                userInfo.setPassword(passwd);
                userInfo.setUid(uid);
                userInfo.setUsername(username);
                userInfo.setToken_name("手机");
                userInfo.setGender("男");
                userInfo.setPhone(phone);
                // The view is told that registration is complete only after the Realm insert call
                // returns.
                realmHelper.insertUserBean(userInfo);
                mView.registrationComplete();
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Lg.e(UserRegisterPresenter.class, "onError=" + response.getException());
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                Lg.e(UserRegisterPresenter.class, "onStart=");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                Lg.e(UserRegisterPresenter.class, "onFinish=");
            }
        });
    }

    @Override
    public void postForgetPwdRequest(String phone, String pwd) {
        // Unlike validation and registration, this call parses the reply with org.json and checks
        // a numeric data field rather than ret.
        String mUrl = "https://www.app.example/index.php?m=sms&siteid=8&a=forget_pwd&phone=" + phone + "&passwd=" + pwd;
        // the password is masked before logging
        Lg.e(UserRegisterPresenter.class, "mUrl=" + mUrl.replace("&passwd=" + pwd, "&passwd=***"));
        OkGo.<String>get(mUrl).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String string = response.body();
                Lg.e(UserRegisterPresenter.class, "string=" + string);
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    // getInt throws JSONException when data is missing or not numeric. The catch
                    // then prints the trace, and the view gets neither skipNext nor a tip.
                    int data = jsonObject.getInt("data");
                    if (data == 200) {
                        // A data value of 200 counts as a successful reset. Any other value, such
                        // as 500, shows the failure tip instead.
                        mView.skipNext();
                    } else {
                        mView.showTip("修改失败!");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // As with the other requests, a network failure is only logged, and no tip reaches
                // the view.
                Lg.e(UserRegisterPresenter.class, "onError=" + response.getException());
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                Lg.e(UserRegisterPresenter.class, "onStart=");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                Lg.e(UserRegisterPresenter.class, "onFinish=");
            }
        });

    }


}
