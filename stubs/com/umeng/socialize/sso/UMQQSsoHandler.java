package com.umeng.socialize.sso;

import android.app.Activity;

/**
 * Stand-in for the old Umeng "social" SDK 4.x/5.x UMQQSsoHandler. Only the members the app calls.
 */
public class UMQQSsoHandler extends UMSsoHandler {

    public UMQQSsoHandler(Activity activity, String appId, String appKey) {
        super(5658);
    }
}
