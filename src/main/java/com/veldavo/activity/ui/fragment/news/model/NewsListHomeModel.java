package com.veldavo.activity.ui.fragment.news.model;

import com.veldavo.activity.entity.NewsSummary;
import com.veldavo.activity.ui.contract.NewsListHomeContract;

import java.util.List;

import rx.Observable;

/**
 * Home list model whose getNewsListData returns null; the presenter fetches the list itself
 * through OkGo.
 */
public class NewsListHomeModel implements NewsListHomeContract.Model {
    /**
     * Returns null, so callers must not subscribe to the result.
     */
    @Override
    public Observable<List<NewsSummary>> getNewsListData(String type, String id, int startPage) {
        return null;
    }
}
