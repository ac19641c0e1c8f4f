package com.veldavo.activity.ui.contract;

import com.veldavo.activity.base.BaseModel;
import com.veldavo.activity.base.BasePresenter;
import com.veldavo.activity.base.BaseView;

import rx.Observable;

/**
 * Binds the view, presenter and model roles for a single news item looked up by id. The model
 * emits it as a String, and the view receives it as a String. Because the contract is a class, the
 * nested roles are declared public and static explicitly.
 */
public class NewsDetailContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中，如显示隐藏进度条，和显示文字消息
    public interface View extends BaseView {
        void returnOneNewsData(String newslist);
    }

    //Presenter 需要继承BasePresenter，BasePresenter有需要绑定和解绑View的方法
    public abstract static class Presenter extends BasePresenter<NewsDetailContract.View,NewsDetailContract.Model> {
        public abstract void getOneNewsDataRequest(String id);

    }

    //Model也需要继承BaseModel来绑定Presenter
    public interface Model extends BaseModel {

        Observable<String> getOneNewsData (String id);

    }
}
