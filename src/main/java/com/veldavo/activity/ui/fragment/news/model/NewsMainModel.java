/*
 * Emits the channel list stored under the "CHANNEL_MINE" key in ACache as a single item to each
 * subscriber and then completes, with the shared io_main transformer applied.
 */
package com.veldavo.activity.ui.fragment.news.model;

import com.veldavo.activity.app.App;
import com.veldavo.activity.entity.CategoriesBean;
import com.veldavo.activity.ui.contract.NewsMainContract;
import com.veldavo.activity.utils.baserx.RxSchedulers;
import com.veldavo.activity.utils.common.ACache;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class NewsMainModel implements NewsMainContract.Model {
    @Override
    public Observable<List<CategoriesBean>> loadMineNewsChannels() {
        return Observable.create(new Observable.OnSubscribe<List<CategoriesBean>>() {
            @Override
            public void call(Subscriber<? super List<CategoriesBean>> subscriber) {
                // The read happens when a subscriber subscribes, not when the Observable is built;
                // a stored object that is not an ArrayList makes the cast throw
                // ClassCastException.
                ArrayList<CategoriesBean> newsChannelTableList = (ArrayList<CategoriesBean>) ACache.get(App.getAppContext()).getAsObject("CHANNEL_MINE");
                subscriber.onNext(newsChannelTableList);
                subscriber.onCompleted();
            }
        }).compose(RxSchedulers.<List<CategoriesBean>>io_main());
    }
}
