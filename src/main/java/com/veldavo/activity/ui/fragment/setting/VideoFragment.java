/*
 * Shows a paged list of news summaries for one category in an IRecyclerView that supports
 * pull-to-refresh and load-more, with data fetched through NewsListPresenter. initViews reads the
 * category id from the arguments and builds the adapter over datas. onRefresh and onLoadMore set
 * the adapter's page bean refresh flag before each request. The presenter callbacks (showLoading,
 * showErrorTip, returnNewsListData) read that flag to choose between replacing and appending items
 * and between the full-page tip and the footer. mListStartPage is shared by all the request paths.
 * The first load comes from lazyLoad or a visibility change, and only while the adapter is empty.
 * A "fontsetting" broadcast redraws the list.
 */
package com.veldavo.activity.ui.fragment.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Toast;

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
import com.veldavo.activity.model.db.RealmHelper;
import com.veldavo.activity.ui.contract.NewsListContract;
import com.veldavo.activity.ui.fragment.news.model.NewsListModel;
import com.veldavo.activity.ui.fragment.news.presenter.NewsListPresenter;
import com.veldavo.activity.ui.news.adapter.NewListAdapter;
import com.veldavo.activity.utils.Lg;
import com.veldavo.activity.utils.broadcast.BroadcastManager;
import com.jaydenxiao.common.commonwidget.LoadingTip;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;

import java.util.ArrayList;
import java.util.List;

public class VideoFragment  extends BasePageFragment<NewsListPresenter, NewsListModel> implements NewsListContract.View, OnRefreshListener,
        OnLoadMoreListener {
    /**
     * Passed to the adapter's constructor in initViews and cleared before that, so a re-created
     * view starts from an empty list.
     */
    private List<NewsSummary> datas = new ArrayList<>();
    private List<NewsSummary> datasBanner = new ArrayList<>();
    private String mNewsId;
    private String mNewsType;
    private NewListAdapter newListAdapter;
    private RealmHelper realmHelper;
    /**
     * Category read from the arguments; its catid becomes mNewsId for every request.
     */
    private CategoriesBean extra;
    /**
     * 列表与轮播的起始页
     */
    private int mListStartPage = 1, mBannerStartPage = 0;
    @BindView(R.id.irc)
    IRecyclerView irc;
    @BindView(R.id.loadedTip)
    LoadingTip loadedTip;

    public static VideoFragment newInstance(CategoriesBean CategoriesBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("categorykey", CategoriesBean);
        VideoFragment fragment = new VideoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The super call is made only when a Bundle is actually supplied.
        if (outState != null) {
            super.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Because the instance is retained, fields such as the adapter, the lists and
        // mListStartPage outlive an activity recreation.
        setRetainInstance(true);//表明Fragment具有了特殊的生命特性,解决Fragment重复创建
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    public void initPresenter() {
        //绑定本地model业务处理类
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initViews(View mView) {
        initBroadcast();
        realmHelper = new RealmHelper();
        //读取栏目参数
        if (getArguments() != null) {
            extra = (CategoriesBean) getArguments().getSerializable("categorykey");
            mNewsId = extra.getCatid();
        }
        irc = (IRecyclerView) mView.findViewById(R.id.irc);
        irc.setLayoutManager(new LinearLayoutManager(getContext()));
        datas.clear();
        datasBanner.clear();
        newListAdapter = new NewListAdapter(getContext(), datas);
        newListAdapter.setOnclickListen(new NewListAdapter.OnclickListen() {
            @Override
            public void setOnclick(View view, int position) {
                //添加新闻ID,标题已读信息
                int listId = Integer.parseInt(newListAdapter.get(position-2).getId());
                // The read id is stored in Realm, and then the row is redrawn in its read state.
                realmHelper.insertNewsId(listId);
                newListAdapter.setReadState(position-2,true);
                newListAdapter.notifyItemChanged(position-2);
            }

            @Override
            public void setSkipOnclick(NewsSummary newsSummary) {

            }
        });
        irc.setAdapter(newListAdapter);
        irc.setOnRefreshListener(this);
        irc.setOnLoadMoreListener(this);
    }

    @Override
    public void showLoading(String title) {
        // The full-page loading tip shows only for a refresh of an empty list; load-more relies on
        // the footer instead.
        if (newListAdapter.getPageBean().isRefresh() && newListAdapter.getSize() <= 0) {
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);
        }
    }

    @Override
    public void stopLoading() {
        // Guarded because the presenter may report completion after the view and its bound tip are
        // gone.
        if (loadedTip != null) {
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
        }
    }

    @Override
    public void showErrorTip(String msg) {
        // On refresh the error tip replaces the list only when no items are shown, so existing
        // items stay visible; a load-more failure only marks the footer.
        if (newListAdapter.getPageBean().isRefresh()) {
            if (newListAdapter.getSize() <= 0) {
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
                loadedTip.setTips(msg);
            }
            irc.setRefreshing(false);
        } else {
            irc.setLoadMoreStatus(LoadMoreFooterView.Status.ERROR);
        }
    }

    @Override
    public void onRefresh() {
        // The flag must be set before the request, because returnNewsListData and showErrorTip
        // read it to decide how to apply the result.
        newListAdapter.getPageBean().setRefresh(true);
        // A refresh always starts again from 1.
        mListStartPage = 1;
        irc.setRefreshing(true);
        mPresenter.getNewsListDataRequest(mNewsType, mNewsId, mListStartPage, 10);
    }

    @Override
    public void onLoadMore(View loadMoreView) {
        newListAdapter.getPageBean().setRefresh(false);
        irc.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
        // Load-more reuses the current value, which the last successful response has already
        // advanced.
        mPresenter.getNewsListDataRequest(mNewsType, mNewsId, mListStartPage, 10);
    }

    @Override
    public void returnNewsListData(List<NewsSummary> newsSummaries) {
        // irc is looked up again from mView before use.
        irc = (IRecyclerView) mView.findViewById(R.id.irc);
        // A null list leaves the counter, the list and the indicators unchanged.
        if (newsSummaries != null) {
            // The counter moves by 10 for each non-null response: a refresh requests 1 and sets it
            // to 11, then the next load-more requests 11 and sets it to 21.
            mListStartPage += 10;
            if (newListAdapter.getPageBean().isRefresh()) {
                irc.setRefreshing(false);
                // A refresh replaces all items, even with an empty result.
                newListAdapter.replaceAll(newsSummaries);
            } else {
                if (newsSummaries.size() > 0) {
                    irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                    newListAdapter.addAll(newsSummaries);
                } else {
                    // An empty load-more result shows the end footer and leaves the items
                    // unchanged.
                    irc.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Lg.e(VideoFragment.class,"onDestroyView");
        // Removes the "fontsetting" receiver registered in initViews; onDestroy removes it again
        // by the same name.
        BroadcastManager.getInstance(getContext()).destroy("fontsetting");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Lg.e(VideoFragment.class,"onDestroy");
        BroadcastManager.getInstance(getContext()).destroy("fontsetting");
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_news_page;
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible)
    {
        // OkGo's global cache mode is set to try the network and read the cache only when the
        // request fails. The counter is then reset, and the list loads with type "news".
        if (isVisible && newListAdapter.getSize() <= 0)//增加过滤：如果详情退出后，是否重新加载数据
        {
            OkGo.getInstance().init(App.getInstense())
                    .setCacheMode(CacheMode.REQUEST_FAILED_READ_CACHE);
            mListStartPage = 1;
            mPresenter.getNewsListDataRequest("news", mNewsId, mListStartPage, 10);
        }
    }
    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Same guard and request as onFragmentVisibleChange, so a fragment that already shows
        // items does not reload.
        if (newListAdapter.getSize() <= 0)//增加过滤：如果详情退出后，是否重新加载数据
        {
            OkGo.getInstance().init(App.getInstense())
                    .setCacheMode(CacheMode.REQUEST_FAILED_READ_CACHE);
            mListStartPage = 1;
            mPresenter.getNewsListDataRequest("news", mNewsId, mListStartPage, 10);
        }

    }
    private void initBroadcast() {
        BroadcastManager.getInstance(getContext()).addAction("fontsetting", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Every row is rebound so that the current setting applies to the visible items.
                newListAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void showEmptyView() {
        // Tells the user there is no data yet and switches the tip to the empty state.
        Toast.makeText(getActivity(), "还没有数据~", Toast.LENGTH_SHORT).show();
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
    }
}
