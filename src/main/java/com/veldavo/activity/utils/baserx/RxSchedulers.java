/*
 * Supplies a transformer that subscribes on the io scheduler and delivers results on the Android
 * main thread.
 */
package com.veldavo.activity.utils.baserx;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 线程切换：io 线程执行，主线程回调
 */
public class RxSchedulers {
    public static <T> Observable.Transformer<T, T> io_main() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                // Applied with compose, the upstream work runs on io threads and subscribers run
                // on the main thread.
                return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
