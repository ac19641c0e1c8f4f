/*
 * Binds the view, presenter and model roles for a news collection screen. The model supplies a
 * NewsSummary list as an Observable, and the view receives it through returnNewsListData or shows
 * showEmptyTip. The presenter request takes no arguments, so its implementation must supply cls,
 * id and role itself.
 */
package com.veldavo.activity.ui.contract;

import com.veldavo.activity.base.BaseModel;
import com.veldavo.activity.base.BasePresenter;
import com.veldavo.activity.base.BaseView;
import com.veldavo.activity.entity.NewsSummary;

import java.util.List;

import rx.Observable;

public interface NewsCollectContract {

    //对于经常使用的关于UI的方法可以定义到BaseView中，如显示隐藏进度条，和显示文字消息
    interface View extends BaseView {
        void returnNewsListData(List<NewsSummary> newslist);
        void showEmptyTip();
    }

    //Presenter 需要继承BasePresenter，BasePresenter有需要绑定和解绑View的方法
    abstract class Presenter extends BasePresenter<NewsCollectContract.View,NewsCollectContract.Model> {
        public abstract void getNewsListDataRequest();

    }

    //Model也需要继承BaseModel来绑定Presenter
    interface Model extends BaseModel {

        Observable<List<NewsSummary>> getNewsListData (String cls, String id, int role);

    }
}
