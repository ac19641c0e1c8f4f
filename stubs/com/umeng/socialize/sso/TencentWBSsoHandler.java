package com.umeng.socialize.sso;

/**
 * Stand-in for the old Umeng "social" SDK 4.x/5.x TencentWBSsoHandler. Only the members the app calls.
 */
public class TencentWBSsoHandler extends UMSsoHandler {

    public TencentWBSsoHandler() {
        super(5661);
    }
}
