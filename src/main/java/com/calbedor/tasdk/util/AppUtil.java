/*
 * Static helpers for process identity and stored string settings. isMainProcess gets the current
 * process name from getCurrentProcessName and compares it with the package name. getPreference and
 * savePreference share one private SharedPreferences file named Share.
 */
package com.calbedor.tasdk.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.List;

public class AppUtil {

    /**
     * Scans the running-process list for this process's pid. It returns an empty string when the
     * list is null or holds no entry with that pid.
     */
    public static String getCurrentProcessName(Context context) {

        int pid = android.os.Process.myPid();
        String processName = "";
        ActivityManager manager = (ActivityManager) context
                .getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> infos = manager.getRunningAppProcesses();
        if (infos != null) {
            for (ActivityManager.RunningAppProcessInfo info : infos) {
                if (info.pid == pid) {
                    processName = info.processName;
                }
            }
        }
        return processName;
    }

    //获取本地储存的数据
    public static String getPreference(Context context, final String prefName) {
        // Returns an empty string, not null, when the key was never saved.
        SharedPreferences preferences = context.getSharedPreferences("Share", Context.MODE_PRIVATE);
        return preferences.getString(prefName, "");
    }

    //存储数据到本地
    public static boolean savePreference(Context context, final String prefName, String info) {
        SharedPreferences preferences = context.getSharedPreferences("Share", Context.MODE_PRIVATE);
        // commit writes synchronously and returns whether the write succeeded, so the calling
        // thread waits for the file write.
        return preferences.edit().putString(prefName, info).commit();
    }

    /**
     * 判断是否为在主进程
     */
    public static boolean isMainProcess(Context context) {
        String currentProcessName = getCurrentProcessName(context);
        boolean isEmpty = TextUtils.isEmpty(currentProcessName);
        // An empty or unknown name counts as the main process, so callers get true when the lookup
        // finds nothing.
        if (isEmpty) {
            return true;
        } else {
            String packageName = context.getApplicationContext().getPackageName();
            // By default the main process is named after the package, while other processes carry
            // a suffix after the package name, so only the main process matches.
            return packageName.equals(currentProcessName);
        }
    }


}
