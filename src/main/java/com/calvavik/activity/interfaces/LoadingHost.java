package com.calvavik.activity.interfaces;

import com.calvavik.activity.View.LoadingDialog;

/**
 * Shows and hides the loading/prompt dialog. The int passed in is the dialog's icon (a drawable).
 */
public interface LoadingHost {

    /**
     * Each overload returns the dialog it shows, so the caller can hold that instance.
     */
    LoadingDialog showLoading(int messageId);

    LoadingDialog showLoading(int messageId, int alpha);

    LoadingDialog showLoading(int messageId, String mes);

    LoadingDialog showLoadingNow(int messageId, int alpha);

    void hideLoading();

    void hideLoadingDelayed();

    void hideLoadingDelayed(int delayTime);

    boolean isPaused();
}
