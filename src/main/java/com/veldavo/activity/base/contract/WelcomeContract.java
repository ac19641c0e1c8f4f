package com.veldavo.activity.base.contract;

import com.veldavo.activity.base.BaseView;

/**
 * Contract for the welcome screen; it declares only a View, with no Model or Presenter.
 */
public interface WelcomeContract {

    /**
     * The interface View.
     */
    interface View extends BaseView {
        /**
         * Jump to main.
         */
        void jumpToMain();

        /**
         * Init data.
         */
        void initData();
    }
}
