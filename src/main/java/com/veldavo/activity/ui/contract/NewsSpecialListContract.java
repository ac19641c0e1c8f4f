package com.veldavo.activity.ui.contract;

import com.veldavo.activity.base.BaseModel;
import com.veldavo.activity.base.BasePresenter;
import com.veldavo.activity.base.BaseView;
import com.veldavo.activity.entity.NewsSummary;

import java.util.List;

import rx.Observable;

/**
 * Binds the view, presenter and model roles for a list of special-topic news. The request passes
 * cls, id and role to the model's Observable, and the NewsSummary list it emits reaches the view
 * through returnNewsListData.
 */
public interface NewsSpecialListContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中，如显示隐藏进度条，和显示文字消息
    interface View extends BaseView {
        void returnNewsListData(List<NewsSummary> newslist);
    }

    //Presenter 需要继承BasePresenter，BasePresenter有需要绑定和解绑View的方法
    abstract class Presenter extends BasePresenter<NewsSpecialListContract.View,NewsSpecialListContract.Model> {
        /**
         * page has no counterpart in the model method.
         */
        public abstract void getNewsListDataRequest(String cls, String id, int page, int role);

    }

    //Model也需要继承BaseModel来绑定Presenter
    interface Model extends BaseModel {

        Observable<List<NewsSummary>> getNewsListData (String cls, String id, int role);

    }
}
