/*
 * Ties a splash screen's view, presenter and model together: the presenter requests news, the
 * model supplies it as an Observable list, and the view receives that list or shows an empty tip.
 */
package com.veldavo.activity.ui.contract.splash;

import com.veldavo.activity.base.BaseModel;
import com.veldavo.activity.base.BasePresenter;
import com.veldavo.activity.base.BaseView;
import com.veldavo.activity.entity.NewsSummary;

import java.util.List;

import rx.Observable;

public interface SplashContract {
    interface View extends BaseView {
        void returnNewsListData(List<NewsSummary> data);
        void showEmptyTip();
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getNewsListDataRequest();
    }
    public  interface  Model extends BaseModel {

        Observable<List<NewsSummary>> getNewsListData(String actionid, String camelInfo_type, int intialNum);
    }

}
