package com.tencent.android.tpush;

/**
 * Stand-in for Tencent XG push's registration result (SDK 3.x). The stand-in push manager never
 * registers, so none is ever made. Only the members the app calls.
 */
public class XGPushRegisterResult {

    private String token;

    public String getToken() {
        return token;
    }
}
