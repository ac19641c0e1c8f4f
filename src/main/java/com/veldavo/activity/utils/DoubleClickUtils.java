/*
 * Returns true on the first call, or when more than 1000 ms have passed since the previous call.
 * Every call restarts the timer, so calls at 0, 800 and 1600 ms return true, false and false.
 */
package com.veldavo.activity.utils;

/**
 * @desc: 判断是否重复快速点击
 */

public class DoubleClickUtils {
    private static long lastClickTime = 0;

    /**
     * 判断是否是快速点击
     *
     * @return false表示重复点击，true表示非重复点击
     */
    public static boolean isFastDoubleClick() {
        boolean flag = false;
        long time = System.currentTimeMillis();

        if (lastClickTime == 0 || (time - lastClickTime) > 1000) {
            lastClickTime = time;
            flag = true;
        }
        lastClickTime = time;
        return flag;
    }
}
