package com.veldavo.activity.base.contract.main;

import com.veldavo.activity.base.BaseView;

/**
 * The interface Main contract.
 */
public interface MainContract {
    /**
     * The interface View.
     */
    interface View extends BaseView {
        /**
         * Shows the given message in an update dialog; the text is passed through as received.
         */
        void showUpdateDialog(String msg);
        void startDownloadService();
    }

}
