/*
 * Runs the first step of sign-up and password recovery: the user enters a phone number, requests
 * an SMS code, then submits the number with the code. Both requests go to UserRegisterPresenter,
 * which reports back through the contract View methods. When showBtnTip receives "1", a 60-second
 * countdown starts and locks the code button. When skipNext is called, the "register" intent extra
 * decides the next screen. That extra is also sent with the code request, so one screen serves
 * both flows.
 */
package com.veldavo.activity.ui.setting.usercenter;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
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
import com.jaydenxiao.common.commonutils.FormatUtil;

import java.util.List;

/**
 * 注册
 */

public class UserRegisterActivity extends BaseActivity<UserRegisterPresenter, UserRegisterModel> implements UserRegisterContract.View {
    /**
     * ButterKnife fills these view fields through UserRegisterActivity_ViewBinding, so they are
     * null until binding has run.
     */
    @BindView(R.id.rlback)
    RelativeLayout mRlback;
    @BindView(R.id.centerTitle_ohter)
    TextView mCenterTitleOhter;
    @BindView(R.id.centerTitle_ddgz)
    ImageView mCenterTitleDdgz;
    @BindView(R.id.editLl)
    TextView mEditLl;
    @BindView(R.id.userphoneet)
    EditText mUserphoneet;
    @BindView(R.id.codebtn)
    Button mCodebtn;
    @BindView(R.id.authcodeet)
    EditText mAuthcodeet;
    @BindView(R.id.nextbtn)
    Button mNextbtn;
    /**
     * phoneStr is the number the code was requested for, and phoneStr1 is read again on Next; only
     * phoneStr1 is passed on, and the two can differ if the field was edited between clicks.
     */
    private String phoneStr;
    private String phoneStr1;
    private String codeStr;
    private TimeCount time;
    private String platform;

    @Override
    public int getLayout() {
        return R.layout.activity_register;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        // The "register" extra holds the flow name; skipNext compares it with "register", and
        // postPhoneVerifyRequest receives it as is.
        platform = getIntent().getStringExtra("register");
        mRlback.setVisibility(View.VISIBLE);
        // 60000 ms total with 1000 ms ticks; onTick divides the remaining milliseconds by 1000
        // with integer division, so 59999 ms shows as 59 seconds.
        time = new TimeCount(60000, 1000);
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
        // Shows whatever message the presenter passes in as a short toast.
        Toast.makeText(this, string, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void showBtnTip(String string) {
        // Presenter result code: "1" starts the countdown, and "2" leaves the button as it is.
        if (string.equals("1")) {
            time.start();
        }else if(string.equals("2")){
        }
    }


    @Override
    public void skipNext() {
        // When the extra equals "register", the sign-up finish screen comes next; any other value
        // opens UserForgetPwdActivity with the phone under the "phone" key.
        if (platform.equals("register")) {
            startRegisterActivity();
        }else {
            startActivity(UserForgetPwdActivity.class,"phone",phoneStr1);
            AppManager.getAppManager().finishActivity();
        }
    }

    @Override
    public void registrationComplete() {

    }

    @OnClick({R.id.rlback, R.id.codebtn, R.id.nextbtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlback:
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.codebtn:
                // The code request checks for an empty number first, then the mobile format
                // through FormatUtil.isMobileNO, and only then calls the presenter.
                phoneStr = mUserphoneet.getText().toString().trim();
                if (TextUtils.isEmpty(phoneStr)) {
                    Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                } else {
                    if (FormatUtil.isMobileNO(phoneStr)) {
                      mPresenter.postPhoneVerifyRequest(phoneStr,platform);
                    } else {
                        Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.nextbtn:
                // Next checks that the phone and the code are not empty, but does not check the
                // number's format; the presenter decides whether the code is valid and calls
                // skipNext if it is.
                phoneStr1 = mUserphoneet.getText().toString().trim();
                codeStr = mAuthcodeet.getText().toString().trim();
                if (TextUtils.isEmpty(phoneStr1)) {
                    Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                } else {
                    if (TextUtils.isEmpty(codeStr)) {
                        Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
                    } else {
                      mPresenter.postPhoneRequest(phoneStr1,codeStr);
                    }
                }
                break;
        }
    }

    /**
     * The number goes into the "phone" extra, which UserRegisterFinishActivity.initView reads.
     * AppManager's finish step runs after the new screen is started.
     */
    private void startRegisterActivity() {
        Intent intent = new Intent(this, UserRegisterFinishActivity.class);
        intent.putExtra("phone",phoneStr1);
        startActivity(intent);
        AppManager.getAppManager().finishActivity();
    }


    /**
     * Timer that shows the remaining time on the code button and locks it for the countdown.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            mCodebtn.setText("点击获取短信验证码");
            // Unlocks the button once the countdown ends so another code can be requested.
            mCodebtn.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The button is disabled again on each tick, which keeps repeat requests blocked while
            // the countdown runs.
            mCodebtn.setClickable(false);
            mCodebtn.setText("验证码有效时间" + millisUntilFinished / 1000 + "秒");

        }
    }


}
