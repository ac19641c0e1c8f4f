package com.calvavik.activity.Utils;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import com.calvavik.activity.DdgzApplication;

/**
 * The runtime permissions the app asks for at start: location for the local tab, storage for the
 * splash picture, avatars and saved images.
 */
public class PermissionUtils {

    public static String[] permissions = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Checked on the application context, so no Activity is needed. True only for
     * PERMISSION_GRANTED.
     */
    public static boolean hasPermission(String permission) {
        return ContextCompat.checkSelfPermission(DdgzApplication.getContext(), permission)
                == PackageManager.PERMISSION_GRANTED;
    }
}
