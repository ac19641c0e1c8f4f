package com.veldavo.activity.ui.fragment.setting.model;

import com.veldavo.activity.entity.NewsSummary;
import com.veldavo.activity.ui.contract.VisionContract;

import java.util.List;

import rx.Observable;

/**
 * Vision list model whose getNewsListData returns null; the presenter fetches the list itself
 * through OkGo.
 */
public class VisionListModel implements VisionContract.Model {
    @Override
    public Observable<List<NewsSummary>> getNewsListData(String type, String id, int startPage) {
        // Any subscribe or compose on this null result throws NullPointerException.
        return null;
    }
}
