/*
 * Shows the stored user's profile, taken from the first entry RealmHelper returns, and sends each
 * row tap to UserSettingActivity with a numeric "source" code. The avatar popup's camera and
 * gallery choices call into the presenter. The presenter drives the system camera or gallery
 * through gotoSystemCamera and gotoSystemPhoto and gets the activity and permission results
 * forwarded from here. The chosen image comes back through returnHead, which shows it and uploads
 * the file; showErrorTip later saves its URI to the local record when the message signals success.
 * initView runs again on every onResume, so edits made in the settings screen appear on return.
 */
package com.veldavo.activity.ui.setting.usercenter;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.veldavo.activity.R;
import com.veldavo.activity.app.App;
import com.veldavo.activity.base.BaseActivity;
import com.veldavo.activity.base.appmanager.AppManager;
import com.veldavo.activity.entity.user.UserInfo;
import com.veldavo.activity.model.user.db.RealmHelper;
import com.veldavo.activity.ui.contract.user.UserInfoContract;
import com.veldavo.activity.ui.setting.model.UserInfoModel;
import com.veldavo.activity.ui.setting.presenter.UserInfoPresenter;
import com.veldavo.activity.ui.setting.usercenter.personal.HeadSettingActivity;
import com.veldavo.activity.widge.SelectPicPopupWindow;
import com.jaydenxiao.common.commonutils.FileUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;

public class UserInfoActivity extends BaseActivity<UserInfoPresenter, UserInfoModel> implements UserInfoContract.View, SelectPicPopupWindow.OnItemClickListener {

    @BindView(R.id.rlback)
    RelativeLayout rlback;
    @BindView(R.id.headLL)
    LinearLayout mHeadLL;
    @BindView(R.id.btnWoman)
    RadioButton btnWoman;
    @BindView(R.id.btnMan)
    RadioButton btnMan;
    @BindView(R.id.img_head)
    CircleImageView img_head;
    @BindView(R.id.nicknameTv)
    TextView nicknameTv;
    @BindView(R.id.ll_nick_root)
    LinearLayout ll_nick_root;
    @BindView(R.id.telTv)
    TextView telTv;
    @BindView(R.id.ll_tel_root)
    LinearLayout ll_tel_root;
    @BindView(R.id.emailTv)
    TextView emailTv;
    @BindView(R.id.ll_email_root)
    LinearLayout ll_email_root;
    @BindView(R.id.addrTv)
    TextView addrTv;
    @BindView(R.id.ll_addr_root)
    LinearLayout ll_addr_root;
    @BindView(R.id.ll_pwd_root)
    LinearLayout ll_pwd_root;
    @BindView(R.id.signatureTv)
    TextView signatureTv;
    @BindView(R.id.ll_signature_root)
    LinearLayout ll_signature_root;
    @BindView(R.id.logout_btn)
    Button logout_btn;
    /**
     * Camera/gallery/cancel popup, rebuilt on each initView call.
     */
    private SelectPicPopupWindow menuWindow;
    /**
     * The record shown and edited here, reloaded from Realm on each initView call.
     */
    private UserInfo mUserInfo;
    private RealmHelper realmHelper;
    /**
     * URI from the latest returnHead, kept so showErrorTip can store it once the upload succeeds.
     */
    private Uri mUri;

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {
        // A message containing "成功" (success) counts as a finished upload: the URI from the latest
        // returnHead is written into the record and saved. This step depends on returnHead having
        // set mUri.
        if (msg.contains("成功")) {
            mUserInfo.setUserimage(mUri.toString());
            realmHelper.insertUserBean(mUserInfo);
        }
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_user_info;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        // A new popup is built each time, because this method also runs from onResume.
        menuWindow = new SelectPicPopupWindow(this);
        menuWindow.setOnItemClickListener(this);
        rlback.setVisibility(View.VISIBLE);
        realmHelper = new RealmHelper();
        // Assumes at least one stored user and always shows the first one.
        mUserInfo = (UserInfo) realmHelper.getUserList().get(0);
        nicknameTv.setText(mUserInfo.getUsername());
        emailTv.setText(mUserInfo.getEmail());
        telTv.setText(mUserInfo.getPhone());
        addrTv.setText(mUserInfo.getLocation());
        signatureTv.setText(mUserInfo.getDescription());
        // With no stored image, the default head drawable is shown and the rest of the method is
        // skipped.
        if (TextUtils.isEmpty(mUserInfo.getUserimage())) {
            img_head.setImageResource(R.drawable.head);
            return;
        }
        Uri uri = Uri.parse(mUserInfo.getUserimage());
        String cropImagePath = FileUtils.getRealFilePathFromUri(this, uri);
        // First tries the image as a local file; decodeFile returns null when the path can't be
        // decoded.
        Bitmap bitMap = BitmapFactory.decodeFile(cropImagePath);
        // Remote addresses containing "http", and local paths that fail to decode, go to
        // ImageLoader with the app's shared display options.
        if (bitMap == null || mUserInfo.getUserimage().contains("http")) {
            ImageLoader.getInstance().displayImage(mUserInfo.getUserimage(), img_head, App.options);
        }else{
            img_head.setImageBitmap(bitMap);
        }
    }

    @OnClick({R.id.rlback, R.id.headLL, R.id.ll_nick_root, R.id.ll_tel_root, R.id.ll_email_root, R.id.ll_addr_root, R.id.ll_pwd_root, R.id.ll_signature_root, R.id.logout_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlback:
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.headLL:
                mPresenter.btnHeadClicked();
                break;
            case R.id.ll_nick_root:
                // The string tells UserSettingActivity which row was tapped: 1 nickname, 2 phone,
                // 3 email, 4 address, 5 password, 6 signature.
                startSettingActivity("1");
                break;
            case R.id.ll_tel_root:
                startSettingActivity("2");
                break;
            case R.id.ll_email_root:
                startSettingActivity("3");
                break;
            case R.id.ll_addr_root:
                startSettingActivity("4");
                break;
            case R.id.ll_pwd_root:
                startSettingActivity("5");
                break;
            case R.id.ll_signature_root:
                startSettingActivity("6");
                break;
            case R.id.logout_btn:
                // Logout removes the WeChat authorization, deletes the local user row by uid, then
                // closes the screen.
                UMShareAPI.get(this).deleteOauth(this, SHARE_MEDIA.WEIXIN, null);
                realmHelper.deleteUserBean(mUserInfo.getUid());
                AppManager.getAppManager().finishActivity();
                break;
            default:
                break;
        }
    }

    private void startSettingActivity(String s) {
        Intent intent = new Intent(this, UserSettingActivity.class);
        // The whole UserInfo object travels as an extra, so it has to be Serializable or
        // Parcelable.
        intent.putExtra("mUserInfo", mUserInfo);
        intent.putExtra("source", s);
        startActivity(intent);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here picks up changes that other screens saved to the Realm record.
        initView();
    }

    /**
     * 选择照相
     */
    @Override
    public void onCaremaClicked() {
        menuWindow.dismiss();
        // The popup is closed before the presenter starts the camera flow.
        mPresenter.btnCameraClicked();
    }

    /**
     * 相册
     */
    @Override
    public void onPhotoClicked() {
        menuWindow.dismiss();
        mPresenter.btnPhotoClicked();
    }

    /**
     * 取消
     */
    @Override
    public void onCancelClicked() {
        menuWindow.dismiss();
    }

    /**
     * @param uri 回显Uri
     */
    @Override
    public void returnHead(Uri uri) {
        // mUri is set before the null check, so a null result also replaces the URI kept earlier.
        mUri = uri;
        if (uri != null) {
            String cropImagePath = FileUtils.getRealFilePathFromUri(this, uri);
            Bitmap bitMap = BitmapFactory.decodeFile(cropImagePath);
            // Only a path that decodes gets shown; the upload below happens either way.
            if (bitMap != null) {
                img_head.setImageBitmap(bitMap);
            }
            try {
                // new File(URI) expects a file-scheme URI; the file is uploaded together with the
                // stored uid.
                File file = new File(new URI(uri.toString()));
                mPresenter.postHead(file, mUserInfo.getUid());
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void initPopupView() {

    }

    /**
     * @param bitmap 回显Bitmap
     */
    @Override
    public void showHead(Bitmap bitmap) {

    }

    /**
     * Activity弹出PopupWindow
     */
    @Override
    public void showPopupView() {
        //显示窗口
        menuWindow.showAtLocation((View) this.findViewById(R.id.img_head), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置
    }

    @Override
    public void dismissPopupView() {

    }

    @Override
    public boolean popupIsShowing() {
        // Always reports the popup as hidden, whatever menuWindow's real state.
        return false;
    }

    /**
     * @param uri 跳转到页面
     */
    @Override
    public void gotoHeadSettingActivity(Uri uri) {
        // A null URI starts nothing.
        if (uri != null) {
            Intent intent = new Intent();
            intent.setClass(this, HeadSettingActivity.class);
            intent.setData(uri);
            startActivity(intent);
        }
    }

    @Override
    public void gotoSystemPhoto(int requestCode) {
        Intent intentFromGallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // The result returns to onActivityResult with the same requestCode and is then passed to
        // the presenter.
        startActivityForResult(Intent.createChooser(intentFromGallery, "请选择图片"), requestCode);
    }

    @Override
    public void gotoSystemCamera(File tempFile, int requestCode) {
        Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //Android 7.0 及以上通过 ContentResolver 获取输出 Uri
        if (Build.VERSION.SDK_INT >= 24) {
            // The camera writes into the MediaStore row whose DATA points at tempFile, so the
            // photo lands at that path.
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.DATA, tempFile.getAbsolutePath());
            Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        } else {
            // On older versions the camera gets a plain file URI for tempFile.
            intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        }
        startActivityForResult(intentFromCapture, requestCode);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is handed to the presenter unchanged.
        mPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The framework's own handling runs first, then the presenter gets the same arguments.
        mPresenter.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
