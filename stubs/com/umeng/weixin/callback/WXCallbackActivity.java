package com.umeng.weixin.callback;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for Umeng share 6.x's WeChat callback screen, the superclass of the app's
 * wxapi.WXEntryActivity. The real one hands WeChat's reply to the share/sign-in request waiting
 * for it; no WeChat client exists in this host, so there is never a reply and it only closes.
 */
public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
