/*
 * Implements the image-detail contract's model; getOneNewsData returns null for every url passed
 * in.
 */
package com.veldavo.activity.ui.news.model;

import com.veldavo.activity.ui.contract.NewsImageDetailContract;

import rx.Observable;

public class NewsImageDetailModel implements NewsImageDetailContract.Model {
    @Override
    public Observable<String> getOneNewsData(String url) {
        return  null;
    }
}
