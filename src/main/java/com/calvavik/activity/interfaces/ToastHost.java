package com.calvavik.activity.interfaces;

/**
 * Shows short toasts; callable from any thread.
 */
public interface ToastHost {

    /**
     * Implementations post to the main thread themselves, since callers may be on any thread.
     */
    void showToast(CharSequence msg);

    void showToast(int resId);
}
