/*
 * Subscriber base for requests. onStart can show a progress dialog, and onCompleted and onError
 * close it. onError turns the failure into a message for _onError, using the no-network text when
 * the device is offline. Items reach subclasses through _onNext.
 */
package com.veldavo.activity.base.rx;

import android.app.ProgressDialog;
import android.content.Context;

import com.veldavo.activity.R;
import com.veldavo.activity.utils.NetWorkUtilss;

import rx.Subscriber;

/**
 * 订阅封装：可选显示加载框，错误转为提示文字
 */
public abstract class RxSubscriber<T> extends Subscriber<T> {
    private Context mContext;
    private boolean showDialog;
    private ProgressDialog dialog;

    public RxSubscriber(Context context, boolean showDialog) {
        this.mContext = context;
        this.showDialog = showDialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (showDialog) {
            // Indeterminate and cancelable, so the user can close it with back; mContext must be
            // able to host a dialog.
            dialog = ProgressDialog.show(mContext, null, mContext.getString(R.string.loading), true, true);
        }
    }

    @Override
    public void onCompleted() {
        dismiss();
    }

    @Override
    public void onNext(T t) {
        _onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        dismiss();
        if (!NetWorkUtilss.isNetworkAvailable(mContext)) {
            _onError(mContext.getString(R.string.no_net));
        } else {
            // Falls back to 请求出错 when the exception has no message.
            _onError(e.getMessage() == null ? "请求出错" : e.getMessage());
        }
    }

    private void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    protected abstract void _onNext(T t);

    protected abstract void _onError(String message);
}
