/*
 * Drives the avatar flow of the user centre. A head click shows a popup, and the camera or photo
 * button checks a storage permission, then either requests it or opens the system camera or
 * gallery. The outcomes return through onRequestPermissionsResult and onActivityResult, which open
 * the head-setting screen with the image Uri. The cropped head comes back as a USER_CROP_HEAD
 * event that onStart subscribes to, and it is handed to the view. postHead uploads a file and
 * reports the result as a tip. tempFile is shared state: btnCameraClicked sets it, and it is read
 * later when permission is granted or the camera returns.
 */
package com.veldavo.activity.ui.setting.presenter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.veldavo.activity.ui.contract.user.UserInfoContract;
import com.veldavo.activity.ui.setting.usercenter.UserInfoActivity;
import com.veldavo.activity.utils.Lg;
import com.jaydenxiao.common.commonutils.FileUtils;
import com.jaydenxiao.common.commonutils.MD5Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.File;

import rx.functions.Action1;

/**
 * 用户个人中心
 */
public class UserInfoPresenter extends UserInfoContract.Presenter {

    /**
     * The camera output file. btnCameraClicked must run first, because both the deferred camera
     * launch and the REQUEST_CAMERA result read it.
     */
    private File tempFile;
    /**
     * The camera and photo codes are matched in onActivityResult, and the two storage codes in
     * onRequestPermissionsResult, so each pair must stay distinct.
     */
    private static final int REQUEST_CAMERA = 100;
    private static final int REQUEST_PHOTO = 101;
    private static final int READ_EXTERNAL_STORAGE_REQUEST_CODE = 103;
    private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 104;

    @Override
    public void onStart() {
        super.onStart();
        // The subscription is made in onStart, so a cropped head Uri posted under this tag reaches
        // the view only after the presenter has started.
        mRxManage.on("USER_CROP_HEAD", new Action1<Uri>() {
            @Override
            public void call(Uri uri) {
                mView.returnHead(uri);
            }
        });
    }

    @Override
    public void postHead(File fileStr, String uid) {
        // The uid is appended unencoded as the last query parameter of the upload address.
        String murl = "https://www.member-site.example/index.php?m=sms&siteid=8&a=upload_headpic&uid=" + uid;
        // The file is sent as the multipart field "upfile", and the response is read as a plain
        // string.
        OkGo.<String>post(murl)
                .params("upfile", fileStr)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        Lg.e(UserInfoActivity.class, "body=" + body);
                        // Success means the body contains "success" anywhere. Both outcomes are
                        // shown through showErrorTip.
                        if (body.contains("success")) {
                            mView.showErrorTip("上传成功!");
                        } else {
                            mView.showErrorTip("上传失败!");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Network or server errors are only logged, and the view gets no tip.
                        Lg.e(UserInfoActivity.class, "onError");
                    }
                });
    }

    //------------------popupwindow-----------------------------------------------

    @Override
    public void btnHeadClicked() {
        mView.showPopupView();
    }

    @Override
    public void btnCameraClicked() {
        // The name joins the MD5 of a fixed string with the current millisecond time, so each
        // capture gets a new jpg under the external storage image directory.
        tempFile = new File(FileUtils.checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/image/")
                , MD5Utils.getMD5("ddgz_head_image") + System.currentTimeMillis() + ".jpg");
        // Without write permission the request is made, and the camera launch waits for
        // onRequestPermissionsResult, which reuses this same tempFile.
        if (ContextCompat.checkSelfPermission(mView.getActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(mView.getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
        } else {
            mView.gotoSystemCamera(tempFile, REQUEST_CAMERA);
        }
        // The popup is closed in both branches, including while the permission dialog is showing.
        if (mView.popupIsShowing()) {
            mView.dismissPopupView();
        }
    }

    @Override
    public void btnPhotoClicked() {
        // Mirrors the camera path, but asks for read permission and needs no target file.
        if (ContextCompat.checkSelfPermission(mView.getActivity(),
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(mView.getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, READ_EXTERNAL_STORAGE_REQUEST_CODE);
        } else {
            mView.gotoSystemPhoto(REQUEST_PHOTO);
        }
        if (mView.popupIsShowing()) {
            mView.dismissPopupView();
        }
    }

    @Override
    public void btnCancelClicked() {
        mView.dismissPopupView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Each request asks for one permission, so only grantResults[0] is checked. On denial or
        // an empty result nothing happens, and a null view is skipped.
        if (requestCode == WRITE_EXTERNAL_STORAGE_REQUEST_CODE) {
            if (grantResults.length > 0 && (grantResults[0] == PackageManager.PERMISSION_GRANTED) && mView != null) {
                mView.gotoSystemCamera(tempFile, REQUEST_CAMERA);
            }
        } else if (requestCode == READ_EXTERNAL_STORAGE_REQUEST_CODE) {
            if (grantResults.length > 0 && (grantResults[0] == PackageManager.PERMISSION_GRANTED) && mView != null) {
                mView.gotoSystemPhoto(REQUEST_PHOTO);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Uri uri = null;
        switch (requestCode) {
            case REQUEST_CAMERA: // 照相机
                if (resultCode == Activity.RESULT_OK) {
                    // The camera wrote into tempFile, so the Uri is built from it and the returned
                    // intent is ignored.
                    uri = Uri.fromFile(tempFile);
                    mView.gotoHeadSettingActivity(uri);
                }
                break;
            case REQUEST_PHOTO: // 相册
                if (resultCode == Activity.RESULT_OK) {
                    // The gallery returns the chosen image as the intent's data, so a RESULT_OK
                    // here relies on a non-null intent.
                    uri = intent.getData();
                    mView.gotoHeadSettingActivity(uri);
                }
                break;
            default:
                break;
        }
    }
}
