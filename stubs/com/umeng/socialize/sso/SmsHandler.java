package com.umeng.socialize.sso;

/**
 * Stand-in for the old Umeng "social" SDK 4.x/5.x SmsHandler. Only the members the app calls.
 */
public class SmsHandler extends UMSsoHandler {

    public SmsHandler() {
        super(5662);
    }
}
