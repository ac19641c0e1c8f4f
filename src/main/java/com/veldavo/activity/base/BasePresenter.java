/*
 * Presenter base: the owner attaches the view and model through setVM, which then calls onStart,
 * and onDestroy clears the Rx subscriptions.
 */
package com.veldavo.activity.base;

import android.content.Context;

import com.jaydenxiao.common.baserx.RxManager;

/**
 * 基类 Presenter：持有 View、Model 与事件管理
 */
public abstract class BasePresenter<T, E> {
    public Context mContext;
    public E mModel;
    public T mView;
    public RxManager mRxManage = new RxManager();

    public void setVM(T v, E m) {
        this.mView = v;
        this.mModel = m;
        // onStart runs only after both the view and the model are set.
        this.onStart();
    }

    public void onStart() {
    }

    public void onDestroy() {
        mRxManage.clear();
    }
}
