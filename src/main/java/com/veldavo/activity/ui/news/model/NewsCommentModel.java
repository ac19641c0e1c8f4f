package com.veldavo.activity.ui.news.model;

import com.veldavo.activity.entity.NewsSummary;
import com.veldavo.activity.ui.contract.NewsCommentContract;

import java.util.List;

import rx.Observable;

/**
 * Comment list model whose getNewsListData returns null; the presenter makes its requests itself
 * through OkGo or the local store.
 */
public class NewsCommentModel implements NewsCommentContract.Model {
    @Override
    public Observable<List<NewsSummary>> getNewsListData(String type, String id, int startPage) {
        // Anything chained on this null result throws NullPointerException, so callers must never
        // subscribe to it.
        return null;
    }
}
