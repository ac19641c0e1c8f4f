package com.veldavo.activity.ui.setting.model;

import com.veldavo.activity.entity.NewsSummary;
import com.veldavo.activity.ui.contract.WarningContract;

import java.util.List;

import rx.Observable;

/**
 * Warning model whose getNewsListData returns null; the presenter fetches the warnings itself
 * through OkGo.
 */
public class WarningModel implements WarningContract.Model {
    @Override
    public Observable<List<NewsSummary>> getNewsListData(String type, String id, int startPage) {
        // Callers get null rather than an Observable, so subscribing to the result throws
        // NullPointerException.
        return null;
    }
}
