/*
 * Thin wrappers over android.util.Log; String.valueOf turns a null message into "null" instead of
 * letting Log throw.
 */
package com.calvavik.activity.Utils;

import android.util.Log;

/**
 * Log output under the caller's tag.
 */
public class LogUtils {

    public static void e(String tag, Object msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
