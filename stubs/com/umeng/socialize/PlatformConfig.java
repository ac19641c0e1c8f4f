package com.umeng.socialize;

/**
 * Stand-in for Umeng share's PlatformConfig (share SDK 6.x/7.x). The real SDK is only on Umeng's
 * own repository, which cannot be had here, and nothing is shared through it, so the platform keys
 * are not kept. Only the members the app calls.
 */
public class PlatformConfig {

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }

    public static void setSinaWeibo(String key, String secret, String redirectUrl) {
    }
}
