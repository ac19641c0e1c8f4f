/*
 * Shows a paged list of news summaries for one category in a recycler view that supports
 * pull-to-refresh and load-more. The category comes from the serialized argument that newInstance
 * stores, and its catid is sent with every request. The first page is requested by lazyLoad or by
 * becoming visible, but only while the adapter has no rows. Refresh and load-more go through the
 * presenter, which calls back returnNewsListData, showLoading, stopLoading and showErrorTip.
 * Before each user request, the refresh flag on the adapter's page bean is set, and that flag
 * decides whether results replace or append and how errors are shown.
 */
package com.veldavo.activity.ui.fragment.setting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.aspsine.irecyclerview.widget.LoadMoreFooterView;
import com.veldavo.activity.R;
import com.veldavo.activity.app.App;
import com.veldavo.activity.base.BasePageFragment;
import com.veldavo.activity.entity.CategoriesBean;
import com.veldavo.activity.entity.NewsSummary;
import com.veldavo.activity.ui.contract.VisionContract;
import com.veldavo.activity.ui.fragment.news.PageFragment;
import com.veldavo.activity.ui.fragment.setting.model.VisionListModel;
import com.veldavo.activity.ui.fragment.setting.presenter.VisionListPresenter;
import com.veldavo.activity.ui.news.adapter.NewListHomeAdapter;
import com.veldavo.activity.utils.Lg;
import com.veldavo.activity.utils.skip.SkipActivity;
import com.jaydenxiao.common.commonwidget.LoadingTip;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;

import java.util.ArrayList;
import java.util.List;

public class VisionItemFragment extends BasePageFragment<VisionListPresenter, VisionListModel> implements VisionContract.View, OnRefreshListener, OnLoadMoreListener {
    private NewListHomeAdapter newListAdapter;
    @BindView(R.id.irc)
    IRecyclerView irc;//刷新框架
    @BindView(R.id.loadedTip)
    LoadingTip loadedTip;//状态
    private List<NewsSummary> datas = new ArrayList<>();
    private List<NewsSummary> datasBanner = new ArrayList<>();

    /**
     * Read from the "categorykey" argument in initViews; its catid becomes mNewsId.
     */
    private CategoriesBean extra;

    private String mNewsId;
    /**
     * Offset of the next page to request. It is reset to 0 for a refresh or first load and grows
     * by 10 for each non-null reply, so after the first page it is 10 and the next load-more asks
     * from 10.
     */
    private int mListStartPage = 0;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
        if(outState != null){
            super.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A retained instance keeps this fragment object, and so these fields, across
        // configuration changes instead of re-creating it.
        setRetainInstance(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    public void initPresenter() {
        // Gives the presenter this fragment as its view and the model; the presenter calls back
        // through that view.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initViews(View mView) {
        // Arguments exist when the fragment was built by newInstance; without them mNewsId stays
        // null.
        if (getArguments() != null) {
            extra = (CategoriesBean) getArguments().getSerializable("categorykey");
            mNewsId = extra.getCatid();
        }

        irc = mView.findViewById(R.id.irc);
        irc.setLayoutManager(new LinearLayoutManager(getContext()));
        // Both lists are emptied before the new adapter is built, so the list handed to it holds
        // no rows.
        datas.clear();
        datasBanner.clear();
        newListAdapter = new NewListHomeAdapter(getContext(), datas);
        newListAdapter.setOnclickListen(new NewListHomeAdapter.OnclickListen() {
            @Override
            public void setOnclick(View v, int position) {
                // The reported position is shifted by 2 to get the data index, and that row is
                // marked read and redrawn.
                Integer.parseInt(newListAdapter.get(position - 2).getId());
                newListAdapter.setReadState(position - 2, true);
                newListAdapter.notifyItemChanged(position - 2);
            }

            @Override
            public void setSkipOnclick(NewsSummary newsSummary) {
                Lg.e(VisionItemFragment.class,"~~~点击~~");
                // Order matters: moduleid "2", "4", "3" are checked first, then modelid "3" and
                // "24", else the news detail screen opens. A summary with moduleid "3" and modelid
                // "3" opens the special screen, and one with null moduleid and modelid "24" opens
                // the web view.
                if (newsSummary.getModuleid()!=null&&newsSummary.getModuleid().equals("2")) {
                    SkipActivity.goReadImageActivity(getActivity(),newsSummary);

                }else if (newsSummary.getModuleid()!=null&&newsSummary.getModuleid().equals("4")) {
                    SkipActivity.goWebviewActivity(getActivity(),newsSummary);
                }else if (newsSummary.getModuleid()!=null&&newsSummary.getModuleid().equals("3")) {
                    SkipActivity.goNewSpecialActivity(getActivity(),newsSummary);

                }else if (newsSummary.getModelid()!=null&&newsSummary.getModelid().equals("3")) {
                    SkipActivity.goReadImageActivity(getActivity(),newsSummary);
                }else if (newsSummary.getModelid()!=null&&newsSummary.getModelid().equals("24")) {
                    SkipActivity.goWebviewActivity(getActivity(),newsSummary);
                } else {
                    SkipActivity.goNewsDetailActivity(getActivity(),newsSummary);

                }


            }
        });
        irc.setAdapter(newListAdapter);
        irc.setOnRefreshListener(this);
        irc.setOnLoadMoreListener(this);


    }

    @Override
    public void showLoading(String title) {
        // The full-screen loading tip appears only for a refresh while the list is empty, so it
        // never covers rows already shown.
        if (newListAdapter.getPageBean().isRefresh() && newListAdapter.getSize() <= 0)
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);

    }

    @Override
    public void stopLoading() {
        if (loadedTip != null) {
            this.loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
        }
    }

    @Override
    public void showErrorTip(String msg) {
        // On a refresh the spinner stops, and the error tip with msg appears only if there are no
        // rows to show. A failed load-more puts the footer in its error state instead.
        if (newListAdapter.getPageBean().isRefresh()) {
            if (newListAdapter.getSize() <= 0) {
                this.loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
                this.loadedTip.setTips(msg);
            }
            irc.setRefreshing(false);
        } else {
            irc.setLoadMoreStatus(LoadMoreFooterView.Status.ERROR);
        }
    }

    @Override
    public void onRefresh() {
        // Setting the refresh flag before the request makes returnNewsListData replace the rows
        // rather than append.
        newListAdapter.getPageBean().setRefresh(true);
        // 下拉刷新列表
        mListStartPage = 0;
        irc.setRefreshing(true);
        mPresenter.getNewsListDataRequest("",mNewsId, mListStartPage,10);

    }

    @Override
    public void onLoadMore(View loadMoreView) {
        // The flag is cleared so the reply is appended. Load-more is switched off while this
        // request runs, and returnNewsListData switches it back on.
        newListAdapter.getPageBean().setRefresh(false);
        // 上拉加载更多
        irc.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
        mPresenter.getNewsListDataRequest("",mNewsId, mListStartPage,10);

        irc.setLoadMoreEnabled(false);
    }

    @Override
    public void returnNewsListData(List<NewsSummary> newsSummaries) {
        irc = mView.findViewById(R.id.irc);
        if (newsSummaries != null) {
            // The offset grows even when the page is empty; it stays the same only for a null
            // list.
            mListStartPage += 10;
            if (newListAdapter.getPageBean().isRefresh()) {
                irc.setRefreshing(false);
                newListAdapter.replaceAll(newsSummaries);
            } else {
                // On load-more, an empty page shows the end footer, while a non-empty one hides
                // the footer and appends the rows.
                if (newsSummaries.size() > 0) {
                    irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                    newListAdapter.addAll(newsSummaries);
                } else {
                    irc.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);

                }
            }
        }
        irc.setLoadMoreEnabled(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Lg.e(PageFragment.class,"onDestroyView");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Lg.e(PageFragment.class,"onDestroy");

    }

    @Override
    public int getLayout() {
        return R.layout.fragment_news_page;
    }
    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        // OkGo is set to read its cache when the network request fails, and the first page is
        // requested only if nothing is loaded yet. VisionListPresenter does not use the "news"
        // type in its URL.
        if(isVisible&&newListAdapter.getSize()<=0){
            OkGo.getInstance().init(App.getInstense())
                    .setCacheMode(CacheMode.REQUEST_FAILED_READ_CACHE);
            mListStartPage = 0;
            mPresenter.getNewsListDataRequest("news",mNewsId, mListStartPage,10);
        }
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // This uses the same empty-adapter guard as onFragmentVisibleChange, so whichever of the
        // two runs first makes the initial request.
        if(newListAdapter.getSize()<=0){
            OkGo.getInstance().init(App.getInstense())
                    .setCacheMode(CacheMode.REQUEST_FAILED_READ_CACHE);
            mListStartPage = 0;
            mPresenter.getNewsListDataRequest("news", mNewsId, mListStartPage,10);
        }
    }
    /**
     * Stores the category under "categorykey", the key initViews reads back.
     */
    public static VisionItemFragment newInstance(CategoriesBean extra){
        Bundle bundle = new Bundle();
        bundle.putSerializable("categorykey", extra);
        VisionItemFragment fragment = new VisionItemFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
