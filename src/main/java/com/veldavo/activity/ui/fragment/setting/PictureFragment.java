/*
 * Shows a category's items in a pull-to-refresh list that loads 10 at a time, and opens a detail
 * screen chosen from each item's moduleid or modelid. The category id from the arguments goes into
 * every presenter request. The first page is fetched when the page becomes visible while the
 * adapter is empty, pull-to-refresh fetches again from offset 0, and reaching the end asks for the
 * next 10. The presenter answers through returnNewsListData or showErrorTip, and the adapter's
 * page bean tells whether that answer belongs to a refresh or a load-more.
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
import com.veldavo.activity.ui.fragment.setting.model.VisionListModel;
import com.veldavo.activity.ui.fragment.setting.presenter.VisionListPresenter;
import com.veldavo.activity.ui.setting.adapter.VisionAdapter;
import com.veldavo.activity.utils.skip.SkipActivity;
import com.veldavo.activity.utils.wm.StatiUtil;
import com.jaydenxiao.common.commonwidget.LoadingTip1;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：视觉页面
 */
public class PictureFragment extends BasePageFragment<VisionListPresenter, VisionListModel> implements
        VisionContract.View, OnRefreshListener, OnLoadMoreListener {
    /**
     * Backing list handed to the adapter; initViews empties it before building a new adapter
     * around it.
     */
    private VisionAdapter newListAdapter;
    private List<NewsSummary> datas = new ArrayList<>();
    @BindView(R.id.irc)
    IRecyclerView irc;
    @BindView(R.id.loadedTip)
    LoadingTip1 loadedTip;
    /**
     * Offset sent as the start of each request, not a page number: it begins at 0 and grows by 10
     * per non-null response, so the third request asks from 20.
     */
    private   int mListStartPage = 0;


    private CategoriesBean extra;
    private String mNewsId;
    /**
     * Set true by each response and false when a load-more is sent, so end-of-list events are
     * ignored before the first answer and while a load-more is pending; an error response leaves
     * it false.
     */
    private boolean flagLoadMore = false;

    public static PictureFragment newInstance(CategoriesBean categoriesBean) {
        Bundle args = new Bundle();
        args.putSerializable("categorykey", categoriesBean);
        PictureFragment fragment = new PictureFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // super is only called with a non-null bundle.
        if (outState != null) {
            super.onSaveInstanceState(outState);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Retains the fragment object, with datas and mListStartPage, across configuration changes
        // while its views are rebuilt.
        setRetainInstance(true);
        super.onCreate(savedInstanceState);

    }


    @Override
    protected void initEventAndData() {

    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initViews(View mView) {
        // Without arguments, extra and mNewsId stay null and requests go out with a null category
        // id.
        if (getArguments() != null) {
            extra = (CategoriesBean) getArguments().getSerializable("categorykey");
            mNewsId = extra.getCatid();
        }
        irc = (IRecyclerView) mView.findViewById(R.id.irc);
        irc.setLayoutManager(new LinearLayoutManager(getContext()));

        // Clearing first means a rebuilt view starts with an empty adapter, so the visibility
        // check fetches the first page again.
        datas.clear();
        newListAdapter = new VisionAdapter(getContext(), datas);
        newListAdapter.setOnclickListen(new VisionAdapter.OnclickListen() {
            @Override
            public void setOnclick(View view, int position) {

            }

            @Override
            public void setSkipOnclick(NewsSummary news) {
                // moduleid is checked before modelid, so an item with moduleid 4 and modelid 3
                // opens the web view rather than the image reader; an item matching neither falls
                // back to the news detail screen.
                if (news.getModuleid() != null && news.getModuleid().equals("2")) {
                    SkipActivity.goReadImageActivity(getActivity(), news);
                } else if (news.getModuleid() != null && news.getModuleid().equals("4")) {
                    SkipActivity.goWebviewActivity(getActivity(), news);
                } else if (news.getModuleid() != null && news.getModuleid().equals("3")) {
                    SkipActivity.goNewSpecialActivity(getActivity(), news);
                } else if (news.getModelid() != null && news.getModelid().equals("3")) {

                    SkipActivity.goReadImageActivity(getActivity(), news);
                } else if (news.getModelid() != null && news.getModelid().equals("24")) {
                    SkipActivity.goWebviewActivity(getActivity(), news);
                } else {
                    SkipActivity.goNewsDetailActivity(getActivity(), news);
                }
            }
        });

        // This fragment handles both refresh and load-more itself.
        irc.setAdapter(newListAdapter);
        irc.setOnRefreshListener(this);
        irc.setOnLoadMoreListener(this);
    }


    @Override
    public void showLoading(String title) {
        // The full-page loading tip appears only for a refresh of an empty list; a refresh over
        // existing items or a load-more relies on the list's own indicators.
        if (newListAdapter.getPageBean().isRefresh()) {
            if (newListAdapter.getSize() <= 0) {
                loadedTip.setLoadingTip(LoadingTip1.LoadStatus.loading);
            }
        }
    }


    @Override
    public void stopLoading() {
        // loadedTip is null once the binding is cleared, so a late call does nothing.
        if (loadedTip != null) {
            loadedTip.setLoadingTip(LoadingTip1.LoadStatus.finish);
        }
    }

    @Override
    public void showErrorTip(String msg) {
        // A refresh error shows the error tip and message only over an empty list, and it always
        // stops the refresh spinner; a load-more error puts the footer into its error state.
        if (newListAdapter.getPageBean().isRefresh()) {
            if (newListAdapter.getSize() <= 0) {
                loadedTip.setLoadingTip(LoadingTip1.LoadStatus.error);
                loadedTip.setTips(msg);
            }
            irc.setRefreshing(false);
        } else {
            irc.setLoadMoreStatus(LoadMoreFooterView.Status.ERROR);
        }

    }

    @Override
    public void onRefresh() {
        // Marks the next answer as a refresh so returnNewsListData replaces the list, and restarts
        // the offset at 0; this request passes an empty first argument where the first load passes
        // "news".
        newListAdapter.getPageBean().setRefresh(true);
        mListStartPage = 0;
        irc.setRefreshing(true);
        mPresenter.getNewsListDataRequest("", mNewsId, mListStartPage, 10);
    }

    @Override
    public void onLoadMore(View loadMoreView) {
        // Ignored until the previous response has arrived; cleared right after sending so repeated
        // end-of-list callbacks do not send duplicate requests.
        if (flagLoadMore) {
            newListAdapter.getPageBean().setRefresh(false);
            irc.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
            mPresenter.getNewsListDataRequest("", mNewsId, mListStartPage, 10);
            flagLoadMore = false;
        }
    }

    @Override
    public void returnNewsListData(List<NewsSummary> newsSummaries) {
        // Reopened before the null check, so even a null response allows another load-more.
        flagLoadMore = true;
        if (newsSummaries != null) {
            // Advances by 10 however many items came back; for example, two load-mores after the
            // first page ask from 10 and then from 20.
            mListStartPage += 10;
            if (newListAdapter.getPageBean().isRefresh()) {
                irc.setRefreshing(false);
                newListAdapter.replaceAll(newsSummaries);
            } else {
                // An empty load-more answer shows the end footer, but mListStartPage has already
                // moved on by 10.
                if (newsSummaries.size() > 0) {
                    irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                    newListAdapter.addAll(newsSummaries);
                } else {
                    irc.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
                }
            }

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public int getLayout() {
        return R.layout.fragment_news_page;
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        if (isVisible) {
            if (newListAdapter.getSize() <= 0) {
                // Makes OkGo fall back to its cache when the network request fails; lazyLoad sets
                // the same mode before its first load.
                OkGo.getInstance().init(App.getInstense()).setCacheMode(CacheMode.REQUEST_FAILED_READ_CACHE);
                mListStartPage = 0;
                mPresenter.getNewsListDataRequest("news", mNewsId, mListStartPage, 10);
            }
        }
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // The same guarded first load as onFragmentVisibleChange; it runs only while the adapter
        // holds no items.
        if (newListAdapter.getSize() <= 0) {
            OkGo.getInstance().init(App.getInstense()).setCacheMode(CacheMode.REQUEST_FAILED_READ_CACHE);
            mListStartPage = 0;
            mPresenter.getNewsListDataRequest("news", mNewsId, mListStartPage, 10);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the page view with the category bean as context.
        pageInfo = StatiUtil.openPage(pageInfo, extra, null, "A0010", "视觉页面");
    }
}
