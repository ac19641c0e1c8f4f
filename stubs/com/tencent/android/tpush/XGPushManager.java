package com.tencent.android.tpush;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for Tencent XG push's XGPushManager (SDK 3.x). The real SDK is not published in a
 * repository that can be had here, and its push service cannot run in this host, so registration
 * always fails and no activity is ever started from a notification. Only the members the app calls.
 */
public class XGPushManager {

    public static final int ERROR_CODE_UNAVAILABLE = -1;

    /**
     * Reports failure to the callback: there is no push service to register with.
     */
    public static void registerPush(Context context, XGIOperateCallback callback) {
        if (callback != null) {
            callback.onFail(null, ERROR_CODE_UNAVAILABLE, "XG push service not available (stand-in)");
        }
    }

    /**
     * The notification click that started the activity, or null; always null here.
     */
    public static XGPushClickedResult onActivityStarted(Activity activity) {
        return null;
    }

    public static void onActivityStoped(Activity activity) {
    }
}
