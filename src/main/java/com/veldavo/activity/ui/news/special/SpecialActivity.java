/*
 * Shows an old-format special topic. initView reads a NewsSummary from the intent's "bundle",
 * titles the page with it and asks the presenter to fetch the topic from the summary's url. The
 * presenter answers through returnNewsListData, which turns the old SpecialIndexData into the
 * new-format entries that NewsSpecialAdapter displays: one head entry first, then one entry per
 * group. The LoadingTip shows the spinner only while the adapter is empty.
 */
package com.veldavo.activity.ui.news.special;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.aspsine.irecyclerview.IRecyclerView;
import com.jaydenxiao.common.commonwidget.LoadingTip;
import com.veldavo.activity.R;
import com.veldavo.activity.base.BaseActivity;
import com.veldavo.activity.base.appmanager.AppManager;
import com.veldavo.activity.entity.NewsSummary;
import com.veldavo.activity.entity.special.SpecialIndexData;
import com.veldavo.activity.entity.special.SpecialIndexTypeList;
import com.veldavo.activity.entity.special.fresh.SpecialIndexNew;
import com.veldavo.activity.ui.contract.NewsSpecialContract;
import com.veldavo.activity.ui.news.adapter.special.NewsSpecialAdapter;
import com.veldavo.activity.ui.news.model.NewsSpecialModel;
import com.veldavo.activity.ui.news.presenter.NewsSpecialPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 专题（旧格式）：头图与简介，下面按栏目列出文章；文章 "NewsEntity" 在 "bundle" 中，其 url 为专题数据地址。
 * 旧格式的数据转成新格式后由专题适配器（adapter/special）显示
 */
public class SpecialActivity extends BaseActivity<NewsSpecialPresenter, NewsSpecialModel> implements NewsSpecialContract.View {
    private IRecyclerView irc;
    private LoadingTip loadedTip;
    /**
     * Initially empty list given to the adapter at construction; returnNewsListData builds its own
     * list and hands it over through replaceAll.
     */
    private ArrayList<SpecialIndexNew.DataEntity> datas = new ArrayList<>();
    private NewsSpecialAdapter specialAdapter;
    /**
     * Stays null when the intent has no "bundle" or the bundle has no "NewsEntity"; the title is
     * then empty and no request is made.
     */
    private NewsSummary mNews;

    @Override
    public int getLayout() {
        return R.layout.act_special;
    }

    @Override
    public void initPresenter() {
        // Gives the presenter this activity as the view it reports to, along with the model.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        Bundle bundle = getIntent().getBundleExtra("bundle");
        // A missing bundle is tolerated here; every later use of mNews checks it for null.
        mNews = bundle == null ? null : (NewsSummary) bundle.getSerializable("NewsEntity");
        findViewById(R.id.rlback).setVisibility(View.VISIBLE);
        findViewById(R.id.rlback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getAppManager().finishActivity();
            }
        });
        ((TextView) findViewById(R.id.centerTitle_ohter)).setText(mNews == null ? "" : mNews.getTitle());
        loadedTip = (LoadingTip) findViewById(R.id.loadedTip);
        irc = (IRecyclerView) findViewById(R.id.irc);
        irc.setLayoutManager(new LinearLayoutManager(this));
        // One request returns the whole topic, so there is no further page to load.
        irc.setLoadMoreEnabled(false);
        specialAdapter = new NewsSpecialAdapter(this, datas);
        specialAdapter.setClickListener(new NewsSpecialAdapter.OnNavigationClickListener() {
            @Override
            public void onAdapterClick(View view, int position) {
            }

            @Override
            public void onitemClick(View view, int position) {
                // the grid's tile i is the list's entry i + 1, which sits at adapter position i + 3
                irc.smoothScrollToPosition(position + 3);
            }
        });
        irc.setAdapter(specialAdapter);
        // Without a summary there is no url to fetch, and the list stays empty.
        if (mNews != null) {
            mPresenter.getNewsListDataRequest(mNews.getUrl());
        }
    }

    @Override
    public void returnNewsListData(SpecialIndexData specialIndexData) {
        // A null result leaves whatever the adapter already shows unchanged.
        if (specialIndexData == null) {
            return;
        }
        ArrayList<SpecialIndexNew.DataEntity> list = new ArrayList<>();
        // The head entry carries only the picture and description and is always first, even with
        // no groups, so a topic with 2 groups yields a list of 3 entries.
        SpecialIndexNew.DataEntity head = new SpecialIndexNew.DataEntity();
        head.setHead_pic(specialIndexData.getHead_pic());
        head.setDescription(specialIndexData.getDescription());
        list.add(head);
        // A null type list yields a list holding only the head entry.
        if (specialIndexData.getType_list() != null) {
            for (SpecialIndexTypeList type : specialIndexData.getType_list()) {
                SpecialIndexNew.DataEntity group = new SpecialIndexNew.DataEntity();
                // Each old group's name, type id and special id fill the new entry's group name,
                // group id and metadata id fields.
                group.setSPECIALGROUPNAME(type.getName());
                group.setSPECIALGROUPID(type.getTypeid());
                group.setMETADATAID(type.getSpecialid());
                group.setGroupNews(groupNews(type.getContent_list()));
                list.add(group);
            }
        }
        // Swaps the adapter's contents for the converted list in one step.
        specialAdapter.replaceAll(list);
    }

    /**
     * 旧格式的文章转成专题适配器的条目（适配器点开文章时再转回 NewsSummary 的那些字段）
     */
    static ArrayList<SpecialIndexNew.DataEntity.GroupNewsEntity> groupNews(List<NewsSummary> newsList) {
        // Always returns a list, empty for a null input, so callers never receive null. Only id,
        // title, type id, url, thumb and style are copied across; other NewsSummary fields are not
        // carried over.
        ArrayList<SpecialIndexNew.DataEntity.GroupNewsEntity> groupNews = new ArrayList<>();
        if (newsList != null) {
            for (NewsSummary news : newsList) {
                SpecialIndexNew.DataEntity.GroupNewsEntity entity = new SpecialIndexNew.DataEntity.GroupNewsEntity();
                entity.setMETADATAID(news.getId());
                entity.setDOCTITLE(news.getTitle());
                entity.setNGROUPID(news.getTypeid());
                entity.setURL(news.getUrl());
                entity.setTHUMB(news.getThumb());
                entity.setSTYLE(news.getStyle());
                groupNews.add(entity);
            }
        }
        return groupNews;
    }

    @Override
    public void showLoading(String msg) {
        // The spinner is only shown over an empty list, so reloading does not cover content
        // already on screen.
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
