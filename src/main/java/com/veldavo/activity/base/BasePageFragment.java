/*
 * Lazy-loading base for ViewPager pages. onCreateView inflates and binds the layout, builds the
 * presenter and model once, and runs the init hooks. Visibility comes from setUserVisibleHint and
 * onViewCreated, and dispatchVisible turns it into one lazyLoad the first time the page is shown.
 * Later changes go to onFragmentVisibleChange. Duration is reported on pause only while the page
 * and its parents are shown.
 */
package com.veldavo.activity.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calbedor.tasdk.entity.TRSOperationInfo;
import com.calbedor.tasdk.main.TAController;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 懒加载页面基类（ViewPager 中的列表页）：第一次对用户可见时调用 lazyLoad()，之后每次可见性变化调用
 * onFragmentVisibleChange()
 */
public abstract class BasePageFragment<T extends BasePresenter, E extends BaseModel> extends Fragment {
    public T mPresenter;
    public E mModel;
    protected Context mContext;
    protected View mView;
    /**
     * 页面统计信息，子类在 onResume 中设置
     */
    protected TRSOperationInfo pageInfo;
    private Unbinder unbinder;
    private boolean isFirstVisible = true;
    private boolean isFragmentVisible;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(getLayout(), container, false);
        unbinder = ButterKnife.bind(this, mView);
        // Kept across view recreation; only the first view creation builds the presenter and
        // model.
        if (mPresenter == null) {
            mPresenter = TUtil.getT(this, 0);
            mModel = TUtil.getT(this, 1);
        }
        if (mPresenter != null) {
            mPresenter.mContext = getActivity();
        }
        initPresenter();
        initViews(mView);
        initEventAndData();
        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Handles a visible hint that arrived before the view existed, when setUserVisibleHint
        // could not dispatch.
        if (getUserVisibleHint()) {
            dispatchVisible(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // ViewPager can set the hint before onCreateView; mView is then null and onViewCreated
        // dispatches later.
        if (mView != null) {
            dispatchVisible(isVisibleToUser);
        }
    }

    private void dispatchVisible(boolean visible) {
        // Example: hints true, false, true give lazyLoad, then onFragmentVisibleChange(false),
        // then onFragmentVisibleChange(true). A false before the first true does nothing, since
        // isFragmentVisible is already false, and repeated equal hints are ignored.
        if (visible && isFirstVisible) {
            isFirstVisible = false;
            isFragmentVisible = true;
            lazyLoad();
        } else if (visible != isFragmentVisible) {
            isFragmentVisible = visible;
            onFragmentVisibleChange(visible);
        }
    }

    public abstract int getLayout();

    public abstract void initViews(View view);

    public abstract void initPresenter();

    protected abstract void initEventAndData();

    /**
     * 第一次可见时加载数据
     */
    protected void lazyLoad() {
    }

    /**
     * 之后每次可见性变化
     */
    protected void onFragmentVisibleChange(boolean isVisible) {
    }

    @Override
    public void onPause() {
        super.onPause();
        if (pageInfo != null && BaseFragment.isInFront(this)) {
            TAController.recordGeneralWithDuration(pageInfo);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            // Set to null so a later onDestroyView does not unbind again.
            unbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }
}
