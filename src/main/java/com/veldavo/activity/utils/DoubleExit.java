/*
 * Handles press-twice-to-exit. A press more than 2000 ms after the last recorded press shows a
 * toast and records its time. A press within 2000 ms clears the stored update string, finishes
 * every activity and ends the process.
 */
package com.veldavo.activity.utils;

import android.content.Context;
import android.widget.Toast;

import com.veldavo.activity.base.appmanager.AppManager;

public class DoubleExit {
    private static long mExitTime = 0;
    private static String infoStr = "再次点击退出当代贵州客户端";

    public static void exitApp(final Context mcontext) {
        // mExitTime starts at 0, so the first press only shows the toast.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            //判断>2s
            //如果两次按键时间间隔大于2秒，则提示再按一次退出
            Toast.makeText(mcontext, infoStr, Toast.LENGTH_SHORT ).show();
            //重置mExitTime
            mExitTime = System.currentTimeMillis();
        } else {
            //否则关闭App
            PreUtils.putString(mcontext, "update", "");
            AppManager.getAppManager().finishAllActivity();
            System.exit(0);
        }
    }
}
