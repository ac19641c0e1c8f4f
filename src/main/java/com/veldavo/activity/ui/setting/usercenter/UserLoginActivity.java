/*
 * Runs the login screen: a phone-and-password form sent through the presenter, and third-party
 * sign-in through UMShareAPI for the WEIXIN, QQ and SINA platforms. onViewClicked handles every
 * tap. The form path checks the inputs, keeps the typed password in pwdStr and waits for
 * returnNewsListData or returnLoginFail. The third-party path starts doOauthVerify with
 * authListener, which asks for the platform profile and, once the data has a uid, saves a UserInfo
 * through RealmHelper and finishes the screen. Both paths use the dialog, mUserInfo and
 * realmHelper that initView creates, so it must have run first.
 */
package com.veldavo.activity.ui.setting.usercenter;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.veldavo.activity.R;
import com.veldavo.activity.base.BaseActivity;
import com.veldavo.activity.base.appmanager.AppManager;
import com.veldavo.activity.entity.user.UserInfo;
import com.veldavo.activity.model.user.db.RealmHelper;
import com.veldavo.activity.ui.contract.user.UserLoginContract;
import com.veldavo.activity.ui.setting.model.UserLoginModel;
import com.veldavo.activity.ui.setting.presenter.UserLoginPresenter;
import com.veldavo.activity.utils.Lg;
import com.jaydenxiao.common.commonwidget.LoadingTip;
import com.jaydenxiao.common.security.MD5Utils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.SocializeUtils;

import java.util.Map;

/**
 * Title:用户登录界面
 */
public class UserLoginActivity extends BaseActivity<UserLoginPresenter, UserLoginModel>
        implements UserLoginContract.View {


    @BindView(R.id.loadedTip)
    LoadingTip loadedTip;
    @BindView(R.id.rlback)
    RelativeLayout mRlback;
    @BindView(R.id.centerTitle_ohter)
    TextView mCenterTitleOhter;
    @BindView(R.id.centerTitle_ddgz)
    ImageView mCenterTitleDdgz;
    @BindView(R.id.bar_layout)
    RelativeLayout mBarLayout;
    @BindView(R.id.user_login_userphone)
    EditText mUserLoginUserphone;
    @BindView(R.id.user_login_userpass)
    EditText mUserLoginUserpass;
    @BindView(R.id.forgetpassword)
    ImageButton mForgetpassword;
    @BindView(R.id.user_login_button)
    Button mUserLoginButton;
    @BindView(R.id.userlogin_outsite_weixin)
    RelativeLayout mUserloginOutsiteWeixin;
    @BindView(R.id.userlogin_outsite_qq)
    RelativeLayout mUserloginOutsiteQq;
    @BindView(R.id.userlogin_outsite_weibo)
    RelativeLayout mUserloginOutsiteWeibo;
    @BindView(R.id.registerbutton)
    ImageButton mRegisterbutton;

    /**
     * Shown by authListener.onStart and closed by onComplete, onError and onCancel; created in
     * initView.
     */
    private ProgressDialog dialog;
    /**
     * 传递的用户的信息
     */
    private UserInfo mUserInfo;

    /**
     * Created in initView; both login paths save their UserInfo through it.
     */
    private RealmHelper realmHelper;
    /**
     * Records the platform last tapped; the listener callbacks use their own platform argument,
     * not this field.
     */
    private SHARE_MEDIA share_media;
    /**
     * Password as typed in the last form submit, kept so insertInfo can use it when the presenter
     * reports success; each submit overwrites it.
     */
    private String pwdStr;


    @Override
    public void showLoading(String title) {
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);
    }

    @Override
    public void stopLoading() {
        // The null check lets this run even after unbind has cleared loadedTip.
        if (loadedTip != null) {
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
        }
    }

    @Override
    public void showErrorTip(String msg) {
    }

    /**
     * Success callback of the form login: toast, save the returned user with the password from
     * pwdStr, then call AppManager's no-argument finishActivity. The third-party path instead
     * passes this activity explicitly.
     */
    @Override
    public void returnNewsListData(UserInfo userInfoJson) {
        Toast.makeText(this, "登录成功", Toast.LENGTH_SHORT).show();
        insertInfo(userInfoJson);
        AppManager.getAppManager().finishActivity();
    }

    /**
     * Replaces the password on the returned object with MD5Utils.shaEncrypt of pwdStr before
     * saving. It relies on pwdStr still holding the value from the submit that led to this
     * response.
     */
    private void insertInfo(UserInfo userInfoJson) {
        userInfoJson.setPassword(MD5Utils.shaEncrypt(pwdStr));
        realmHelper.insertUserBean(userInfoJson);
    }

    @Override
    public void returnLoginFail() {
        Toast.makeText(this, "用户名或密码错误", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void returnArgument(String resultMsg) {

    }

    @Override
    public int getLayout() {
        return R.layout.activity_user_login;
    }

    /**
     * Connects the presenter to this view and the model; postUserLoginRequest and the callbacks
     * above depend on this link.
     */
    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    /**
     * mUserInfo is one holder reused by every third-party login, so each doLogin overwrites the
     * fields left by the previous one. The back button starts hidden in the layout and is shown
     * here.
     */
    @Override
    public void initView() {
        mUserInfo = new UserInfo();
        dialog = new ProgressDialog(this);
        mRlback.setVisibility(View.VISIBLE);
        realmHelper = new RealmHelper();
    }


    /**
     * One handler for all eight listed views, told apart by id. The phone input is listed too but
     * has no case, so it falls to default and a tap on it does nothing.
     */
    @OnClick({R.id.rlback, R.id.user_login_userphone, R.id.user_login_button, R.id.userlogin_outsite_weixin, R.id.userlogin_outsite_qq
            , R.id.userlogin_outsite_weibo, R.id.registerbutton, R.id.forgetpassword})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlback:
                AppManager.getAppManager().finishActivity();
                break;
            //注册
            case R.id.registerbutton:
                //用户注册
                startActivity(UserRegisterActivity.class,"register","register");
                break;
            // This case and the register case above both open UserRegisterActivity with an extra
            // keyed "register"; only the value differs, "register" or "retrievePWD".
            case R.id.forgetpassword:
                //忘记密码
                startActivity(UserRegisterActivity.class,"register","retrievePWD");
                break;

            //普通登录
            case R.id.user_login_button:
                // Both inputs are trimmed, so whitespace-only input counts as empty. For example,
                // a phone of "  " shows the phone prompt and sends nothing. The phone is checked
                // first, so when both are empty only its toast appears.
                String nameStr = mUserLoginUserphone.getText().toString().trim();
                pwdStr = mUserLoginUserpass.getText().toString().trim();
                if ((TextUtils.isEmpty(nameStr))) {
                    Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                if ((TextUtils.isEmpty(pwdStr))) {
                    Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The presenter takes the password first and the name second.
                mPresenter.postUserLoginRequest(pwdStr, nameStr);
                break;

            //微信登录
            case R.id.userlogin_outsite_weixin:
                // Each platform case records its choice and starts authorization. Results arrive
                // on authListener, and the platform's screen returns through onActivityResult.
                share_media = SHARE_MEDIA.WEIXIN;
                UMShareAPI.get(this).doOauthVerify(this, share_media, authListener);
                break;
            //qq登录
            case R.id.userlogin_outsite_qq:
                share_media = SHARE_MEDIA.QQ;
                UMShareAPI.get(this).doOauthVerify(this, share_media, authListener);
                break;
            //微博登录
            case R.id.userlogin_outsite_weibo:
                share_media = SHARE_MEDIA.SINA;
                UMShareAPI.get(this).doOauthVerify(this, share_media, authListener);
                break;

            default:
                break;

        }

    }

    /**
     * 第三方认证登录之后的回调函数
     */
    UMAuthListener authListener = new UMAuthListener() {
        /**
         * @desc 授权开始的回调
         * @param platform 平台名称
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            Lg.e(UserLoginActivity.class, "onStart");
            SocializeUtils.safeShowDialog(dialog);
        }

        /**
         * @desc 授权成功的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         * @param data 用户资料返回
         */
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // After authorization, this also asks for the platform profile using the same
            // listener, so onComplete runs once more with the profile data.
            if (action == UMAuthListener.ACTION_AUTHORIZE) {
                UMShareAPI.get(UserLoginActivity.this).getPlatformInfo(UserLoginActivity.this, platform, authListener);
            }
            SocializeUtils.safeCloseDialog(dialog);
            // Only data with a uid is saved and ends the screen; without one the callback just
            // closes the dialog. If the authorize result already has a uid, doLogin runs on that
            // pass as well.
            if (data.containsKey("uid")) {
                doLogin(data);
                AppManager.getAppManager().finishActivity(UserLoginActivity.this);
            }
        }

        /**
         * @desc 授权失败的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Lg.e(UserLoginActivity.class, "onError");
            SocializeUtils.safeCloseDialog(dialog);
        }

        /**
         * @desc 授权取消的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         */
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Lg.e(UserLoginActivity.class, "onCancel");
            SocializeUtils.safeCloseDialog(dialog);
        }
    };

    /**
     * Copies the listed keys from the platform map into the shared mUserInfo. A key absent from
     * the map makes Map.get return null, so that field becomes null. Unlike the form path, no
     * password is set here.
     */
    private void doLogin(Map<String, String> data) {
        //通过友盟获取用户的信息
        String uid = data.get("uid");
        String name = data.get("name");
        String city = data.get("city");
        String province = data.get("province");
        String profile_image_url = data.get("profile_image_url");
        String gender = data.get("gender");
        String access_token = data.get("access_token");
        mUserInfo.setUid(uid);
        mUserInfo.setUsername(name);
        mUserInfo.setCity(city);
        mUserInfo.setProvince(province);
        mUserInfo.setUserimage(profile_image_url);
        mUserInfo.setGender(gender);
        mUserInfo.setAccess_token(access_token);
        Toast.makeText(this, "登录成功", Toast.LENGTH_SHORT).show();
        realmHelper.insertUserBean(mUserInfo);
    }



    /**
     * Forwards activity results to UMShareAPI so it can deliver the platform's sign-in result to
     * authListener.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Releases what UMShareAPI holds for this activity after the base class has done its own
     * cleanup.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        UMShareAPI.get(this).release();
    }

    /**
     * Lets UMShareAPI save its state into the same bundle as the activity.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        UMShareAPI.get(this).onSaveInstanceState(outState);
    }


}
