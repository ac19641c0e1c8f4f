/*
 * Asks for external storage write permission through AndPermission, on the activity that
 * AppManager reports as current. The given listener is called once the permission is granted, and
 * a denial only shows a toast.
 */
package com.veldavo.activity.utils.permission.help;

import android.Manifest;
import android.app.Activity;
import android.support.annotation.NonNull;
import android.widget.Toast;

import com.veldavo.activity.base.appmanager.AppManager;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.util.List;

/**
 * 权限申请（在当前 Activity 上申请）
 */
public class PermissionHelper {
    /**
     * The request code is passed to AndPermission and comes back in its callbacks, which ignore
     * it.
     */
    private static final int REQUEST_STORAGE = 100;

    public interface OnPermissionGrantedListener {
        void onPermissionGranted();
    }

    /**
     * 申请存储权限，允许后回调
     */
    public static void requestStorage(final OnPermissionGrantedListener listener) {
        final Activity activity = AppManager.getAppManager().currentActivity();
        // Without a current activity nothing is asked, and the listener is never called.
        if (activity == null) {
            return;
        }
        AndPermission.with(activity)
                .requestCode(REQUEST_STORAGE)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .callback(new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                        // listener must be non-null, because it is called without a check.
                        listener.onPermissionGranted();
                    }

                    @Override
                    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                        Toast.makeText(activity, "您没有允许权限，可能无法下载", Toast.LENGTH_SHORT).show();
                    }
                })
                .start();
    }
}
