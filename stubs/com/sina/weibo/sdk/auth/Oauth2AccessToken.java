package com.sina.weibo.sdk.auth;

import android.os.Bundle;

/**
 * Stand-in for the Weibo SDK 3.x access token, read from the values an authorization returns.
 * Only the members the app calls.
 */
public class Oauth2AccessToken {

    private String uid = "";
    private String token = "";

    public static Oauth2AccessToken parseAccessToken(Bundle values) {
        Oauth2AccessToken t = new Oauth2AccessToken();
        if (values != null) {
            t.uid = values.getString("uid", "");
            t.token = values.getString("access_token", "");
        }
        return t;
    }

    public boolean isSessionValid() {
        return token.length() > 0;
    }

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }
}
