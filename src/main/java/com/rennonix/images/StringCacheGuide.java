/*
 * The same URL-keyed string store as StringCache, but backed by its own preferences file, so
 * entries written here stay separate from StringCache's.
 */
package com.rennonix.images;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public class StringCacheGuide {
	private Context mContext;
	private SharedPreferences mSharedPreferences;
	private SharedPreferences.Editor editor;
	private String mFileName="ldzString";
	@SuppressLint("CommitPrefEdits")
	public StringCacheGuide(Context context){
		this.mContext=context;
		mSharedPreferences=mContext.getApplicationContext().getSharedPreferences(mFileName, 0);
		// The single editor is reused for every write, and commit persists each put before
		// returning.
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
