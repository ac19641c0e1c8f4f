package com.veldavo.activity.ui.news.model;

import com.veldavo.activity.entity.NewsSummary;
import com.veldavo.activity.ui.contract.NewsSpecialContract;

import java.util.List;

import rx.Observable;

/**
 * Special topic model whose getNewsListData returns null; the presenter fetches the topic itself
 * through OkGo.
 */
public class NewsSpecialModel implements NewsSpecialContract.Model {
    @Override
    public Observable<List<NewsSummary>> getNewsListData(String type, String id, int startPage) {
        // Callers get null rather than an Observable, so subscribing to the result throws
        // NullPointerException.
        return null;
    }
}
