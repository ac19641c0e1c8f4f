/*
 * Implements the news-search contract's model; getNewsListData returns null for any type, id and
 * start page.
 */
package com.veldavo.activity.ui.news.model;

import com.veldavo.activity.entity.NewsSummary;
import com.veldavo.activity.ui.contract.NewsSearchContract;

import java.util.List;

import rx.Observable;

public class NewsSearchModel implements NewsSearchContract.Model {
    @Override
    public Observable<List<NewsSummary>> getNewsListData(String type, String id, int startPage) {
        return null;
    }
}
