/*
 * Declares no members; all behavior comes from WXCallbackActivity.
 */
package com.veldavo.activity.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
