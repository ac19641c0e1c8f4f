package com.veldavo.activity.ui.contract;

import com.veldavo.activity.base.BaseModel;
import com.veldavo.activity.base.BasePresenter;
import com.veldavo.activity.base.BaseView;
import com.veldavo.activity.entity.NewsSummary;
import com.veldavo.activity.entity.yj.Warning;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * Binds the view, presenter and model roles for a warning list requested by id alone. The model
 * emits a NewsSummary list, but the view expects an ArrayList of Warning. The presenter
 * implementation must therefore supply cls and role itself and convert the results before calling
 * returnNewsListData.
 */
public interface WarningContract {

    //对于经常使用的关于UI的方法可以定义到BaseView中，如显示隐藏进度条，和显示文字消息
    interface View extends BaseView {
        void returnNewsListData(ArrayList<Warning> newslist);
    }

    //Presenter 需要继承BasePresenter，BasePresenter有需要绑定和解绑View的方法
    abstract class Presenter extends BasePresenter<WarningContract.View,WarningContract.Model> {
        public abstract void getNewsListDataRequest(String id);
    }

    //Model也需要继承BaseModel来绑定Presenter
    interface Model extends BaseModel {

        Observable<List<NewsSummary>> getNewsListData (String cls, String id, int role);

    }
}
