package com.veldavo.activity.ui.contract;

import com.veldavo.activity.base.BaseModel;
import com.veldavo.activity.base.BasePresenter;
import com.veldavo.activity.base.BaseView;
import com.veldavo.activity.entity.NewsSummary;

import java.util.List;

import rx.Observable;

/**
 * Binds the view, presenter and model roles for news search results. The request passes cls, id
 * and role to the model, and the matching NewsSummary list goes to the view. The view also has
 * showEmptyView for showing an empty state.
 */
public interface NewsSearchContract {

    interface View extends BaseView {
        void returnNewsListData(List<NewsSummary> newslist);
        void showEmptyView();
    }

    abstract class Presenter extends BasePresenter<NewsSearchContract.View,NewsSearchContract.Model> {
        /**
         * Unlike the model call, this request takes a page number.
         */
        public abstract void getNewsListDataRequest(String cls, String id, int page, int role);
    }

    interface Model extends BaseModel {
        Observable<List<NewsSummary>> getNewsListData (String cls, String id, int role);
    }
}
