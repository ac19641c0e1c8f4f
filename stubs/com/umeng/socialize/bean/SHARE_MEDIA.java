package com.umeng.socialize.bean;

/**
 * Stand-in for Umeng share's SHARE_MEDIA (share SDK 6.x/7.x): the platforms the app names.
 */
public enum SHARE_MEDIA {
    SINA, QQ, WEIXIN, WEIXIN_CIRCLE
}
