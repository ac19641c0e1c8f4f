/*
 * Connects the login screen's view, presenter and model. The presenter posts login, validation and
 * settings requests and stores a UserInfo through postSQLInsert. Results reach the view as a
 * UserInfo through returnNewsListData, as a failure through returnLoginFail, or as a string
 * through returnArgument. The model exposes a news list Observable.
 */
package com.veldavo.activity.ui.contract.user;

import com.veldavo.activity.base.BaseModel;
import com.veldavo.activity.base.BasePresenter;
import com.veldavo.activity.base.BaseView;
import com.veldavo.activity.entity.NewsSummary;
import com.veldavo.activity.entity.user.UserInfo;

import java.util.List;

import rx.Observable;

/**
 * 用户登录的契约类
 */

public interface UserLoginContract {
    interface View extends BaseView {
        void returnNewsListData(UserInfo userInfo);
        void returnLoginFail();

        void returnArgument(String result);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void postUserLoginRequest(String phoneNumber,String password);

        public abstract void postUserValidRequest(String userId, String password);
        public abstract void postUserSettingRequest(String name, String networkType, String baseUrl, String instanceId);
        public abstract void postSQLInsert(UserInfo userInfo);
    }
    public  interface  Model extends BaseModel {
        Observable<List<NewsSummary>> getNewsListData(String actionid, String camelInfo_type, int intialNum);

    }

}
