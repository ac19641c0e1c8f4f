package com.veldavo.activity.ui.setting.model;

import com.veldavo.activity.entity.NewsSummary;
import com.veldavo.activity.ui.contract.user.UserRegisterContract;

import java.util.List;

import rx.Observable;

/**
 * Registration model whose getNewsListData returns null; the presenter makes its requests itself
 * through OkGo or the local store.
 */
public class UserRegisterModel implements UserRegisterContract.Model {
    @Override
    public Observable<List<NewsSummary>> getNewsListData(String type, String id, int startPage) {
        // Callers get null rather than an Observable, so subscribing to the result throws
        // NullPointerException.
        return null;
    }
}
