package com.jaydenxiao.common.commonutils;

import android.content.Context;

/**
 * Stand-in for the project's commonutils.DensityUtils.
 */
public class DensityUtils {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
