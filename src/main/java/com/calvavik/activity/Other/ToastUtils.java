package com.calvavik.activity.Other;

import android.widget.Toast;

/**
 * Keeps the last toast shown, so a new one replaces it instead of queueing behind it.
 */
public class ToastUtils {

	private static Toast lastToast;

	public static synchronized void setLastToast(Toast toast) {
		// Passing the toast already kept does not cancel it.
		if (lastToast != null && lastToast != toast) {
			lastToast.cancel();
		}
		lastToast = toast;
	}
}
