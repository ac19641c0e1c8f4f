package com.veldavo.activity.ui.fragment.setting.model;

import com.veldavo.activity.entity.NewsSummary;
import com.veldavo.activity.ui.contract.NewsCollectContract;

import java.util.List;

import rx.Observable;

/**
 * Collection model whose getNewsListData returns null; the presenter makes its requests itself
 * through OkGo or the local store.
 */
public class NewsCollectModel implements NewsCollectContract.Model {
    @Override
    public Observable<List<NewsSummary>> getNewsListData(String type, String id, int startPage) {
        // Anything chained on this result throws NullPointerException, so callers must not
        // subscribe to it.
        return null;
    }
}
