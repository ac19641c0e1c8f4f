package com.umeng.socialize.utils;

import android.app.Dialog;

/**
 * Stand-in for Umeng share's SocializeUtils: shows or closes a dialog, ignoring a window that is
 * already gone.
 */
public class SocializeUtils {

    public static void safeShowDialog(Dialog dialog) {
        try {
            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
            }
        } catch (RuntimeException ignored) {
        }
    }

    public static void safeCloseDialog(Dialog dialog) {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (RuntimeException ignored) {
        }
    }
}
