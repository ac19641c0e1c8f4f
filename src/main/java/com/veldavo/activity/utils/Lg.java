/*
 * Wraps Android logging under the fixed tag appuser and puts the calling class's simple name
 * before each message. Nothing is logged while the public isDebug flag is false. Error lines use a
 * colon as separator, while info and warning lines use two dashes.
 */
package com.veldavo.activity.utils;

import android.app.Activity;
import android.util.Log;

import com.veldavo.activity.base.appmanager.AppManager;

public class Lg {
	public static boolean isDebug = true;
	private static String userName = "appuser";
	private static Activity mActivity=AppManager.getAppManager().currentActivity();

	public static void e(Class<?> clazz, String msg) {
		if (isDebug) {
			Log.e(userName, clazz.getSimpleName()+":" + msg);
		}
	}
	

	public static void i(Class<?> clazz, String msg) {
		if (isDebug) {
			Log.i(userName, clazz.getSimpleName()+ "--"+msg);
		}
	}
	
	public static void w(Class<?> clazz, String msg) {
		if (isDebug) {
			Log.w(userName, clazz.getSimpleName()+ "--"+msg);
		}
	}

}
