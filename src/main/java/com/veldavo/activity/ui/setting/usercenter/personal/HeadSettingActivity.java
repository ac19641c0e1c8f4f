/*
 * Shows an image in a clip layout. On confirm it crops the image, saves it as a JPEG in the app
 * cache and passes the file's Uri to the presenter before closing. The image to crop comes from
 * the data Uri of the starting intent, which initView reads. Cancel closes the screen without
 * saving. The loading and error callbacks of the view contract do nothing here.
 */
package com.veldavo.activity.ui.setting.usercenter.personal;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.veldavo.activity.R;
import com.veldavo.activity.base.BaseActivity;
import com.veldavo.activity.base.appmanager.AppManager;
import com.veldavo.activity.ui.contract.user.UserHeadContract;
import com.veldavo.activity.ui.setting.model.UserHeadModel;
import com.veldavo.activity.ui.setting.presenter.UserHeadPresenter;
import com.veldavo.activity.widge.headclip.ClipViewLayout;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

public class HeadSettingActivity extends BaseActivity<UserHeadPresenter, UserHeadModel>
        implements UserHeadContract.View {

    @BindView(R.id.cvl_rect)
    ClipViewLayout cvlRect;

    @OnClick({R.id.tv_cancel, R.id.tv_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.tv_ok:
                // generateUri runs first, so the file is written before headPost gets its Uri, and
                // finishActivity is called as soon as headPost returns.
                mPresenter.headPost(generateUri());
                AppManager.getAppManager().finishActivity();
                break;
            default:
                break;
        }
    }

    /**
     * 生成剪切后的图片Uri
     */
    private Uri generateUri() {
        Bitmap cropBitmap = cvlRect.clip();
        // The file name is fixed, so each confirm overwrites the previous crop in the cache
        // directory.
        Uri mSaveUri = Uri.fromFile(new File(this.getCacheDir(), "ddgz_head_image.jpg"));
        if (mSaveUri != null) {
            OutputStream outputStream = null;
            try {
                outputStream = this.getContentResolver().openOutputStream(mSaveUri);
                if (outputStream != null) {
                    // Uses quality 90 on the 0 to 100 scale. The finally block closes the stream
                    // whether or not compress succeeds.
                    cropBitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
                }
            } catch (IOException ex) {
                // A failed open is only logged and the Uri is still returned, so the caller may
                // get a Uri whose file was never written.
                Log.e("android", "Cannot open file: " + mSaveUri, ex);
            } finally {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return mSaveUri;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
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
    public int getLayout() {
        return R.layout.activity_head_setting;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        // The activity must be started with an intent whose data Uri points at the source image.
        cvlRect.setImageSrc(intent.getData());
    }


}
