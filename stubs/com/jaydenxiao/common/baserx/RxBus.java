package com.jaydenxiao.common.baserx;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * Stand-in for com.jaydenxiao.common's RxBus: one process-wide bus of named events.
 */
public class RxBus {

    private static final RxBus INSTANCE = new RxBus();
    private final Map<Object, List<Subject>> subjects = new ConcurrentHashMap<Object, List<Subject>>();

    public static RxBus getInstance() {
        return INSTANCE;
    }

    public synchronized <T> Observable<T> register(Object tag) {
        List<Subject> list = subjects.get(tag);
        if (list == null) {
            list = new ArrayList<Subject>();
            subjects.put(tag, list);
        }
        Subject<T, T> subject = new SerializedSubject<T, T>(PublishSubject.<T>create());
        list.add(subject);
        return subject;
    }

    public synchronized void unregister(Object tag, Observable observable) {
        List<Subject> list = subjects.get(tag);
        if (list != null) {
            list.remove(observable);
            if (list.isEmpty()) {
                subjects.remove(tag);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public void post(Object tag, Object content) {
        List<Subject> list;
        synchronized (this) {
            list = subjects.get(tag) == null ? null : new ArrayList<Subject>(subjects.get(tag));
        }
        if (list != null) {
            for (Subject subject : list) {
                subject.onNext(content);
            }
        }
    }
}
