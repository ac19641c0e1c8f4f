package com.calvavik.activity;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Version 1's application class: holds the installed version, which the update checks compare
 * with the server's (versionName as a float, versionCode as an int).
 */
public class MyApplication extends Application {

	public float localVersion;
	/**
	 * Stays 0 until onCreate has run.
	 */
	public static int localversionCode;

	@Override
	public void onCreate() {
		super.onCreate();
		try {
			PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
			// "1.2" gives 1.2f. A name with a second dot, such as "1.2.3", throws, and
			// localVersion stays 0.
			localVersion = Float.parseFloat(info.versionName);
			localversionCode = info.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
	}
}
