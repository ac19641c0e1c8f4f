/*
 * Runs the second sign-up step: takes the phone number from the "phone" intent extra and collects
 * a nickname, password and invite code. On confirm it creates a random id, passes the password
 * through MD5Utils.shaEncrypt and sends everything to the presenter's postRegisterRequest. The
 * presenter calls registrationComplete when sign-up finishes. The other View callbacks are empty
 * here, so presenter messages and errors are not shown on this screen.
 */
package com.veldavo.activity.ui.setting.usercenter;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

/**
 * 注册完成
 */

public class UserRegisterFinishActivity extends BaseActivity<UserRegisterPresenter, UserRegisterModel> implements UserRegisterContract.View {
    @BindView(R.id.rlback)
    RelativeLayout mRlback;
    @BindView(R.id.centerTitle_ohter)
    TextView mCenterTitleOhter;
    @BindView(R.id.centerTitle_ddgz)
    ImageView mCenterTitleDdgz;
    @BindView(R.id.nicknameEt)
    EditText mNicknameEt;
    @BindView(R.id.pwdEt)
    EditText mPwdEt;
    @BindView(R.id.webutton)
    ImageButton mWebutton;
    @BindView(R.id.wecodeEt)
    EditText mWecodeEt;
    @BindView(R.id.wecode_re)
    LinearLayout mWecodeRe;
    @BindView(R.id.sureBtn)
    Button mSureBtn;
    /**
     * Values captured at confirm time; phoneStr1 comes from the intent rather than from a field on
     * this screen.
     */
    private String pwdStr;
    private String welcode;
    private String username;
    private String phoneStr1;
    private String uid;

    @Override
    public int getLayout() {
        return R.layout.activity_register_finish;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        mRlback.setVisibility(View.VISIBLE);
        // Null if the starting intent carries no "phone" extra;
        // UserRegisterActivity.startRegisterActivity provides it.
        phoneStr1 = getIntent().getStringExtra("phone");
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

    }

    @Override
    public void showBtnTip(String string) {

    }

    @Override
    public void skipNext() {

    }

    @Override
    public void registrationComplete() {
    // The finish step runs twice in a row for one completed sign-up.
    AppManager.getAppManager().finishActivity();
    AppManager.getAppManager().finishActivity();

    }

    @OnClick({R.id.rlback, R.id.sureBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlback:
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.sureBtn:
                // A new UUID is made on every tap, so each retry sends a different uid.
                uid = UUID.randomUUID().toString();
                // Inputs are trimmed but not checked for empty values; the raw password is not
                // sent, only the result of shaEncrypt.
                pwdStr = mPwdEt.getText().toString().trim();
                username = mNicknameEt.getText().toString().trim();
                welcode = mWecodeEt.getText().toString().trim();
                // Argument order: phone, uid, hashed password, nickname, invite code.
                mPresenter.postRegisterRequest(phoneStr1,uid, MD5Utils.shaEncrypt(pwdStr),username,welcode);
                break;
        }
    }
}
