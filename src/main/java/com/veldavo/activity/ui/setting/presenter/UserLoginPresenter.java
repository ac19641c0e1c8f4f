/*
 * Sends member login and profile-setting requests as OkGo POSTs that carry every parameter in the
 * URL query string, then reports each outcome to the contract's view. Both request methods follow
 * the same path: build the URL, log it with any passwd value masked, post it, then in the callback
 * stop the loading indicator and parse the body with fastjson into HttpResult. A ret of "0" counts
 * as success. A successful login also stores the parsed UserInfo through RealmHelper, while a
 * successful setting change hands the submitted value back to the view.
 */
package com.veldavo.activity.ui.setting.presenter;

import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.veldavo.activity.entity.user.UserInfo;
import com.veldavo.activity.model.bean.http.HttpResult;
import com.veldavo.activity.model.user.db.RealmHelper;
import com.veldavo.activity.ui.contract.user.UserLoginContract;
import com.veldavo.activity.utils.Lg;
import com.jaydenxiao.common.security.MD5Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

/**
 * 用户登录及资料设置
 */
public class UserLoginPresenter extends UserLoginContract.Presenter {

    /**
     * A new instance is created on each request method call, and the login callback uses it only
     * after the response arrives.
     */
    private RealmHelper realmHelper;

    @Override
    public void postUserLoginRequest(String passwd, String phone) {
        realmHelper = new RealmHelper();
        // The password is passed through MD5Utils.shaEncrypt before it goes into the query, while
        // phone is appended as given, without URL encoding.
        String pwd = MD5Utils.shaEncrypt(passwd);
        String mUrl = "https://www.member-site.example/index.php?m=sms&a=login&siteid=8&phone=" + phone + "&passwd=" + pwd;
        // 日志中不输出密码
        Lg.e(UserLoginPresenter.class, "mUrl=" + mUrl.substring(0, mUrl.indexOf("&passwd=")) + "&passwd=***");
        OkGo.<String>post(mUrl)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Loading is stopped before parsing, so the indicator clears whichever
                        // branch follows.
                        mView.stopLoading();
                        String body = response.body();
                        HttpResult json = JSON.parseObject(body, HttpResult.class);
                        // Only a ret equal to "0" is success. The data field is turned back into a
                        // JSON string and parsed a second time as UserInfo, which is saved locally
                        // before the view receives it.
                        if (json.getRet().equals("0")) {
                            UserInfo userInfoJson = JSON.parseObject(json.getData().toString(), UserInfo.class);
                            realmHelper.insertUserBean(userInfoJson);
                            mView.returnNewsListData(userInfoJson);
                        } else {
                            mView.returnLoginFail();
                        }
                    }

                    // onStart runs before the request is sent and shows the loading message that
                    // the other callbacks clear.
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        mView.showLoading("正在登录...");
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // A failed request only clears the indicator, and the view gets no
                        // returnLoginFail call.
                        super.onError(response);
                        Lg.e(UserLoginPresenter.class, "onError~~");
                        mView.stopLoading();
                    }

                    // A cached response only clears the indicator, and its body is not parsed.
                    @Override
                    public void onCacheSuccess(Response<String> response) {
                        super.onCacheSuccess(response);
                        mView.stopLoading();
                    }

                });
    }

    @Override
    public void postUserValidRequest(String passwd, String phone) {

    }

    @Override
    public void postSQLInsert(UserInfo userInfo) {
    }

    @Override
    public void postUserSettingRequest(final String action, final String userinfo, String uid, String token_name) {
        realmHelper = new RealmHelper();
        String mUrl = "";
        if (action.equals("edit_passwd")) {
            String pwd = userinfo;
            mUrl = "https://www.member-site.example/index.php?m=sms&siteid=8&a=" + action + "&uid=" + uid + "&passwd=" + pwd;
        } else if (action.equals("email")) {
            mUrl = "https://www.member-site.example/index.php?m=sms&siteid=8&a=member_setting&uid=" + uid + "&email=" + Uri.encode(userinfo);
        } else if (action.equals("location")) {
            mUrl = "https://www.member-site.example/index.php?m=sms&siteid=8&a=member_setting&uid=" + uid + "&location=" + Uri.encode(userinfo);
        } else if (action.equals("description")) {
            mUrl = "https://www.member-site.example/index.php?m=sms&siteid=8&a=member_setting&uid=" + uid + "&description=" + Uri.encode(userinfo);
        } else if (action.equals("username")) {
            mUrl = "https://www.member-site.example/index.php?m=sms&siteid=8&a=member_setting&uid=" + uid + "&username=" + Uri.encode(userinfo);
        }
        // 日志中不输出密码
        Lg.e(UserLoginPresenter.class, "mUrl=" + (action.equals("edit_passwd")
                ? mUrl.substring(0, mUrl.indexOf("&passwd=")) + "&passwd=***" : mUrl));
        OkGo.<String>post(mUrl)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        mView.stopLoading();
                        String body = response.body();
                        Lg.e(UserLoginPresenter.class, "onSuccess~~" + body);
                        HttpResult json = JSON.parseObject(body, HttpResult.class);
                        // On success the view gets back the userinfo value captured when the
                        // request was made, so it can show the new setting. The response's data
                        // field is not read here.
                        if (json.getRet().equals("0")) {
                            mView.returnArgument(userinfo);
                        } else {
                            mView.returnLoginFail();
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // Setting updates reuse the same loading message as login.
                        mView.showLoading("正在登录...");
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Lg.e(UserLoginPresenter.class, "onError~~");
                        mView.stopLoading();
                    }

                    @Override
                    public void onCacheSuccess(Response<String> response) {
                        super.onCacheSuccess(response);
                        mView.stopLoading();
                    }

                });
    }
}
