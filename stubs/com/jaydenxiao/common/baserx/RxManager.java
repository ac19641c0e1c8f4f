package com.jaydenxiao.common.baserx;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * Stand-in for com.jaydenxiao.common's RxManager: one screen's or presenter's listeners on the
 * shared RxBus and its subscriptions, all dropped by clear().
 */
public class RxManager {

    private final List<Object[]> observables = new ArrayList<Object[]>();
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    /** Runs the action on the main thread for each event posted under the name. */
    public <T> void on(String eventName, Action1<T> action) {
        Observable<T> observable = RxBus.getInstance().register(eventName);
        observables.add(new Object[] {eventName, observable});
        subscriptions.add(observable.observeOn(AndroidSchedulers.mainThread()).subscribe(action, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        }));
    }

    public void add(Subscription m) {
        subscriptions.add(m);
    }

    public void post(Object tag, Object content) {
        RxBus.getInstance().post(tag, content);
    }

    public void clear() {
        subscriptions.unsubscribe();
        for (Object[] entry : observables) {
            RxBus.getInstance().unregister(entry[0], (Observable) entry[1]);
        }
        observables.clear();
    }
}
