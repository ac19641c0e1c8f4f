package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Umeng share's ShareAction (share SDK 6.x/7.x, only on Umeng's own repository).
 * No platform client can be reached here, so a share is recorded (log tag "UMShare") and
 * reported to the listener as done. open() lets the user pick a platform of the display list.
 */
public class ShareAction {

    private static final List<String> SHARED = Collections.synchronizedList(new ArrayList<String>());

    private final Activity activity;
    private UMWeb web;
    private SHARE_MEDIA platform;
    private SHARE_MEDIA[] displayList = SHARE_MEDIA.values();
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        displayList = list;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    /** The shares recorded in this run, as "PLATFORM url". */
    public static List<String> getShared() {
        return new ArrayList<String>(SHARED);
    }

    public void share() {
        final SHARE_MEDIA media = platform;
        if (callback != null) {
            callback.onStart(media);
        }
        String record = media + " " + (web == null ? "" : web.toUrl());
        SHARED.add(record);
        Log.i("UMShare", record + (web == null ? "" : " " + web.getTitle()));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(media);
                }
            }
        });
    }

    public void open() {
        String[] names = new String[displayList.length];
        for (int i = 0; i < names.length; i++) {
            names[i] = displayList[i].name();
        }
        new AlertDialog.Builder(activity).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                platform = displayList[which];
                share();
            }
        }).show();
    }
}
