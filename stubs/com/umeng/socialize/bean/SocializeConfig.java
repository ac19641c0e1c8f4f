package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the old Umeng "social" SDK 4.x/5.x share configuration: the sign-on handlers by
 * request code. Only the members the app calls.
 */
public class SocializeConfig {

    private final List<UMSsoHandler> handlers = new ArrayList<UMSsoHandler>();

    public void setSsoHandler(UMSsoHandler handler) {
        handlers.add(handler);
    }

    public UMSsoHandler getSsoHandler(int requestCode) {
        for (UMSsoHandler h : handlers) {
            if (h.getRequestCode() == requestCode) {
                return h;
            }
        }
        return null;
    }
}
