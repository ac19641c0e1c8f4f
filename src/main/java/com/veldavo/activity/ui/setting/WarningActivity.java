/*
 * Lists weather warnings. ButterKnife binds the views and the clicks; initView sets up an empty
 * WarningAdapter and asks the presenter for WARNING_URL. The presenter answers with
 * returnNewsListData or showErrorTip. Tapping the loading tip sends the same request again, which
 * serves as a retry.
 */
package com.veldavo.activity.ui.setting;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.irecyclerview.IRecyclerView;
import com.jaydenxiao.common.commonwidget.LoadingTip;
import com.veldavo.activity.R;
import com.veldavo.activity.base.BaseActivity;
import com.veldavo.activity.base.appmanager.AppManager;
import com.veldavo.activity.entity.yj.Warning;
import com.veldavo.activity.ui.contract.WarningContract;
import com.veldavo.activity.ui.setting.adapter.WarningAdapter;
import com.veldavo.activity.ui.setting.model.WarningModel;
import com.veldavo.activity.ui.setting.presenter.WarningPresenter;
import com.veldavo.activity.utils.wm.Const;
import com.veldavo.activity.utils.wm.StatiUtil;

import java.util.ArrayList;

/**
 * 天气预警列表
 */
public class WarningActivity extends BaseActivity<WarningPresenter, WarningModel> implements WarningContract.View {
    // Read through the same setting as version 1's warnings page, the code's URL as the default.
    private static final String WARNING_URL = System.getProperty("calvavik.warning.url", "http://203.0.113.10:1080/Ldhb/mesg.html");
    /**
     * ButterKnife fills these fields from the layout, so they cannot be private.
     */
    @BindView(R.id.rlback)
    RelativeLayout mRlback;
    @BindView(R.id.centerTitle_ohter)
    TextView mCenterTitleOhter;
    @BindView(R.id.irc)
    IRecyclerView irc;
    @BindView(R.id.loadedTip)
    LoadingTip loadedTip;
    private WarningAdapter warningAdapter;

    @Override
    public int getLayout() {
        return R.layout.activity_service_warning;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        mRlback.setVisibility(View.VISIBLE);
        mCenterTitleOhter.setText("天气预警");
        irc.setLayoutManager(new LinearLayoutManager(this));
        irc.setLoadMoreEnabled(false);
        // Starting empty lets showLoading and showErrorTip, which both check the adapter's size,
        // take effect on the first load.
        warningAdapter = new WarningAdapter(this, new ArrayList<Warning>());
        irc.setAdapter(warningAdapter);
        mPresenter.getNewsListDataRequest(WARNING_URL);
    }

    /**
     * The back view closes the page; tapping the loading tip re-requests the same url, so the user
     * can retry after an error or an empty result.
     */
    @OnClick({R.id.rlback, R.id.loadedTip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlback:
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.loadedTip:
                mPresenter.getNewsListDataRequest(WARNING_URL);
                break;
        }
    }

    @Override
    public void returnNewsListData(ArrayList<Warning> newslist) {
        // Expects a non-null list, which the presenter only passes when its data is non-null. An
        // empty list clears the adapter and switches the tip to its empty state.
        warningAdapter.replaceAll(newslist);
        if (newslist.isEmpty()) {
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
        }
    }

    @Override
    public void showLoading(String msg) {
        if (warningAdapter.getSize() <= 0) {
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);
        }
    }

    @Override
    public void stopLoading() {
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
    }

    @Override
    public void showErrorTip(String msg) {
        // The error and its message are shown only when nothing is listed; when earlier warnings
        // are shown they stay, and the message is dropped.
        if (warningAdapter.getSize() <= 0) {
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
            loadedTip.setTips(msg);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Records a page visit each time the page comes to the front and keeps the returned page
        // info.
        pageInfo = StatiUtil.openPage(pageInfo, null, "A0010", Const.PageType.CODE_WARNING, null, null);
    }
}
