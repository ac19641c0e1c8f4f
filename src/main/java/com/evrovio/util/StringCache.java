package com.evrovio.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * @项目名称 Cache String
 */
public class StringCache {
	private SharedPreferences.Editor editor;
	private SharedPreferences mSharedPreferences;
	private String mFileName = "calvavikString";
	private Context mContext;
	
	public StringCache(Context context) {
		this.mContext = context;
		// Uses the application context so the stored preferences do not hold on to an Activity.
		// Mode 0 is MODE_PRIVATE.
		mSharedPreferences = mContext.getApplicationContext().getSharedPreferences(mFileName, 0);
		editor = mSharedPreferences.edit();
	}
	
	/**
	 * @原链接 可以是链接 也可是String
	 * @param Url
	 * @return
	 */
	public String getStringData(final String Url) {
		// A missing key reads as an empty string, so "never cached" and "cached as empty" cannot
		// be told apart.
		return mSharedPreferences.getString(Url, "");
	}
	
	/**
	 * @原链接 可以是链接 也可是String
	 * @param Url
	 * @param Data
	 */
	public void setStringData(final String Url, final String Data) {
		editor.putString(Url, Data);
		// commit writes to disk synchronously on the calling thread.
		editor.commit();
	}
}
