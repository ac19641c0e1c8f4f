/*
 * Lets the user search news by keyword and pages through the results in a list that loads more as
 * it scrolls. A search click resets the start offset, marks the adapter's page bean as a refresh
 * and asks the presenter for the first ten items; reaching the list end marks it as load-more and
 * requests the next ten from the current offset. The presenter answers through returnNewsListData,
 * which replaces or appends rows according to that refresh flag, and through the loading, empty
 * and error callbacks that drive the LoadingTip and the list footer. Searches and page opens are
 * reported through StatiUtil.
 */
package com.veldavo.activity.ui.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.widget.LoadMoreFooterView;
import com.veldavo.activity.R;
import com.veldavo.activity.base.BaseActivity;
import com.veldavo.activity.base.appmanager.AppManager;
import com.veldavo.activity.entity.NewsSummary;
import com.veldavo.activity.ui.contract.NewsSearchContract;
import com.veldavo.activity.ui.news.adapter.NewsSearchAdapter;
import com.veldavo.activity.ui.news.model.NewsSearchModel;
import com.veldavo.activity.ui.news.presenter.NewsSearchPresenter;
import com.veldavo.activity.utils.wm.StatiUtil;
import com.jaydenxiao.common.commonwidget.LoadingTip;
import com.calbedor.tasdk.entity.ObjectType;

import java.util.ArrayList;
import java.util.List;

public class SearchNewsActivity extends BaseActivity<NewsSearchPresenter, NewsSearchModel> implements NewsSearchContract.View, OnLoadMoreListener {
    @BindView(R.id.rlback)
    RelativeLayout mRlback;
    @BindView(R.id.centerTitle_ohter)
    TextView mCenterTitleOhter;
    @BindView(R.id.search_click)
    RelativeLayout mSearchClick;
    @BindView(R.id.bar_layout)
    RelativeLayout mBarLayout;
    @BindView(R.id.irc)
    IRecyclerView irc;
    @BindView(R.id.loadedTip)
    LoadingTip loadedTip;
    @BindView(R.id.search_edit)
    EditText mSearchEdit;
    @BindView(R.id.searchclick)
    Button mSearchclick;
    private List<NewsSummary> datas = new ArrayList<NewsSummary>();
    private NewsSearchAdapter newListAdapter;
    /**
     * This is a start offset rather than a page number. It begins at 0 and grows by 10 for each
     * non-null result, so requests go out as 0, 10, 20 and so on, ten items each.
     */
    private int mListStartPage = 0;
    private String keyWord;
    private String mNewsType;
    private String mNewsId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayout() {
        return R.layout.act_news_search;
    }

    public static void startAction(Context context) {
        Intent intent = new Intent(context, SearchNewsActivity.class);
        context.startActivity(intent);
    }

    /**
     * Shows the full-screen loading tip only while the list is empty, so a load-more over existing
     * rows keeps them visible.
     */
    public void showLoading(String title) {
        if (newListAdapter.getSize() <= 0) {
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);
        }
    }

    /**
     * The null check covers calls that arrive after unbind has cleared loadedTip.
     */
    public void stopLoading() {
        if (loadedTip != null) {
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
        }
    }

    /**
     * The refresh flag set before the request decides where the error shows: a refresh with no
     * rows puts the message in the tip and stops the refresh spinner, while a load-more marks the
     * footer as ERROR.
     */
    public void showErrorTip(String msg) {
        if (newListAdapter.getPageBean().isRefresh()) {//刷新
            if (newListAdapter.getSize() <= 0) {
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
                loadedTip.setTips(msg);
            }
            irc.setRefreshing(false);
        } else {
            //加载更多
            irc.setLoadMoreStatus(LoadMoreFooterView.Status.ERROR);
        }
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        mRlback.setVisibility(View.VISIBLE);
        mCenterTitleOhter.setText("搜索");
        irc.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is handed this same list, so it starts empty.
        datas.clear();
        newListAdapter = new NewsSearchAdapter(this, datas);
        // Row clicks reach this listener but trigger no action.
        newListAdapter.setOnclickListen(new NewsSearchAdapter.OnclickListen() {
            @Override
            public void setOnclick(View view, int position) {

            }
        });
        irc.setAdapter(newListAdapter);
        // Scrolling to the list end calls onLoadMore below.
        irc.setOnLoadMoreListener(this);
    }


    @Override
    public void returnNewsListData(List<NewsSummary> newsSummaries) {
        // A null result changes nothing, not even the offset; a non-null one advances the offset
        // by 10 even when it is empty.
        if (newsSummaries != null) {
            mListStartPage += 10;
            if (newListAdapter.getPageBean().isRefresh()) {
                irc.setRefreshing(false);
                newListAdapter.replaceAll(newsSummaries);

            } else {
                //上拉加载
                if (newsSummaries.size() > 0) {//有数据
                    irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                    newListAdapter.addAll(newsSummaries);
                } else {//没有数据了
                    // An empty load-more page ends paging: the footer shows THE_END and load-more
                    // stays off until a new search enables it again.
                    irc.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
                    irc.setLoadMoreEnabled(false);
                }
            }
        }

    }

    @Override
    public void showEmptyView() {
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
    }


    @OnClick({R.id.rlback, R.id.searchclick, R.id.loadedTip, R.id.search_click})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlback:
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.searchclick:
                // The keyword is trimmed, so whitespace-only input counts as empty and stops here
                // with a toast.
                keyWord = mSearchEdit.getText().toString().trim();
                if (TextUtils.isEmpty(keyWord)) {
                    showShortToast("请输入搜索词!");
                    return;
                }
                StatiUtil.searchwithKeyword(pageInfo, "A0013", "新闻搜索页", keyWord);
                // a new keyword starts again from the first page and replaces the list
                mListStartPage = 0;
                newListAdapter.getPageBean().setRefresh(true);
                irc.setLoadMoreEnabled(true);
                // Requests type "news" from offset 0 with ten items; the result comes back through
                // returnNewsListData and replaces the list.
                mPresenter.getNewsListDataRequest("news", keyWord, mListStartPage, 10);
                break;
            // The tip and the search_click view are bound for clicks but do nothing here.
            case R.id.loadedTip:
                break;
            case R.id.search_click:
                break;
        }
    }

    @Override
    public void onLoadMore(View loadMoreView) {
        // Marks the request as load-more before it goes out, so returnNewsListData and
        // showErrorTip take their append and footer branches; it reuses the last searched keyWord
        // and the current offset, e.g. after two results it asks from offset 20.
        newListAdapter.getPageBean().setRefresh(false);
        irc.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
        mPresenter.getNewsListDataRequest(mNewsType, keyWord, mListStartPage, 10);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the search page as opened on every resume, with no news item attached.
        pageInfo = StatiUtil.openPage(pageInfo, null, "A0010", "新闻搜索页", ObjectType.NewsType, null);
    }

}
