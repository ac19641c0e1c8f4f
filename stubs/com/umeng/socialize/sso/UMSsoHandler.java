package com.umeng.socialize.sso;

import android.content.Intent;

/**
 * Stand-in for the old Umeng "social" SDK 4.x/5.x platform handler base class. Nothing is
 * signed on or shared here. Only the members the app calls.
 */
public abstract class UMSsoHandler {

    private final int requestCode;
    protected String targetUrl;
    protected String title;

    protected UMSsoHandler(int requestCode) {
        this.requestCode = requestCode;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void addToSocialSDK() {
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
