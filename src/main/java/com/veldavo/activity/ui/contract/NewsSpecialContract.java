package com.veldavo.activity.ui.contract;

import com.veldavo.activity.base.BaseModel;
import com.veldavo.activity.base.BasePresenter;
import com.veldavo.activity.base.BaseView;
import com.veldavo.activity.entity.NewsSummary;
import com.veldavo.activity.entity.special.SpecialIndexData;

import java.util.List;

import rx.Observable;

/**
 * Binds the view, presenter and model roles for a special-topic index page requested by id alone.
 * The model emits a NewsSummary list, but the view expects a SpecialIndexData. The presenter
 * implementation must therefore choose the model's cls and role values and build that object
 * itself.
 */
public interface NewsSpecialContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中，如显示隐藏进度条，和显示文字消息
    interface View extends BaseView {
        void returnNewsListData(SpecialIndexData newslist);
    }

    //Presenter 需要继承BasePresenter，BasePresenter有需要绑定和解绑View的方法
    abstract class Presenter extends BasePresenter<NewsSpecialContract.View,NewsSpecialContract.Model> {
        public abstract void getNewsListDataRequest(String id);

    }

    //Model也需要继承BaseModel来绑定Presenter
    interface Model extends BaseModel {

        Observable<List<NewsSummary>> getNewsListData (String cls, String id, int role);
    }
}
