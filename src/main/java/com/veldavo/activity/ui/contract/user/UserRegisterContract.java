/*
 * Connects the view, presenter and model for registration and password reset. The presenter posts
 * a phone request, a phone verification, the registration with its two verify stamps and a
 * recommending user, or a forgotten-password reset. The view answers with a tip on screen or on
 * the button, moves to the next step through skipNext, or finishes with registrationComplete.
 */
package com.veldavo.activity.ui.contract.user;

import com.veldavo.activity.base.BaseModel;
import com.veldavo.activity.base.BasePresenter;
import com.veldavo.activity.base.BaseView;
import com.veldavo.activity.entity.NewsSummary;

import java.util.List;

import rx.Observable;

/**
 * 用户注册/修改密码的契约类
 */

public interface UserRegisterContract {
    interface View extends BaseView {
        void returnNewsListData(List<NewsSummary> data);
        void showTip(String text);
        void showBtnTip(String text);
        void skipNext();
        void registrationComplete();
    }

    abstract class Presenter extends BasePresenter<View, Model> {


        public abstract void postPhoneRequest(String name,String networkType);

        public abstract void postPhoneVerifyRequest(String name, String list);

        public abstract void postRegisterRequest(String userId, String password, String userVerifyStamp,
                                                 String extVerifyStamp, String recommendUser);

        public abstract void postForgetPwdRequest(String userId, String password);
    }

    public  interface  Model extends BaseModel {
        Observable<List<NewsSummary>> getNewsListData(String actionid, String camelInfo_type, int intialNum);

    }

}
