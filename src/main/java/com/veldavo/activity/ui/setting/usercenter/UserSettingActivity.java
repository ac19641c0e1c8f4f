/*
 * Edits one field of the locally stored user profile, picked by the "source" intent extra: "1"
 * nickname, "2" phone, "3" email, "4" location, "5" password, "6" signature. initView loads the
 * first stored UserInfo and fills the text box with its current value. The submit button checks
 * the input and sends a field name, the value and the user's uid through the presenter. When the
 * presenter calls returnArgument, the same field is written into the loaded record, saved through
 * RealmHelper, and the screen closes; returnLoginFail shows a failure toast instead.
 */
package com.veldavo.activity.ui.setting.usercenter;

import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.veldavo.activity.utils.DensityUtil;
import com.jaydenxiao.common.security.MD5Utils;

/**
 * 用户设置界面
 */

public class UserSettingActivity extends BaseActivity<UserLoginPresenter, UserLoginModel> implements UserLoginContract.View {
    @BindView(R.id.rlback)
    RelativeLayout mRlback;
    @BindView(R.id.centerTitle_ohter)
    TextView mCenterTitleOhter;
    @BindView(R.id.centerTitle_ddgz)
    ImageView mCenterTitleDdgz;
    @BindView(R.id.userEt)
    EditText userEt;
    @BindView(R.id.userBtn)
    Button userBtn;
    @BindView(R.id.userpwdEt)
    EditText userPwdEt;
    @BindView(R.id.userpwdXEt)
    EditText userPwdXEt;
    //定义数据库连接
    private RealmHelper realmHelper;
    /**
     * Record loaded once in initView; it supplies the prefilled text and is the object changed and
     * saved in returnArgument.
     */
    private UserInfo mUserInfo;
    /**
     * Mode code from the intent; both initView and the click and reply handlers branch on it.
     */
    private String source;
    /**
     * Fresh copy of the first stored user, read on every submit, used for the uid and the
     * old-password check.
     */
    private UserInfo userInfo;

    @Override
    public int getLayout() {
        return R.layout.activity_user_setting;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }


    @Override
    public void initView() {
        mRlback.setVisibility(View.VISIBLE);
        realmHelper = new RealmHelper();
        // Assumes at least one user is already stored locally; the screen works only on the first
        // entry.
        mUserInfo = realmHelper.getUserList().get(0);

        source = getIntent().getStringExtra("source");
        // The intent must carry "source", since a Java switch on a null String throws
        // NullPointerException; an unknown code just leaves a blank box.
        switch (source) {
            case "1":
                /**
                 * 设置昵称
                 */
                setHint(mUserInfo, source, "请输入昵称");
                break;
            case "2":
                /**
                 * 设置手机号
                 */
                setHint(mUserInfo, source, "请输入手机号");


                break;
            case "3":
                /**
                 * 设置邮箱
                 */
                setHint(mUserInfo, source, "请输入邮箱");
                break;
            case "4":
                /**
                 * 设置地址
                 */
                setParas();
                // Location and signature may be long, so the box is made taller before the hint
                // and text are set.
                setHint(mUserInfo, source, "请输入地址");
                break;
            case "5":
                // In password mode the main box takes the old password and the two extra boxes
                // take the new one twice; setHint has no "5" branch, so nothing is prefilled.
                setHint(mUserInfo, source, "请输入您的旧密码");
                userPwdEt.setVisibility(View.VISIBLE);
                userPwdXEt.setVisibility(View.VISIBLE);
                /**
                 * 设置密码
                 */
                break;
            case "6":
                setParas();
                setHint(mUserInfo, source, "请输入签名");
                break;
        }
    }

    private void setParas() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) userEt.getLayoutParams();
        // 100 dp is turned into pixels for this device, because LayoutParams.height is in pixels.
        params.height = DensityUtil.dip2px(this, 100);
        userEt.setLayoutParams(params);
    }

    /**
     * Prefills only when the stored value is non-empty, so an unset field keeps its hint visible;
     * the phone branch fills the box even though phone changes are never sent.
     */
    private void setHint(UserInfo userInfo, String source, String hit) {
        setSpanHit(hit);
        if (source.equals("1")) {
            if(!TextUtils.isEmpty(userInfo.getUsername())) {
                userEt.setText(userInfo.getUsername());
            }
        } else if (source.equals("2")) {
          if(!TextUtils.isEmpty(userInfo.getPhone())){
              userEt.setText(userInfo.getPhone());
          }
        } else if (source.equals("3")) {
            if(!TextUtils.isEmpty(userInfo.getEmail())){
                userEt.setText(userInfo.getEmail());
            }
        } else if (source.equals("4")) {
            if(!TextUtils.isEmpty(userInfo.getLocation())){
                userEt.setText(userInfo.getLocation());
            }
        } else if (source.equals("6")) {
            if(!TextUtils.isEmpty(userInfo.getDescription())){
                userEt.setText(userInfo.getDescription());
            }
        }
    }

    /**
     * The hint is wrapped as a plain SpannableString with no spans attached.
     */
    private void setSpanHit(String hit) {
        SpannableString ss = new SpannableString(hit);
        userEt.setHint(ss);
    }

    /**
     * Loading and error callbacks from the view contract are left empty, so no progress or error
     * is shown here.
     */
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
    public void returnNewsListData(UserInfo uInfo) {

    }

    @Override
    public void returnLoginFail() {
        Toast.makeText(this, "修改失败,请重试!", Toast.LENGTH_SHORT).show();
    }

    /**
     * Success callback from the presenter. For text fields it reads the box again at reply time
     * and stores the trimmed text; for passwords it stores arg1; phone mode is never sent, so its
     * branch does nothing.
     */
    @Override
    public void returnArgument(String arg1) {
        switch (this.source){
            case "1":
                mUserInfo.setUsername(userEt.getText().toString().trim());
                saveUserAndFinish();
                break;
            case "3":
                mUserInfo.setEmail(userEt.getText().toString().trim());
                saveUserAndFinish();
                break;
            case "4":
                mUserInfo.setLocation(userEt.getText().toString().trim());
                saveUserAndFinish();
                break;
            case "6":
                mUserInfo.setDescription(userEt.getText().toString().trim());
                saveUserAndFinish();
                break;
            case "5":
                // The value handed back by the presenter, not the box text, becomes the stored
                // password; because requestPwd compares hashes, this value must be in the same
                // hashed form for the next change to pass.
                mUserInfo.setPassword(arg1);
                realmHelper.insertUserBean(mUserInfo);
                Toast.makeText(this, "修改成功!", Toast.LENGTH_SHORT).show();
                AppManager.getAppManager().finishActivity();
                break;
            case "2":
                break;
        }

    }

    /**
     * Saves first and then closes the screen, so a later screen that reads the store sees the new
     * value.
     */
    private void saveUserAndFinish() {
        realmHelper.insertUserBean(mUserInfo);
        Toast.makeText(this, "修改成功!", Toast.LENGTH_SHORT).show();
        AppManager.getAppManager().finishActivity();
    }

    @OnClick({R.id.rlback, R.id.userBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlback:
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.userBtn:
                // Re-read here so that the uid and the stored password come from the current store
                // rather than the copy taken when the screen opened.
                userInfo = realmHelper.getUserList().get(0);
                String userStr = userEt.getText().toString().trim();
                // The empty check covers only the main box; in password mode that is the old
                // password, and requestPwd checks the other two boxes.
                if (TextUtils.isEmpty(userStr)) {
                    Toast.makeText(this, "请输入", Toast.LENGTH_SHORT).show();
                } else {
                    switch (source) {
                        case "1":
                            /**
                             * 设置昵称
                             */
                         mPresenter.postUserSettingRequest("username",userStr,userInfo.getUid(),"");
                            break;
                        case "2":
                            /**
                             * 设置手机号
                             */
                            Toast.makeText(this, "接口异常请重试!", Toast.LENGTH_SHORT).show();
                            break;
                        case "3":
                            /**
                             * 设置邮箱
                             */
                            mPresenter.postUserSettingRequest("email",userStr,userInfo.getUid(),"");
                            break;
                        case "4":
                            /**
                             * 设置地址
                             */
                            mPresenter.postUserSettingRequest("location",userStr,userInfo.getUid(),"");
                            break;
                        case "5":
                            /**
                             * 设置密码
                             */
                           requestPwd();
                            break;
                        case "6":
                            /**
                             * 设置签名
                             */
                            mPresenter.postUserSettingRequest("description",userStr,userInfo.getUid(),"");
                            break;
                    }
                }
                break;
        }
    }

    /**
     * Checks run in this order, each with its own toast: all three boxes filled, old password
     * matches, new entries agree. For example, old "a1" is hashed with shaEncrypt and must equal
     * the stored password; if new is "b2" and the repeat is "b2", the hash of "b2" is sent.
     */
    private void requestPwd() {
        String oldpwd = userEt.getText().toString().trim();
        String pwd = userPwdEt.getText().toString().trim();
        String pwdX = userPwdXEt.getText().toString().trim();
        String oldXpwd = userInfo.getPassword();

        if (!TextUtils.isEmpty(oldpwd) && !TextUtils.isEmpty(pwd) && !TextUtils.isEmpty(pwdX)) {
            if (MD5Utils.shaEncrypt(oldpwd).equals(oldXpwd)) {
                if (pwd.equals(pwdX)) {
                 // Only the hash leaves the screen; the empty fourth argument matches every other
                 // settings call.
                 mPresenter.postUserSettingRequest("edit_passwd", MD5Utils.shaEncrypt(pwd),userInfo.getUid(),"");
                } else {
                    Toast.makeText(this, "新密码输入不一致,请重新输入", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "旧密码输入错误", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "输入密码不能为空,请输入", Toast.LENGTH_SHORT).show();
        }
    }
}
