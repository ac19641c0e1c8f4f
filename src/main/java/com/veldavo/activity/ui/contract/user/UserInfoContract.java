/*
 * Connects a profile screen's view, presenter and model for picking and uploading a head image.
 * Button clicks reach the presenter, which asks the view to open the system camera (with an output
 * file and a request code) or the photo picker. The activity then forwards onActivityResult and
 * permission results back to the presenter, which tells them apart by request code. The view also
 * manages a popup, exposes its Activity and shows the resulting head bitmap, and postHead takes
 * the image file together with its suffix.
 */
package com.veldavo.activity.ui.contract.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.NonNull;

import com.veldavo.activity.base.BaseModel;
import com.veldavo.activity.base.BasePresenter;
import com.veldavo.activity.base.BaseView;
import com.veldavo.activity.entity.NewsSummary;

import java.io.File;
import java.util.List;

import rx.Observable;

public interface UserInfoContract {

    interface View extends BaseView {
        void gotoSystemCamera(File cameraOutFile, int requestCode);

        void gotoSystemPhoto(int requestCode);

        void gotoHeadSettingActivity(Uri uri);

        void returnHead(Uri uri);

        void initPopupView();

        void showPopupView();

        void dismissPopupView();

        Activity getActivity();

        boolean popupIsShowing();

        void showHead(Bitmap headBitmap);

    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void btnCameraClicked();

        public abstract void btnPhotoClicked();

        public abstract void postHead(File headFile, String imgFileSuffix);


        public abstract void onActivityResult(int requestCode, int resultCode, Intent data);


        public abstract void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                                        @NonNull int[] grantResults);

        public abstract void btnCancelClicked();

        public abstract void btnHeadClicked();
    }

    interface Model extends BaseModel {
        Observable<List<NewsSummary>> getNewsListData(String actionid, String camelInfo_type, int intialNum);
    }

}
