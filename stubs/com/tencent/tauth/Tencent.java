package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the QQ Connect SDK's Tencent (open_sdk jar), which is not published in a
 * repository that can be had here. QQ sign-in is not rebuilt: there is never a session, and a
 * login reports failure to its listener at once. Only the members the app calls.
 */
public class Tencent {

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public boolean isSessionValid() {
        return false;
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(-1, "QQ login not available (stand-in)", null));
        }
        return -1;
    }

    public void logout(Context context) {
    }

    /**
     * Hands a login activity result to the listener; there never is one here.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
