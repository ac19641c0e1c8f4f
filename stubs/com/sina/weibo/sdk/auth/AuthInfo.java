package com.sina.weibo.sdk.auth;

import android.content.Context;

/**
 * Stand-in for the Weibo SDK 3.x app registration (weibosdkcore jar, not published in a
 * repository that can be had here). Only the members the app calls.
 */
public class AuthInfo {

    /**
     * The arguments are dropped here; the Weibo SDK keeps the app key, redirect URL and scope.
     */
    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
    }
}
