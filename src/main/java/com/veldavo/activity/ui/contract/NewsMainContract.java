package com.veldavo.activity.ui.contract;

import com.veldavo.activity.base.BaseModel;
import com.veldavo.activity.base.BasePresenter;
import com.veldavo.activity.base.BaseView;
import com.veldavo.activity.entity.CategoriesBean;

import java.util.List;

import rx.Observable;

/**
 * Binds the view, presenter and model roles for loading the user's own news channels. The model
 * emits a CategoriesBean list, and the view receives it through returnMineNewsChannels.
 */
public interface NewsMainContract {

    interface View extends BaseView {
        void returnMineNewsChannels(List<CategoriesBean> newslist);
    }

    abstract class Presenter extends BasePresenter<NewsMainContract.View,NewsMainContract.Model> {
        /**
         * Takes no arguments, and loadMineNewsChannels needs none.
         */
        public abstract void lodeMineChannelsRequest();
    }

    interface Model extends BaseModel {
        Observable<List<CategoriesBean>> loadMineNewsChannels ();
    }
}
