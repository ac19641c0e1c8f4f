package com.umeng.socialize.weixin.controller;

import android.content.Context;

import com.umeng.socialize.sso.UMSsoHandler;

/**
 * Stand-in for the old Umeng "social" SDK 4.x/5.x WeChat (and moments) handler. Only the
 * members the app calls.
 */
public class UMWXHandler extends UMSsoHandler {

    private boolean toCircle;

    public UMWXHandler(Context context, String appId, String appSecret) {
        super(0);
    }

    public void setToCircle(boolean toCircle) {
        this.toCircle = toCircle;
    }

    public void showCompressToast(boolean show) {
    }
}
