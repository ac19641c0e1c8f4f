/*
 * Implements the special-topic "more" contract's model; getNewsListData returns null for any type,
 * id and start page given.
 */
package com.veldavo.activity.ui.news.model;

import com.veldavo.activity.entity.NewsSummary;
import com.veldavo.activity.ui.contract.NewsSpecialMoreContract;

import java.util.List;

import rx.Observable;

public class NewsSpecialMoreModel implements NewsSpecialMoreContract.Model {
    @Override
    public Observable<List<NewsSummary>> getNewsListData(String type, String id, int startPage) {
        return null;
    }
}
