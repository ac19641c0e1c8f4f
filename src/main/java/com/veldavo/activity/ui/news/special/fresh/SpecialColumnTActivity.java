/*
 * Lists every article of one topic group. The articles arrive ready-made in the intent's
 * serializable "group_news" extra and go straight into SpecialItemMoreAdapter, so nothing is
 * fetched and the loading hooks do nothing.
 */
package com.veldavo.activity.ui.news.special.fresh;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.aspsine.irecyclerview.IRecyclerView;
import com.veldavo.activity.R;
import com.veldavo.activity.base.BaseActivity;
import com.veldavo.activity.base.appmanager.AppManager;
import com.veldavo.activity.entity.special.fresh.SpecialIndexNew;
import com.veldavo.activity.ui.news.adapter.special.SpecialItemMoreAdapter;

import java.util.ArrayList;

/**
 * 专题一组的全部文章（"group_news"）
 */
public class SpecialColumnTActivity extends BaseActivity {

    @Override
    public int getLayout() {
        return R.layout.act_special;
    }

    /**
     * There is no presenter, because the page makes no requests.
     */
    @Override
    public void initPresenter() {
    }

    /**
     * The extra is read back as a raw Serializable, so the cast to the typed list cannot be
     * checked.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void initView() {
        findViewById(R.id.rlback).setVisibility(View.VISIBLE);
        findViewById(R.id.rlback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getAppManager().finishActivity();
            }
        });
        ((TextView) findViewById(R.id.centerTitle_ohter)).setText("专题");
        // A missing extra gives null, which is replaced by an empty list below so the adapter
        // always gets a list.
        ArrayList<SpecialIndexNew.DataEntity.GroupNewsEntity> groupNews =
                (ArrayList<SpecialIndexNew.DataEntity.GroupNewsEntity>) getIntent().getSerializableExtra("group_news");
        IRecyclerView irc = (IRecyclerView) findViewById(R.id.irc);
        irc.setLayoutManager(new LinearLayoutManager(this));
        // The whole group is already in hand, so there is nothing more to load.
        irc.setLoadMoreEnabled(false);
        irc.setAdapter(new SpecialItemMoreAdapter(this, groupNews == null
                ? new ArrayList<SpecialIndexNew.DataEntity.GroupNewsEntity>() : groupNews));
    }

    /**
     * Nothing here loads, so the loading, stop and error hooks are left empty.
     */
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
