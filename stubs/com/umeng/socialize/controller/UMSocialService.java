package com.umeng.socialize.controller;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.media.UMImage;

/**
 * Stand-in for the old Umeng "social" SDK 4.x/5.x share controller. No platform client can be
 * reached here, so opening the share panel only records the share (log tag "UMShare") and says
 * so. Only the members the app calls.
 */
public class UMSocialService {

    private final String descriptor;
    private final SocializeConfig config = new SocializeConfig();
    private String content;
    private UMImage media;

    UMSocialService(String descriptor) {
        this.descriptor = descriptor;
    }

    public void setShareContent(String content) {
        this.content = content;
    }

    public void setShareMedia(UMImage media) {
        this.media = media;
    }

    public SocializeConfig getConfig() {
        return config;
    }

    public void openShare(Activity activity, boolean forceShowPanel) {
        Log.i("UMShare", descriptor + ": " + content + (media == null ? "" : " " + media));
        Toast.makeText(activity, "分享服务不可用（替身）", Toast.LENGTH_SHORT).show();
    }
}
