/*
 * Lets the user set a new password at the end of the forgot-password flow. initView reads the
 * phone number from the intent, and the confirm button compares the two password fields. When they
 * match, the phone and the password after MD5Utils.shaEncrypt go to the presenter. The presenter
 * answers through the UserRegisterContract.View callbacks: showTip shows a toast, skipNext closes
 * the screen, and the other callbacks do nothing.
 */
package com.veldavo.activity.ui.setting.usercenter;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.veldavo.activity.R;
import com.veldavo.activity.base.BaseActivity;
import com.veldavo.activity.base.appmanager.AppManager;
import com.veldavo.activity.entity.NewsSummary;
import com.veldavo.activity.ui.contract.user.UserRegisterContract;
import com.veldavo.activity.ui.setting.model.UserRegisterModel;
import com.veldavo.activity.ui.setting.presenter.UserRegisterPresenter;
import com.jaydenxiao.common.security.MD5Utils;

import java.util.List;
import java.util.UUID;

public class UserForgetPwdActivity extends BaseActivity<UserRegisterPresenter, UserRegisterModel> implements UserRegisterContract.View {

    @BindView(R.id.rlback)
    RelativeLayout mRlback;
    @BindView(R.id.pwdEt)
    EditText mPwdEt;
    @BindView(R.id.pwdXEt)
    EditText mPwdXEt;
    @BindView(R.id.sureBtn)
    Button mSureBtn;
    @BindView(R.id.userlogin_userinfo)
    LinearLayout mUserloginUserinfo;
    private String pwdStr;
    private String pwdXStr;
    private String username;
    private String welcode;
    private String uid;
    private String phoneStr1;

    @Override
    public int getLayout() {

        return R.layout.activity_forgetpwd_finish;
    }

    @Override
    public void initPresenter() {
        // Connects the presenter to this view and the model, so it must run before any click
        // reaches mPresenter.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        mRlback.setVisibility(View.VISIBLE);
        // Holds the number the previous screen put in the "phone" extra. It is null if that extra
        // is missing and is sent to the presenter unchanged.
        phoneStr1 = getIntent().getStringExtra("phone");
    }


    @OnClick({R.id.rlback, R.id.sureBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlback:
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.sureBtn:
                uid = UUID.randomUUID().toString();

                pwdStr = mPwdEt.getText().toString().trim();
                pwdXStr = mPwdXEt.getText().toString().trim();
                // Both fields are compared after trimming, so "abc " and "abc" count as equal, and
                // two empty fields also match and are sent.
                if (pwdStr.equals(pwdXStr)) {
                    // Only the hashed value is passed on; the plain text stays in pwdStr.
                    mPresenter.postForgetPwdRequest(phoneStr1, MD5Utils.shaEncrypt(pwdStr));
                } else {
                    // The passwords differ, so a short toast asks the user to enter them again and
                    // nothing is sent.
                    Toast.makeText(UserForgetPwdActivity.this, "您输入的密码不一致,请重新输入", Toast.LENGTH_SHORT).show();
                }


            default:
                break;
        }
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void returnNewsListData(List<NewsSummary> newsSummaries) {

    }

    @Override
    public void showTip(String string) {
        // Shows the presenter's message as a short toast.
        Toast.makeText(this, string, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showBtnTip(String string) {

    }

    @Override
    public void skipNext() {
        // Closes this screen through AppManager when the presenter moves the flow on.
        AppManager.getAppManager().finishActivity();
    }


    @Override
    public void registrationComplete() {

    }

    /**
     * The binding calls this right after onViewClicked(View) for the same sureBtn tap, and its
     * body does nothing.
     */
    @OnClick(R.id.sureBtn)
    public void onViewClicked() {


    }
}
