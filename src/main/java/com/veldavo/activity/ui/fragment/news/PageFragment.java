/*
 * Shows one news category as a list with pull-to-refresh and load-more, with a presenter doing the
 * fetching. The category comes in as a serialized argument from newInstance and gives the id sent
 * with every request. The first fetch starts from lazyLoad, or when the fragment becomes visible
 * while the list is empty. Every response comes back through returnNewsListData. It replaces the
 * list or appends a page, depending on the adapter page bean's refresh flag, which is set just
 * before each request. mListStartPage is the shared offset and grows by 10 per response;
 * flagLoadMore holds back load-more until a response has arrived.
 */
package com.veldavo.activity.ui.fragment.news;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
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
import com.veldavo.activity.utils.skip.SkipActivity;
import com.veldavo.activity.utils.wm.StatiUtil;
import com.jaydenxiao.common.commonwidget.LoadingTip1;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.calbedor.tasdk.entity.ObjectType;

import java.util.ArrayList;
import java.util.List;

public class PageFragment extends BasePageFragment<NewsListPresenter, NewsListModel> implements NewsListContract.View, OnRefreshListener, OnLoadMoreListener {


    @BindView(R.id.irc)
    IRecyclerView irc;
    @BindView(R.id.loadedTip)
    LoadingTip1 loadedTip;

    private NewListAdapter newListAdapter;
    /**
     * Backing list handed to the adapter in initViews; it is cleared there, so a retained instance
     * that rebuilds its view starts with an empty list.
     */
    private List<NewsSummary> datas = new ArrayList<>();
    private List<NewsSummary> datasBanner = new ArrayList<>();
    private CategoriesBean extra;

    private String mNewsId;
    private String mNewsType;
    /**
     * Offset of the next item to request, in steps of the page size 10: 0 for the first page, then
     * 10, 20 and so on; each refresh or first load resets it to 0.
     */
    private int mListStartPage=0;
    private int mBannerStartPage=0;
    private RealmHelper realmHelper;

    /**
     * initViews reads the category back under the same "categorykey" key, and onRefresh and
     * onResume dereference it, so a fragment built without this factory has a null extra.
     */
    public static PageFragment newInstance(CategoriesBean extra) {
        Bundle bundle  = new Bundle();
        bundle.putSerializable("categorykey", extra);
        PageFragment fragment = new PageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {//outState 不为空时才调用父类保存状态
        if (outState != null) {
            super.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {//新建 fragment 时保留实例，即配置发生改变（旋转屏幕）时，fragment 实例不会被销毁
        setRetainInstance(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initEventAndData() {

    }





    @Override
    public int getLayout() {

        return R.layout.fragment_news_page;
    }

    @Override
    public void initPresenter() {
        // Every mPresenter request in this class depends on this wiring of view and model.
        mPresenter.setVM(this,mModel);
    }




    @Override
    public void initViews(View mView) {
        initBroadcast();
        realmHelper = new RealmHelper();
        if (getArguments()!=null) {
            extra = (CategoriesBean) getArguments().getSerializable("categorykey");
            // The category id becomes mNewsId, the id sent with every list request.
            mNewsId = extra.getCatid() ;
        }


        irc = (IRecyclerView) mView.findViewById(R.id.irc);

        irc.setLayoutManager(new LinearLayoutManager(getContext()));
        datas.clear();datasBanner.clear();
        newListAdapter = new NewListAdapter(getContext(),datas);
        newListAdapter.setOnclickListen(new NewListAdapter.OnclickListen() {
            @Override
            public void setOnclick(View view, int position) {
                // The click position runs two rows ahead of the adapter's data index, so position
                // 2 maps to item 0; the id must parse as an int, or Integer.parseInt throws
                // NumberFormatException before the read state is stored.
                String  sid = newListAdapter.get(position-2).getId();
                realmHelper.insertNewsId(Integer.parseInt(sid));
                newListAdapter.setReadState(position-2,true);
                newListAdapter.notifyItemChanged(position-2);//加载局部刷新
            }

            @Override
            public void setSkipOnclick(NewsSummary newsSummary) {
                // Branches are tried in order and the first match wins: moduleid "2" and "4" come
                // before the specialid check, so an item with moduleid "3" and a non-empty
                // specialid opens the old special page; modelid is looked at only when no earlier
                // branch matched.
                if (newsSummary.getModuleid()!=null&&newsSummary.getModuleid().equals("2")){
                    /**
                     * 图集页面跳转
                     */
                    SkipActivity.goReadImageActivity(getActivity(),newsSummary);
                }else if (newsSummary.getModuleid()!=null&&newsSummary.getModuleid().equals("4")){
                    /**
                     * 网页页面
                     */
                    SkipActivity.goWebviewActivity(getActivity(),newsSummary);
                }else if (!TextUtils.isEmpty(newsSummary.getSpecialid())) {
                    /**
                     * 老专辑
                     */
                    SkipActivity.goOldSpecialActivity(getActivity(),newsSummary);
                }else if (newsSummary.getModuleid()!=null&&newsSummary.getModuleid().equals("3")) {
                    /**
                     * 新专辑
                     */
                    SkipActivity.goNewSpecialActivity(getActivity(),newsSummary);
                }else if (newsSummary.getModelid()!=null&&newsSummary.getModelid().equals("3")) {
                    /**
                     * 图集新闻页面
                     */
                    SkipActivity.goReadImageActivity(getActivity(),newsSummary);
                }else if (newsSummary.getModelid()!=null&&newsSummary.getModelid().equals("24")) {
                    SkipActivity.goWebviewActivity(getActivity(),newsSummary);
                }else{

                    /**
                     * 标准新闻页面
                     */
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
        // The full-page loading tip appears only for a refresh with an empty list; a refresh over
        // existing items shows only the pull-to-refresh header set in onRefresh.
        if (newListAdapter.getPageBean().isRefresh() && (newListAdapter.getSize()<=0)) {
            loadedTip.setLoadingTip(LoadingTip1.LoadStatus.loading);
        }
    }

    @Override
    public void stopLoading() {
        if (loadedTip!=null) {
            loadedTip.setLoadingTip(LoadingTip1.LoadStatus.finish);
        }
    }

    @Override
    public void showErrorTip(String msg) {

        // Failure follows the same refresh flag: a failed refresh always stops the spinner and
        // shows the message only when nothing is listed, while a failed page load marks the footer
        // as error.
        if (newListAdapter.getPageBean().isRefresh()) {
            if (newListAdapter.getSize()<=0) {
                loadedTip.setLoadingTip(LoadingTip1.LoadStatus.error);
                loadedTip.setTips(msg);
            }
            irc.setRefreshing(false);
        }else {
            irc.setLoadMoreStatus(LoadMoreFooterView.Status.ERROR);
        }

    }

    @Override
    public void onRefresh() {
        // Logs the refresh event with the current pageInfo before the offset goes back to the
        // first page.
        StatiUtil.openPageRefresh(pageInfo,extra.getCatname(), "A0011", "新闻列表页",ObjectType.NewsType,extra.getCatid());
        // The flag must be set before the request so returnNewsListData replaces the list instead
        // of appending.
        newListAdapter.getPageBean().setRefresh(true);
        mListStartPage = 0;
        irc.setRefreshing(true);
        mPresenter.getNewsListDataRequest(mNewsType,mNewsId,mListStartPage,10);
    }
    /**
     * Stays false until the first response arrives, so load-more before any data is ignored; each
     * accepted load-more clears it and returnNewsListData sets it again, so only one page request
     * is out at a time.
     */
    private  boolean flagLoadMore = false;
    @Override
    public void onLoadMore(View loadMoreView) {
        if (flagLoadMore) {//防止上拉加载更多多次调用服务器加载数据
            StatiUtil.openPageRefresh(pageInfo,extra.getCatname(), "A0012", "新闻列表页",ObjectType.NewsType,extra.getCatid());
            newListAdapter.getPageBean().setRefresh(false);
            irc.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
            mPresenter.getNewsListDataRequest(mNewsType,mNewsId,mListStartPage,10);
            flagLoadMore=false;
        }
    }

    @Override
    public void returnNewsListData(List<NewsSummary> newsSummaries) {
        flagLoadMore  = true;
        irc = (IRecyclerView) mView.findViewById(R.id.irc);
        if (newsSummaries!=null ) {
            // Grows by 10 for any non-null response, even an empty one: after the first page the
            // offset is 10, so the next load-more asks for items from 10 on.
            mListStartPage+=10;
            if (newListAdapter.getPageBean().isRefresh()){
                irc.setRefreshing(false);
                /**
                 * 首次进入请求网络数据,包括下拉刷新
                 */

                newListAdapter.replaceAll(newsSummaries);
            }else{
                /**
                 * 分页请求网络数据
                 */

                if (newsSummaries.size()>0){
                    // A non-empty page hides the footer and is appended after the current items.
                    irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                    newListAdapter.addAll(newsSummaries);
                }else {
                    // An empty page means there is nothing more to load, so the footer shows its
                    // end state.
                    irc.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
                }
            }

        }
        // Load-more is turned on again after every response, including a null list.
        irc.setLoadMoreEnabled(true);
    }

    @Override
    public void showEmptyView() {
        Toast.makeText(getActivity(), "还没有数据~", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Lg.e(PageFragment.class, "onDestroyView");
        // Removes the "fontsetting" receiver added in initBroadcast; onDestroy makes the same
        // call.
        BroadcastManager.getInstance(getContext()).destroy("fontsetting");


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Lg.e(PageFragment.class, "onDestroy");
        BroadcastManager.getInstance(getContext()).destroy("fontsetting");


    }



    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        if (isVisible && newListAdapter.getSize()<=0) {
            // Sets OkGo to fall back to its cached response when the network request fails, then
            // asks for the first page with the literal type "news". This runs only while the list
            // is empty, so going back to a filled tab does not reload it.
            OkGo.getInstance().init(App.getInstense()).setCacheMode(CacheMode.REQUEST_FAILED_READ_CACHE);
            mListStartPage=0;
            mPresenter.getNewsListDataRequest("news",mNewsId,mListStartPage,10);
        }
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Same empty-list first load as onFragmentVisibleChange, with the same cache fallback and
        // the same offset reset.
        if (newListAdapter.getSize()<=0) {
            OkGo.getInstance().init(App.getInstense()).setCacheMode(CacheMode.REQUEST_FAILED_READ_CACHE);
            mListStartPage=0;
            mPresenter.getNewsListDataRequest("news",mNewsId,mListStartPage,10);
        }
    }

    private void initBroadcast() {
        BroadcastManager.getInstance(getContext()).addAction("fontsetting", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A "fontsetting" broadcast rebinds every row so the list is drawn again with the
                // new setting.
                newListAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The pageInfo returned here is what onRefresh and onLoadMore later pass back to StatiUtil
        // for their refresh events.
        pageInfo = StatiUtil.openPageList(pageInfo,extra.getCatname(), "A0010", "新闻列表页",ObjectType.NewsType,extra.getCatid());

    }



}
