package com.veldavo.activity.ui.fragment.news.model;

import com.veldavo.activity.app.App;
import com.veldavo.activity.base.contract.NewsChannelsContract;
import com.veldavo.activity.entity.CategoriesBean;
import com.veldavo.activity.utils.baserx.RxSchedulers;
import com.veldavo.activity.utils.common.ACache;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * The user's channels ("CHANNEL_MINE", the key the news tab reads) and the channels taken out of
 * them ("CHANNEL_MORE"), kept in the local disk cache.
 */
public class NewschannelModel implements NewsChannelsContract.Model {
    private static final String CHANNEL_MINE = "CHANNEL_MINE";
    private static final String CHANNEL_MORE = "CHANNEL_MORE";

    /**
     * Writes both lists on the io scheduler, then emits one empty string and completes on the main
     * thread. The empty string carries no data. It only marks that both puts have returned.
     */
    @Override
    public Observable<String> updateDb(final ArrayList<CategoriesBean> mineChannels, final ArrayList<CategoriesBean> moreChannels) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                // The user's channels are stored before the removed ones. The emission below comes
                // only after both puts have run.
                ACache.get(App.getAppContext()).put(CHANNEL_MINE, mineChannels);
                ACache.get(App.getAppContext()).put(CHANNEL_MORE, moreChannels);
                subscriber.onNext("");
                subscriber.onCompleted();
            }
        }).compose(RxSchedulers.<String>io_main());
    }

    /**
     * Stores only the whole list under CHANNEL_MINE. The stored order is whatever the caller
     * passes in.
     */
    @Override
    public Observable<String> swapDb(final ArrayList<CategoriesBean> mineChannels, final int fromPosition, final int toPosition) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                // the list comes already in its new order (the grid moved the channel)
                ACache.get(App.getAppContext()).put(CHANNEL_MINE, mineChannels);
                // One empty emission marks that the write is done, as in updateDb.
                subscriber.onNext("");
                subscriber.onCompleted();
            }
        }).compose(RxSchedulers.<String>io_main());
    }

    @Override
    public Observable<List<CategoriesBean>> loadMineNewsChannels() {
        return load(CHANNEL_MINE);
    }

    @Override
    public Observable<List<CategoriesBean>> loadMoreNewsChannels() {
        return load(CHANNEL_MORE);
    }

    /**
     * Shared by both loaders. When nothing has been saved under the key yet, subscribers get an
     * empty list, never null.
     */
    private Observable<List<CategoriesBean>> load(final String key) {
        return Observable.create(new Observable.OnSubscribe<List<CategoriesBean>>() {
            @Override
            public void call(Subscriber<? super List<CategoriesBean>> subscriber) {
                // The cast holds only while every write to these keys stores an ArrayList of
                // CategoriesBean, as updateDb and swapDb do. Any other stored type fails here with
                // ClassCastException.
                @SuppressWarnings("unchecked")
                ArrayList<CategoriesBean> list = (ArrayList<CategoriesBean>) ACache.get(App.getAppContext()).getAsObject(key);
                subscriber.onNext(list == null ? new ArrayList<CategoriesBean>() : list);
                subscriber.onCompleted();
            }
        }).compose(RxSchedulers.<List<CategoriesBean>>io_main());
    }
}
