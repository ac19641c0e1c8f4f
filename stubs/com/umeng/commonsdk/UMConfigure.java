package com.umeng.commonsdk;

import android.content.Context;

/**
 * Stand-in for Umeng's common SDK UMConfigure. The real SDK is only on Umeng's own repository,
 * which cannot be had here; analytics itself is the served MobclickAgent. Only the members the app
 * calls; init records nothing and sends nothing.
 */
public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
    }

    public static void init(Context context, int deviceType, String pushSecret) {
    }
}
