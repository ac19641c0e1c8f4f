/*
 * Declares a view with no extra callbacks, a presenter that takes the Uri of a chosen head image
 * to post, and an empty model.
 */
package com.veldavo.activity.ui.contract.user;

import android.net.Uri;

import com.veldavo.activity.base.BaseModel;
import com.veldavo.activity.base.BasePresenter;
import com.veldavo.activity.base.BaseView;

public interface UserHeadContract {
    interface View extends BaseView {

    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void headPost(Uri resultUri);
    }

    interface Model extends BaseModel {
    }
}
