package com.umeng.socialize.controller;

/**
 * Stand-in for the old Umeng "social" SDK 4.x/5.x (no Maven coordinates exist) entry point.
 * Sharing is not rebuilt: see UMSocialService. Only the members the app calls.
 */
public class UMServiceFactory {

    public static UMSocialService getUMSocialService(String descriptor) {
        return new UMSocialService(descriptor);
    }
}
