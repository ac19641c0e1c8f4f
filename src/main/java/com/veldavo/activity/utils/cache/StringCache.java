/*
 * Stores and reads strings by key in a private SharedPreferences file opened through the
 * application context. Reads return an empty string for a missing key. Writes reuse one editor and
 * call commit, which writes synchronously before setStringData returns.
 */
package com.veldavo.activity.utils.cache;

import android.content.Context;
import android.content.SharedPreferences;

public class StringCache {

    private Context mContext;
    private SharedPreferences mSharedPreferences;
    private String mFileName = "lingdaozString";

    private SharedPreferences.Editor editor;

    public StringCache(Context context) {
        mContext = context;
        mSharedPreferences = mContext.getApplicationContext().getSharedPreferences(mFileName, Context.MODE_PRIVATE);
        editor = mSharedPreferences.edit();
    }

    public String getStringData(String Url){
        return mSharedPreferences.getString(Url, "");
    }

    public void setStringData(String Url,String Data){
        editor.putString(Url, Data);
        editor.commit();
    }

}
