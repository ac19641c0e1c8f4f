/*
 * Reads and writes strings and ints in one private preferences file. Writes use apply, which saves
 * to disk in the background while later reads see the new value at once.
 */
package com.veldavo.activity.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 读写
 */
public class PreUtils {
    private static final String FILE_NAME = "veldavo_config";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    /**
     * 未保存时为 null
     */
    public static String getString(Context context, String key) {
        // An unsaved key reads as null.
        return sp(context).getString(key, null);
    }

    public static void putInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    /**
     * 未保存时为 -1
     */
    public static int getInt(Context context, String key) {
        // A stored -1 cannot be told apart from a key that was never saved.
        return sp(context).getInt(key, -1);
    }
}
