package com.veldavo.activity.ui.news.special;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.widget.LoadMoreFooterView;
import com.jaydenxiao.common.commonwidget.LoadingTip;
import com.veldavo.activity.R;
import com.veldavo.activity.base.BaseActivity;
import com.veldavo.activity.base.appmanager.AppManager;
import com.veldavo.activity.entity.NewsSummary;
import com.veldavo.activity.entity.special.fresh.SpecialIndexNew;
import com.veldavo.activity.ui.contract.NewsSpecialMoreContract;
import com.veldavo.activity.ui.news.adapter.special.SpecialItemMoreAdapter;
import com.veldavo.activity.ui.news.model.NewsSpecialMoreModel;
import com.veldavo.activity.ui.news.presenter.NewsSpecialMorePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 专题栏目（旧格式）的全部文章："specialid"、"specialcolumnid"，每页 10 条
 */
public class SpecialColumnActivity extends BaseActivity<NewsSpecialMorePresenter, NewsSpecialMoreModel> implements NewsSpecialMoreContract.View, OnLoadMoreListener {
    private IRecyclerView irc;
    private LoadingTip loadedTip;
    private SpecialItemMoreAdapter moreAdapter;
    private String specialid;
    private String typeid;
    private int mStartPage = 0;

    @Override
    public int getLayout() {
        return R.layout.act_special;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        specialid = getIntent().getStringExtra("specialid");
        typeid = getIntent().getStringExtra("specialcolumnid");
        findViewById(R.id.rlback).setVisibility(View.VISIBLE);
        findViewById(R.id.rlback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getAppManager().finishActivity();
            }
        });
        ((TextView) findViewById(R.id.centerTitle_ohter)).setText("专题");
        loadedTip = (LoadingTip) findViewById(R.id.loadedTip);
        irc = (IRecyclerView) findViewById(R.id.irc);
        irc.setLayoutManager(new LinearLayoutManager(this));
        moreAdapter = new SpecialItemMoreAdapter(this, new ArrayList<SpecialIndexNew.DataEntity.GroupNewsEntity>());
        moreAdapter.setOnclickListen(new SpecialItemMoreAdapter.OnclickListen() {
            @Override
            public void setOnclick(View view, int pos) {
            }
        });
        irc.setAdapter(moreAdapter);
        irc.setOnLoadMoreListener(this);
        mPresenter.getNewsListDataRequest(specialid, typeid, mStartPage, 10);
    }

    @Override
    public void onLoadMore(View loadMoreView) {
        if (moreAdapter.getSize() > 0 && irc.getLoadMoreFooterView().canLoadMore()) {
            moreAdapter.getPageBean().setRefresh(false);
            irc.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
            mPresenter.getNewsListDataRequest(specialid, typeid, mStartPage, 10);
        }
    }

    @Override
    public void returnNewsListData(List<NewsSummary> newslist) {
        mStartPage += 10;
        if (moreAdapter.getPageBean().isRefresh()) {
            moreAdapter.replaceAll(SpecialActivity.groupNews(newslist));
        } else if (newslist.size() > 0) {
            irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
            moreAdapter.addAll(SpecialActivity.groupNews(newslist));
        } else {
            irc.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
        }
    }

    @Override
    public void showEmptyView() {
        irc.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
    }

    @Override
    public void showLoading(String msg) {
        if (moreAdapter.getSize() <= 0) {
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);
        }
    }

    @Override
    public void stopLoading() {
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
    }

    @Override
    public void showErrorTip(String msg) {
        if (moreAdapter.getSize() <= 0) {
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
        } else {
            irc.setLoadMoreStatus(LoadMoreFooterView.Status.ERROR);
        }
    }
}
