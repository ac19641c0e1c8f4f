package com.veldavo.activity.ui.contract;

import com.veldavo.activity.base.BaseModel;
import com.veldavo.activity.base.BasePresenter;
import com.veldavo.activity.base.BaseView;
import com.veldavo.activity.entity.ImageNews;

import java.util.ArrayList;

import rx.Observable;

/**
 * Binds the view, presenter and model roles for an image news item looked up by id. The model
 * emits a String, but the view expects an ArrayList of ImageNews. The presenter implementation
 * therefore has to turn that string into the image list before calling returnOneNewsData.
 */
public class NewsImageDetailContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中，如显示隐藏进度条，和显示文字消息
    public interface View extends BaseView {
        void returnOneNewsData(ArrayList<ImageNews> images);
    }

    //Presenter 需要继承BasePresenter，BasePresenter有需要绑定和解绑View的方法
    public abstract static class Presenter extends BasePresenter<NewsImageDetailContract.View,NewsImageDetailContract.Model> {
        public abstract void getOneNewsDataRequest(String id);

    }

    //Model也需要继承BaseModel来绑定Presenter
    public interface Model extends BaseModel {

        Observable<String> getOneNewsData (String id);

    }
}
