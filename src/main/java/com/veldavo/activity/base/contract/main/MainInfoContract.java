package com.veldavo.activity.base.contract.main;

/**
 * The interface Main info contract.
 */
public interface MainInfoContract {

    /**
     * The interface Maininfo data.
     */
    interface maininfoData {
        /**
         * Init validata.
         */
        void initValidata();
    }
}
