/*
 * Reads this app's version code and name from the package manager through the application context.
 */
package com.veldavo.activity.utils.System;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.veldavo.activity.app.App;

/**
 * 应用版本信息
 */
public class AppUtils {

    private static PackageInfo packageInfo() {
        Context context = App.getAppContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // When the package info cannot be found, the getters fall back to version code 0 and
            // an empty version name.
            return null;
        }
    }

    public static int getAppVersionCode() {
        PackageInfo info = packageInfo();
        return info == null ? 0 : info.versionCode;
    }

    public static String getAppVersionName() {
        PackageInfo info = packageInfo();
        return info == null ? "" : info.versionName;
    }
}
