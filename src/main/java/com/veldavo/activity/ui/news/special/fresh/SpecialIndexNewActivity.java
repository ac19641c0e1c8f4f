/*
 * Shows a new-format special topic. initView sets up the adapter, then loadSpecial fetches the
 * topic JSON from the "SpecialUrl" extra with OkGo, parsed through NewsCallback, and replaces the
 * adapter's contents with its data list. Tapping a tile in the topic's grid scrolls the list to
 * that group. LoadingTip shows loading, finished or error.
 */
package com.veldavo.activity.ui.news.special.fresh;

import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.aspsine.irecyclerview.IRecyclerView;
import com.jaydenxiao.common.commonwidget.LoadingTip;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.veldavo.activity.R;
import com.veldavo.activity.base.BaseActivity;
import com.veldavo.activity.base.appmanager.AppManager;
import com.veldavo.activity.entity.special.fresh.SpecialIndexNew;
import com.veldavo.activity.ui.news.adapter.special.NewsSpecialAdapter;
import com.veldavo.activity.utils.parse.NewsCallback;

import java.util.ArrayList;

/**
 * 专题：数据地址 "SpecialUrl"，标题 "SpeciaBannerDes"；第一项为头图与简介，其后为各组文章
 */
public class SpecialIndexNewActivity extends BaseActivity {
    private IRecyclerView irc;
    private LoadingTip loadedTip;
    /**
     * Built with an empty list in initView; loadSpecial's callbacks fill it through replaceAll.
     */
    private NewsSpecialAdapter specialAdapter;

    @Override
    public int getLayout() {
        return R.layout.act_special;
    }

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
        String title = getIntent().getStringExtra("SpeciaBannerDes");
        ((TextView) findViewById(R.id.centerTitle_ohter)).setText(TextUtils.isEmpty(title) ? "" : title);
        loadedTip = (LoadingTip) findViewById(R.id.loadedTip);
        irc = (IRecyclerView) findViewById(R.id.irc);
        irc.setLayoutManager(new LinearLayoutManager(this));
        irc.setLoadMoreEnabled(false);
        // Starting empty lets showLoading display the spinner on the first load.
        specialAdapter = new NewsSpecialAdapter(this, new ArrayList<SpecialIndexNew.DataEntity>());
        specialAdapter.setClickListener(new NewsSpecialAdapter.OnNavigationClickListener() {
            @Override
            public void onAdapterClick(View view, int position) {
            }

            @Override
            public void onitemClick(View view, int position) {
                // the grid's tile i is the group at list entry i + 1, adapter position i + 3
                irc.smoothScrollToPosition(position + 3);
            }
        });
        irc.setAdapter(specialAdapter);
        // Runs after the adapter is attached, so that the callback always has an adapter to fill.
        loadSpecial(getIntent().getStringExtra("SpecialUrl"));
    }

    private void loadSpecial(String url) {
        // A missing or empty url makes no request and leaves the loading tip untouched.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        showLoading(getString(R.string.loading));
        OkGo.<SpecialIndexNew>get(url).execute(new NewsCallback<SpecialIndexNew>() {
            @Override
            public void onSuccess(Response<SpecialIndexNew> response) {
                stopLoading();
                // A null body or data list still ends the loading state but leaves the list as it
                // was.
                if (response.body() != null && response.body().getData() != null) {
                    specialAdapter.replaceAll(response.body().getData());
                }
            }

            @Override
            public void onCacheSuccess(Response<SpecialIndexNew> response) {
                // A cached response is handled the same way as a network one; replaceAll swaps the
                // whole list, so whichever result arrives last is what shows.
                onSuccess(response);
            }

            @Override
            public void onError(Response<SpecialIndexNew> response) {
                // Runs NewsCallback's own error handling before showing the error state.
                super.onError(response);
                showErrorTip("");
            }
        });
    }

    @Override
    public void showLoading(String msg) {
        // The spinner is shown only while the list is empty, so existing content is not covered.
        if (specialAdapter.getSize() <= 0) {
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);
        }
    }

    @Override
    public void stopLoading() {
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
    }

    @Override
    public void showErrorTip(String msg) {
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
    }
}
