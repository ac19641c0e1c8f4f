/*
 * Error logging that is switched on only when the host app is built debuggable. init reads that
 * flag once into debugEnabled, and logError writes to Log.e only while the flag is true.
 */
package com.calbedor.tasdk.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

public class LogUtil {

    /**
     * Stays false until init runs, so logError is silent before then; because it is public and not
     * final, it can also be set directly.
     */
    public static boolean debugEnabled = false;

    public static void init(Context context) {
        debugEnabled = isDebuggable(context);
    }

    public static void logError(String tag, String entry) {
        if (debugEnabled) {
            Log.e(tag, entry);
        }
    }

    /**
     * Reads FLAG_DEBUGGABLE from the app's own package info. Any failure in the lookup returns
     * false, which keeps logging off.
     */
    public static boolean isDebuggable(Context c) {
        boolean debuggable = false;

        try {
            PackageInfo pinfo = c.getPackageManager().getPackageInfo(c.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (pinfo != null) {
                debuggable = (0 != (pinfo.applicationInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE));
            }
        } catch (Exception e) {
            // Intentionally Blank
        }
        return debuggable;
    }
}
