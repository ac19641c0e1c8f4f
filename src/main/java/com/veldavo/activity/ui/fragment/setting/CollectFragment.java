/*
 * Shows the user's saved news items in a list and reloads them every time the screen resumes. On
 * resume the presenter is asked for data and answers through returnNewsListData, which empties or
 * replaces the adapter's contents, while showEmptyTip switches the loading tip to its empty state.
 * The view is inflated and bound in onCreateView and the bindings are released in onDestroyView,
 * so the bound fields are only usable between those two calls.
 */
package com.veldavo.activity.ui.fragment.setting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.aspsine.irecyclerview.IRecyclerView;
import com.veldavo.activity.R;
import com.veldavo.activity.base.BaseFragment;
import com.veldavo.activity.entity.CategoriesBean;
import com.veldavo.activity.entity.NewsSummary;
import com.veldavo.activity.ui.contract.NewsCollectContract;
import com.veldavo.activity.ui.fragment.setting.model.NewsCollectModel;
import com.veldavo.activity.ui.fragment.setting.presenter.NewsCollectPresenter;
import com.veldavo.activity.ui.news.adapter.NewsCollectAdapter;
import com.veldavo.activity.utils.wm.StatiUtil;
import com.jaydenxiao.common.commonwidget.LoadingTip;

import java.util.ArrayList;
import java.util.List;

public class CollectFragment extends BaseFragment<NewsCollectPresenter, NewsCollectModel>
        implements NewsCollectContract.View {
    private View    mView;
    Unbinder unbinder;
    @BindView(R.id.irc)
    IRecyclerView            irc;
    @BindView(R.id.loadedTip)
    LoadingTip               loadedTip;
    private NewsCollectAdapter newListAdapter;

    /**
     * Backing list handed to the adapter in initView; it is cleared there just before the adapter
     * is built.
     */
    private List<NewsSummary> datas = new ArrayList<>();

    /**
     * 实例化
     */
    public static CollectFragment newInstance(CategoriesBean extra) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("categorykey", extra);
        CollectFragment fragment = new CollectFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_setting_collect, null);
        // Binding has to come before initView because irc is only assigned here; the returned
        // Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, mView);
        initView(mView);
        return mView;
    }

    private void initView(View view) {
        irc.setLayoutManager(new LinearLayoutManager(getContext()));
        datas.clear();
        // The adapter is given the checkbox_all, btn_del, editLl and isedit_rl views from this
        // fragment's own layout together with datas, so those controls come from the fragment's
        // view rather than from the list rows.
        newListAdapter = new NewsCollectAdapter(getContext(), (CheckBox) view.findViewById(R.id.checkbox_all), (TextView) view.findViewById(R.id.btn_del), (TextView) view.findViewById(R.id.editLl), (RelativeLayout) view.findViewById(R.id.isedit_rl), datas);
        newListAdapter.setOnclickListen(new NewsCollectAdapter.OnclickListen() {
            @Override
            public void setOnclick(View view, int position) {

            }
        });
        irc.setAdapter(newListAdapter);

    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    public boolean onBackPressedSupport() {
        getTopFragment();
        pop();
        return true;
    }

    @Override
    public void initPresenter() {
        // Connects the presenter to this view and to the model; the presenter's callbacks further
        // down depend on this link.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {

    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }


    @Override
    public void returnNewsListData(List<NewsSummary> newsSummaries) {
        // An empty result clears the adapter, while a non-empty one replaces every current item,
        // so repeated resumes do not stack up old entries.
        if (newsSummaries.size() == 0) {
            newListAdapter.clear();
        } else {
            newListAdapter.replaceAll(newsSummaries);
        }
    }

    @Override
    public void showEmptyTip() {
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears irc and loadedTip so the fragment keeps no view references once its view is
        // destroyed.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to this screen reloads the current saved list.
        mPresenter.getNewsListDataRequest();
        pageInfo = StatiUtil.openPage(pageInfo, null, "A0010", "我的收藏页", null, null);
    }
}
