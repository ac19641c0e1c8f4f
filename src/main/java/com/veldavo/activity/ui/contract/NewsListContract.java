/*
 * Ties one channel's list screen together. The presenter takes class, id, page and role. The
 * model's Observable yields the NewsSummary list. The view gets that list, or the empty state.
 */
package com.veldavo.activity.ui.contract;

import com.veldavo.activity.base.BaseModel;
import com.veldavo.activity.base.BasePresenter;
import com.veldavo.activity.base.BaseView;
import com.veldavo.activity.entity.NewsSummary;

import java.util.List;

import rx.Observable;

/**
 * Contract for one channel's news list; showEmptyView covers a channel with nothing to show.
 */
public interface NewsListContract {

    interface View extends BaseView {
        void returnNewsListData(List<NewsSummary> newslist);
        void showEmptyView();
    }

    abstract class Presenter extends BasePresenter<NewsListContract.View,NewsListContract.Model> {
        /**
         * The model call takes no page argument, so paging rests with the presenter.
         */
        public abstract void getNewsListDataRequest(String cls, String id, int page, int role);
    }

    interface Model extends BaseModel {
        Observable<List<NewsSummary>> getNewsListData (String cls, String id, int role);
    }
}
