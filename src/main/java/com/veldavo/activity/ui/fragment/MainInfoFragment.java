/*
 * News tab screen. After setup, initEventAndData asks the presenter for the user's channels.
 * returnMineNewsChannels turns them into tabs, with one page fragment per channel. If that request
 * fails, showErrorTip loads the channels from the model instead, but only when no pager adapter
 * exists yet. The three header icons open the drawer, the search screen and the channel editor.
 */
package com.veldavo.activity.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaydenxiao.common.base.BaseFragmentStateAdapter;
import com.veldavo.activity.R;
import com.veldavo.activity.base.BaseFragment;
import com.veldavo.activity.entity.CategoriesBean;
import com.veldavo.activity.ui.contract.NewsMainContract;
import com.veldavo.activity.ui.fragment.news.HomeFragment;
import com.veldavo.activity.ui.fragment.news.PageFragment;
import com.veldavo.activity.ui.fragment.news.model.NewsMainModel;
import com.veldavo.activity.ui.fragment.news.presenter.NewsMainPresenter;
import com.veldavo.activity.ui.main.MainActivity;
import com.veldavo.activity.ui.news.NewsChannelActivity;
import com.veldavo.activity.ui.news.SearchNewsActivity;
import com.veldavo.activity.utils.common.MyUtils;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 新闻：频道标签 + 各频道列表（第一个为固定的头条）
 */
public class MainInfoFragment extends BaseFragment<NewsMainPresenter, NewsMainModel> implements NewsMainContract.View, View.OnClickListener {
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private View mView;

    /**
     * The channel travels under "categorykey" in the arguments bundle, which Android restores when
     * the fragment is recreated.
     */
    public static MainInfoFragment newInstance(CategoriesBean extra) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("categorykey", extra);
        MainInfoFragment fragment = new MainInfoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root is kept in mView because initView looks up every widget through it.
        mView = inflater.inflate(R.layout.fragment_main_info, container, false);
        return mView;
    }

    @Override
    public void initPresenter() {
        // mPresenter and mModel are inherited from BaseFragment; this wires the presenter to this
        // view and that model before any request is made.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        mTabLayout = (TabLayout) mView.findViewById(R.id.news_tab_layout);
        mViewPager = (ViewPager) mView.findViewById(R.id.news_viewpager);
        mView.findViewById(R.id.iv_left_icon).setOnClickListener(this);
        mView.findViewById(R.id.search_click).setOnClickListener(this);
        mView.findViewById(R.id.add_channel_iv).setOnClickListener(this);
    }

    @Override
    protected void initEventAndData() {
        mPresenter.lodeMineChannelsRequest();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left_icon:
                ((MainActivity) getActivity()).openDrawer();
                break;
            case R.id.search_click:
                SearchNewsActivity.startAction(getActivity());
                break;
            case R.id.add_channel_iv:
                NewsChannelActivity.startAction(getActivity());
                break;
        }
    }

    @Override
    public void returnMineNewsChannels(List<CategoriesBean> newsChannels) {
        List<String> channelNames = new ArrayList<>();
        List<Fragment> mNewsFragmentList = new ArrayList<>();
        // Channel order becomes tab order. Each catname is the tab title at the same index as its
        // fragment, so the two lists must be filled together.
        for (CategoriesBean channel : newsChannels) {
            channelNames.add(channel.getCatname());
            // Boolean.TRUE.equals treats a null flag as not fixed. Fixed channels get a
            // HomeFragment and all others a PageFragment.
            if (Boolean.TRUE.equals(channel.getNewsChannelFixed())) {
                mNewsFragmentList.add(HomeFragment.newInstance(channel));
            } else {
                mNewsFragmentList.add(PageFragment.newInstance(channel));
            }
        }
        // A new adapter replaces any earlier one, so a second call rebuilds every tab.
        // getChildFragmentManager makes the pages children of this fragment.
        mViewPager.setAdapter(new BaseFragmentStateAdapter(getChildFragmentManager(), mNewsFragmentList, channelNames));
        mTabLayout.setupWithViewPager(mViewPager);
        MyUtils.dynamicSetTabLayoutMode(mTabLayout);
    }

    @Override
    public void showLoading(String title) {
    }

    @Override
    public void stopLoading() {
    }

    /**
     * 频道请求失败且没有缓存的返回时，使用本地保存的频道
     */
    @Override
    public void showErrorTip(String msg) {
        // The fallback list comes from the model's loadMineNewsChannels rather than from the
        // presenter.
        mModel.loadMineNewsChannels().subscribe(new Action1<List<CategoriesBean>>() {
            @Override
            public void call(List<CategoriesBean> categoriesBeen) {
                // The adapter check keeps a late error from replacing tabs that are already built.
                // A non-null empty list still passes and gives a pager with no pages.
                if (categoriesBeen != null && mViewPager.getAdapter() == null) {
                    returnMineNewsChannels(categoriesBeen);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // A failed fallback is only printed; the tab stays without pages.
                throwable.printStackTrace();
            }
        });
    }
}
