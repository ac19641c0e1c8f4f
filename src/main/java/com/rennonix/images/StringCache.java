/*
 * Stores and returns strings in a private SharedPreferences file, keyed by URL; an absent key
 * reads as an empty string.
 */
package com.rennonix.images;

import android.content.Context;
import android.content.SharedPreferences;

public class StringCache {
	private Context mContext;
	private SharedPreferences mSharedPreferences;
	private SharedPreferences.Editor editor;
	private String mFileName="lingdaozString";
	public StringCache(Context context){
		this.mContext=context;
		mSharedPreferences=mContext.getApplicationContext().getSharedPreferences(mFileName, 0);
		// One editor is kept and reused; each commit writes synchronously before returning.
		this.editor=mSharedPreferences.edit();
	}
   public String getStringData(String Url){
		return mSharedPreferences.getString(Url, "");
	}
   public void setStringData(String Url,String Data){
	   editor.putString(Url,Data);
	   editor.commit();
   }
}
