/*
 * Builds the "视界" page: a TabLayout over a ViewPager with two tabs, "图片" and "视频". Each tab is a
 * PictureFragment given a CategoriesBean with a fixed category id and name. initView builds a list
 * of titles and a list of fragments in the same order and hands both to a BaseFragmentStateAdapter
 * on the child fragment manager. The tab strip then takes its tabs from that adapter.
 */
package com.veldavo.activity.ui.fragment.setting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.veldavo.activity.R;
import com.veldavo.activity.base.BaseFragment;
import com.veldavo.activity.entity.CategoriesBean;
import com.veldavo.activity.utils.common.MyUtils;
import com.jaydenxiao.common.base.BaseFragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 视界
 */
public class VisionFragment extends BaseFragment {
    private BaseFragmentStateAdapter fragmentAdapter;
    @BindView(R.id.tab_layout)
    TabLayout tabs;
    @BindView(R.id.info_viewpager)
    ViewPager viewPager;

    public static VisionFragment newInstance(CategoriesBean CategoriesBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("categorykey", CategoriesBean);
        VisionFragment fragment = new VisionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    private View mView;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_setting_vision, null);
        return mView;
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {
        /**
         *  切换标签栏 导航栏
         */
        List<String> channelNames = new ArrayList<>();
        // The two lists are matched by index, so the title at position i labels the fragment at
        // position i, and the adds must stay in the same order.
        List<Fragment> mFragmentList = new ArrayList<>();

        channelNames.add("图片");
        channelNames.add("视频");
        // Both tabs use PictureFragment and differ only in the category id and name passed to
        // them.
        CategoriesBean imgBean = new CategoriesBean();
        imgBean.setCatid("574");
        imgBean.setCatname("图片");
        CategoriesBean videoBean = new CategoriesBean();
        videoBean.setCatid("575");
        videoBean.setCatname("视频");
        mFragmentList.add(PictureFragment.newInstance(imgBean));
        mFragmentList.add(PictureFragment.newInstance(videoBean));

        // The child fragment manager makes the pages fragments nested inside this one.
        fragmentAdapter = new BaseFragmentStateAdapter(getChildFragmentManager(), mFragmentList, channelNames);
        viewPager.setAdapter(fragmentAdapter);
        // Called after the adapter is set, so the tabs are created from its two page titles and
        // follow page swipes.
        tabs.setupWithViewPager(viewPager);
        MyUtils.dynamicSetTabLayoutMode(tabs);
    }

}
