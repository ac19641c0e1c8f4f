package com.veldavo.activity.base;

/**
 * The interface Base view.
 */
public interface BaseView {
    /**
     * Show loading.
     *
     * @param msg the msg
     */
    void showLoading(String msg);

    /**
     * Stop loading.
     */
    void stopLoading();

    /**
     * Show error tip.
     *
     * @param msg the msg
     */
    void showErrorTip(String msg);
}
