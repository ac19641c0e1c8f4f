package com.tencent.tauth;

/**
 * Stand-in for the QQ Connect SDK's result listener. Only the members the app calls.
 */
public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
