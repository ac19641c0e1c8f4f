package com.tencent.mm.sdk.modelbase;

/**
 * Stand-in for the old WeChat SDK's request base class. Only the members the app calls.
 */
public abstract class BaseReq {
}
