package com.umeng.socialize.sso;

import android.app.Activity;

/**
 * Stand-in for the old Umeng "social" SDK 4.x/5.x QZoneSsoHandler. Only the members the app calls.
 */
public class QZoneSsoHandler extends UMSsoHandler {

    public QZoneSsoHandler(Activity activity, String appId, String appKey) {
        super(5657);
    }
}
