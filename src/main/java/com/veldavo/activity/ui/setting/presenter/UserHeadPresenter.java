/*
 * Posts the cropped head-image URI under tag USER_CROP_HEAD through mRxManage, for subscribers of
 * that tag.
 */
package com.veldavo.activity.ui.setting.presenter;

import android.net.Uri;

import com.veldavo.activity.ui.contract.user.UserHeadContract;

/**
 * 用户头像裁剪
 */
public class UserHeadPresenter extends UserHeadContract.Presenter {

    @Override
    public void headPost(Uri muri) {
        mRxManage.post("USER_CROP_HEAD", muri);
    }
}
