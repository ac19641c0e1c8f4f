/*
 * Converts dp to pixels using the screen density.
 */
package com.veldavo.activity.utils;

import android.content.Context;

/**
 * dp 与 px 换算
 */
public class DensityUtil {
    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 3dp at density 1.5 gives 4.5 +
        // 0.5 = 5.0, so 5px.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
