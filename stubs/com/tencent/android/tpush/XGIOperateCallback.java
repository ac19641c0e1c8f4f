package com.tencent.android.tpush;

/**
 * Stand-in for Tencent XG push's operation callback (SDK 3.x), which XGPushManager.registerPush
 * reports to. The real SDK cannot be had here.
 */
public interface XGIOperateCallback {

    void onSuccess(Object data, int flag);

    void onFail(Object data, int errCode, String msg);
}
