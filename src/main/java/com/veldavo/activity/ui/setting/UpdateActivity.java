/*
 * Update-check screen. On setup it compares the installed version code with a code stored in
 * preferences under "version_code". If the stored code is higher, it shows the stored version name
 * and notes; otherwise it shows the current version and hides the notes and the button. The update
 * button requests storage-write permission. If permission is granted, it starts DownLoadService
 * with a download URL extra. If it is refused, it shows a toast. Each resume records a page-open
 * event.
 */
package com.veldavo.activity.ui.setting;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.veldavo.activity.R;
import com.veldavo.activity.base.BaseActivity;
import com.veldavo.activity.base.appmanager.AppManager;
import com.veldavo.activity.utils.PreUtils;
import com.veldavo.activity.utils.System.AppUtils;
import com.veldavo.activity.utils.downapk.DownLoadService;
import com.veldavo.activity.utils.wm.StatiUtil;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.util.List;

/**
 * 描述: 检查更新
 */

public class UpdateActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout rlback;
    private Button updateBtn;
    private TextView upappversion, upappcontent;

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
        return R.layout.activity_setupapp;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {

        rlback = ((RelativeLayout) findViewById(R.id.rlback));
        rlback.setVisibility(View.VISIBLE);
        rlback.setOnClickListener(this);
        updateBtn = ((Button) findViewById(R.id.upappbut));
        upappversion = ((TextView) findViewById(R.id.upappversion));
        upappcontent = ((TextView) findViewById(R.id.upappcontent));
        updateBtn.setOnClickListener(this);

        int sysCode = AppUtils.getAppVersionCode();
        String serverVersion = PreUtils.getString(this, "version_code");
        // A missing stored value counts as 0, so the screen shows the current version as up to
        // date. A non-numeric value makes Integer.parseInt throw NumberFormatException.
        int serverCode = serverVersion == null ? 0 : Integer.parseInt(serverVersion);
        // Strictly less than: with installed 5 and stored "7" the update branch runs, but stored
        // "5" shows the up-to-date branch.
        if (sysCode < serverCode) {
            upappversion.setText("可更新版本至v" + PreUtils.getString(this, "version_name"));
            upappcontent.setText("" + PreUtils.getString(this, "version_content"));
        } else {
            upappversion.setText("当前是最新版本，当前版本" + AppUtils.getAppVersionName());
            upappcontent.setVisibility(View.GONE);
            // Hiding the button in the up-to-date branch means setUpdate can only be reached when
            // a newer code was stored.
            updateBtn.setVisibility(View.GONE);
        }


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlback:
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.upappbut:
                setUpdate();
                break;
        }
    }

    private void setUpdate() {
        // Built before the permission request and declared final so the success callback can start
        // it later.
        final Intent service = new Intent(mContext, DownLoadService.class);

        service.putExtra("downloadurl", "http://downloads.example/uploadfile/app.apk");

        // The request code is passed back to both callbacks, but neither checks it. The callbacks
        // run only after the permission flow finishes, so the download service never starts before
        // permission is granted.
        AndPermission.with((Context) mContext).requestCode(100).permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .callback(new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                        mContext.startService(service);
                    }

                    @Override
                    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                        // On refusal the service is not started and the user only gets a warning
                        // toast.
                        Toast.makeText(mContext, "您没有允许权限，可能无法下载", Toast.LENGTH_SHORT).show();
                    }
                }).start();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Records the page open on each resume under the shared settings page code, with this
        // screen's title.
        pageInfo = StatiUtil.openPage(pageInfo, null, "A0010", "检查更新页", null, null);
    }
}
