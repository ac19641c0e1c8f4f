/*
 * Fragment base for MVP screens. Once the subclass's view exists, onViewCreated binds views and
 * creates an RxManager, the presenter and the model from the generic arguments. It then calls
 * initPresenter, initView and initEventAndData in that order. Duration is reported in onPause only
 * when this fragment and all its parents are shown. onDestroy releases presenter and Rx
 * subscriptions.
 */
package com.veldavo.activity.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.calbedor.tasdk.entity.TRSOperationInfo;
import com.calbedor.tasdk.main.TAController;
import com.jaydenxiao.common.baserx.RxManager;

import java.util.List;

import butterknife.ButterKnife;

/**
 * 基类 Fragment：子类在 onCreateView 中加载布局，视图创建后绑定控件、创建 Presenter/Model 并初始化；
 * 作为抽屉页面叠加显示时，返回键由 onBackPressedSupport 处理，pop() 关闭本页
 */
public abstract class BaseFragment<T extends BasePresenter, E extends BaseModel> extends Fragment {
    public T mPresenter;
    public E mModel;
    protected Context mContext;
    public RxManager mRxManager;
    /**
     * 页面统计信息，子类在 onResume 中设置
     */
    protected TRSOperationInfo pageInfo;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens here rather than in onCreateView, so views are ready from initView on.
        ButterKnife.bind(this, view);
        // Created here, so the RxManager, presenter and model are built again each time the view
        // is recreated.
        mRxManager = new RxManager();
        mPresenter = TUtil.getT(this, 0);
        mModel = TUtil.getT(this, 1);
        if (mPresenter != null) {
            mPresenter.mContext = getActivity();
        }
        initPresenter();
        initView();
        initEventAndData();
    }

    protected abstract void initEventAndData();

    public abstract void initPresenter();

    protected abstract void initView();

    /**
     * 返回键：返回 true 表示已处理
     */
    public boolean onBackPressedSupport() {
        return false;
    }

    /**
     * 同一容器中最上层的 Fragment
     */
    public Fragment getTopFragment() {
        // Null when the fragment is not attached.
        FragmentManager fm = getFragmentManager();
        if (fm == null) {
            return null;
        }
        List<Fragment> fragments = fm.getFragments();
        // Walks from the last fragment back and returns the first one that is added and has this
        // fragment's container id, skipping null entries. Returns null if none match.
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f != null && f.isAdded() && f.getId() == getId()) {
                return f;
            }
        }
        return null;
    }

    /**
     * 关闭本页（出栈）
     */
    public void pop() {
        FragmentManager fm = getFragmentManager();
        if (fm != null) {
            // Pops the manager's top back-stack entry, which closes this page only if it was the
            // last transaction pushed; the pop is asynchronous.
            fm.popBackStack();
        }
    }

    public void goActivity(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    /**
     * 本页及其所在的页面都没有隐藏：隐藏的标签页在切走时已记录停留，之后的暂停不再记录
     */
    static boolean isInFront(Fragment fragment) {
        // Walks up through parent fragments; one hidden ancestor is enough to return false, e.g.
        // for a child of a hidden tab.
        for (Fragment f = fragment; f != null; f = f.getParentFragment()) {
            if (f.isHidden()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (pageInfo != null && isInFront(this)) {
            TAController.recordGeneralWithDuration(pageInfo);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        // mRxManager is still null if the fragment is destroyed before its view was ever created.
        if (mRxManager != null) {
            mRxManager.clear();
        }
    }
}
