/*
 * Implements the news-detail contract's model; getOneNewsData returns null for every url it is
 * given.
 */
package com.veldavo.activity.ui.news.model;

import com.veldavo.activity.ui.contract.NewsDetailContract;

import rx.Observable;

public class NewsDetailModel implements NewsDetailContract.Model {
    @Override
    public Observable<String> getOneNewsData(String url) {
        return  null;
    }
}
