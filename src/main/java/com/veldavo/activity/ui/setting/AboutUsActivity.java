/*
 * Shows the about page: a back button that finishes the activity, the title, and a version line
 * built as the version label plus "v" and the app's version name. For version name "2.1" the line
 * ends in "v2.1"; if the package info cannot be read it ends in a bare "v".
 */
package com.veldavo.activity.ui.setting;

import android.view.View;
import android.widget.TextView;

import com.veldavo.activity.R;
import com.veldavo.activity.base.BaseActivity;
import com.veldavo.activity.base.appmanager.AppManager;
import com.veldavo.activity.utils.System.AppUtils;
import com.veldavo.activity.utils.wm.Const;
import com.veldavo.activity.utils.wm.StatiUtil;

/**
 * 关于我们：版本、简介与联系方式
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    public int getLayout() {
        return R.layout.act_about_us;
    }

    /**
     * There is no presenter, because the page only shows static text.
     */
    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        findViewById(R.id.rlback).setVisibility(View.VISIBLE);
        findViewById(R.id.rlback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getAppManager().finishActivity();
            }
        });
        ((TextView) findViewById(R.id.centerTitle_ohter)).setText(R.string.me_aboutus);
        ((TextView) findViewById(R.id.upappversion)).setText(getString(R.string.versioninfo) + "v" + AppUtils.getAppVersionName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Records a page visit each time the page comes to the front and keeps the returned page
        // info for the next call.
        pageInfo = StatiUtil.openPage(pageInfo, null, "A0010", Const.PageType.CODE_ABOUTME, null, null);
    }

    @Override
    public void showLoading(String msg) {
    }

    @Override
    public void stopLoading() {
    }

    @Override
    public void showErrorTip(String msg) {
    }
}
