package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

/**
 * Stand-in for the Weibo SDK 3.x single sign-on handler. Weibo sign-in is not rebuilt: an
 * authorization reports failure to its listener at once. Only the members the app calls.
 */
public class SsoHandler {

    public SsoHandler(Activity activity, AuthInfo authInfo) {
    }

    public void authorize(WeiboAuthListener listener) {
        if (listener != null) {
            listener.onWeiboException(new WeiboException("Weibo login not available (stand-in)"));
        }
    }

    /**
     * Hands a sign-on activity result to the pending authorization; there never is one here.
     */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
