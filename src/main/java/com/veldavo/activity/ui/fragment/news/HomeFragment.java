/*
 * Shows a paged news list in a pull-to-refresh IRecyclerView and feeds presenter results into it.
 * Before each request the fragment sets the refresh flag on the adapter's page bean.
 * returnNewsListData and showErrorTip read that flag to decide whether to replace the list or
 * append to it. mListStartPage is the item offset sent with each request and grows by ten per
 * answer, and flagLoadMore lets only one load-more request run until an answer arrives. The
 * fragment also shows an update dialog built from a Version, records tapped items through
 * RealmHelper, and redraws its rows when a fontsetting broadcast arrives.
 */
package com.veldavo.activity.ui.fragment.news;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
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
import com.veldavo.activity.entity.Version;
import com.veldavo.activity.model.db.RealmHelper;
import com.veldavo.activity.ui.contract.NewsListHomeContract;
import com.veldavo.activity.ui.fragment.news.model.NewsListHomeModel;
import com.veldavo.activity.ui.fragment.news.presenter.NewsListHomePresenter;
import com.veldavo.activity.ui.news.adapter.NewListHomeAdapter;
import com.veldavo.activity.utils.PreUtils;
import com.veldavo.activity.utils.broadcast.BroadcastManager;
import com.veldavo.activity.utils.downapk.DownLoadService;
import com.veldavo.activity.utils.permission.help.PermissionHelper;
import com.veldavo.activity.utils.skip.SkipActivity;
import com.veldavo.activity.utils.wm.StatiUtil;
import com.jaydenxiao.common.commonutils.NetWorkUtils;
import com.jaydenxiao.common.commonwidget.LoadingTip1;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.calbedor.tasdk.entity.ObjectType;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */

public class HomeFragment extends BasePageFragment<NewsListHomePresenter, NewsListHomeModel> implements NewsListHomeContract.View, OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.loadedTip)
    LoadingTip1 loadedTip;

    @BindView(R.id.irc)
    IRecyclerView irc;
    /**
     * Built over datas in initViews; after that, rows are replaced or appended only through its
     * replaceAll and addAll.
     */
    private NewListHomeAdapter newListAdapter;
    private List<NewsSummary> datas = new ArrayList<>();
    private List<NewsSummary> datasBanner = new ArrayList<>();
    /**
     * Type argument for pull-to-refresh and load-more requests; the first-load paths pass the
     * literal "news" instead.
     */
    private String mNewsType;
    /**
     * Item offset for the next request. It is 0 for a fresh load and rises by 10, the page size,
     * for each non-null answer, so it reads 0, 10, 20 after two answers.
     */
    private int mListStartPage = 0;


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Calls through to super only when the bundle is non-null; a null bundle is ignored.
        if (outState != null) {
            super.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps this instance across configuration changes, so the list, the offset and the
        // load-more flag survive while the views are recreated.
        setRetainInstance(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initEventAndData() {

    }


    @Override
    public void initPresenter() {
        // Gives the presenter this view and the model; request results come back through the view
        // passed here.
        mPresenter.setVM(this, mModel);
    }

    private RealmHelper realmHelper;

    @Override
    public void initViews(android.view.View mView) {
        initBroadcast();

        realmHelper = new RealmHelper();
        irc = (IRecyclerView) mView.findViewById(R.id.irc);
        irc.setLayoutManager(new LinearLayoutManager(getContext()));

        // Both lists are cleared before the adapter wraps them, so rebuilding the views on a
        // retained instance starts from an empty list.
        datas.clear();
        datasBanner.clear();
        newListAdapter = new NewListHomeAdapter(getContext(), datas);
        newListAdapter.setOnclickListen(new NewListHomeAdapter.OnclickListen() {
            @Override
            public void setOnclick(android.view.View view, int position) {
                // The click position counts two rows ahead of the data items, so position 2 maps
                // to item 0. The item id must parse as an int, or parseInt throws
                // NumberFormatException.
                NewsSummary newsSummary = newListAdapter.get(position - 2);
                int listId = Integer.parseInt(newsSummary.getId());
                // Saves the id, then flags and redraws only that row, so it shows as read without
                // rebinding the whole list.
                realmHelper.insertNewsId(listId);
                newListAdapter.setReadState(position - 2, true);
                newListAdapter.notifyItemChanged(position - 2);
            }

            @Override
            public void setSkipOnclick(NewsSummary newsSummary) {
                // The checks run in this order and the first match wins: moduleid 2, moduleid 4, a
                // non-empty specialid, moduleid 3, modelid 3 or 24, and otherwise the plain detail
                // page. For example, an item with moduleid "3" and a specialid opens the old
                // special page, because specialid is tested first.
                if (newsSummary.getModuleid() != null && newsSummary.getModuleid().equals("2")) {
                    SkipActivity.goReadImageActivity(getActivity(), newsSummary);
                } else if (newsSummary.getModuleid() != null && newsSummary.getModuleid().equals("4")) {
                    SkipActivity.goWebviewActivity(getActivity(), newsSummary);
                } else if (!TextUtils.isEmpty(newsSummary.getSpecialid())) {
                    SkipActivity.goOldSpecialActivity(getActivity(), newsSummary);
                } else if (newsSummary.getModuleid() != null && newsSummary.getModuleid().equals("3")) {
                    SkipActivity.goNewSpecialActivity(getActivity(), newsSummary);
                } else if (newsSummary.getModelid() != null && newsSummary.getModelid().equals("3")) {
                    SkipActivity.goReadImageActivity(getActivity(), newsSummary);
                } else if (newsSummary.getModelid() != null && newsSummary.getModelid().equals("24")) {
                    SkipActivity.goWebviewActivity(getActivity(), newsSummary);
                } else {
                    SkipActivity.goNewsDetailActivity(getActivity(), newsSummary);
                }
            }
        });

        irc.setAdapter(newListAdapter);
        irc.setOnRefreshListener(this);
        irc.setOnLoadMoreListener(this);

    }


    @Override
    public void showLoading(String title) {
        // Only an empty list that is being refreshed gets the full-screen loading tip; when rows
        // are already shown, the tip is left alone.
        if (newListAdapter.getPageBean().isRefresh() && newListAdapter.getSize() <= 0)
            loadedTip.setLoadingTip(LoadingTip1.LoadStatus.loading);
    }


    @Override
    public void stopLoading() {
        if (loadedTip != null)
            loadedTip.setLoadingTip(LoadingTip1.LoadStatus.finish);
    }


    @Override
    public void showErrorTip(String msg) {
        // A failed refresh shows the error tip and message only over an empty list, so existing
        // rows stay visible, and it always ends the refresh spinner. A failed load-more sets the
        // footer to its error state instead.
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
        // Passes pageInfo to StatiUtil with code A0011; onLoadMore makes the same call with A0012.
        StatiUtil.openPageRefresh(pageInfo, "头条", "A0011", "新闻列表页", ObjectType.NewsType, "39");
        // The refresh flag and offset 0 are set before the request, so returnNewsListData replaces
        // the list instead of appending to it. The request asks for 10 items, the same step that
        // is added to mListStartPage.
        newListAdapter.getPageBean().setRefresh(true);
        mListStartPage = 0;
        irc.setRefreshing(true);
        mPresenter.getNewsListDataRequest(mNewsType, "23", mListStartPage, 10);
    }

    /**
     * Starts false, so load-more is ignored until the first answer arrives. returnNewsListData
     * sets it to true and onLoadMore sets it back to false when it sends a request, which allows
     * one load-more request at a time.
     */
    private boolean flagLoadMore = false;

    @Override
    public void onLoadMore(android.view.View loadMoreView) {
        if (flagLoadMore) {
            StatiUtil.openPageRefresh(pageInfo, "头条", "A0012", "新闻列表页", ObjectType.NewsType, "39");
            // Marks the request as an append, so the answer is added below the current rows, and
            // shows the footer's loading state while mListStartPage serves as the offset.
            newListAdapter.getPageBean().setRefresh(false);
            irc.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
            mPresenter.getNewsListDataRequest(mNewsType, "23", mListStartPage, 10);
            flagLoadMore = false;
        }
    }

    @Override
    public void returnNewsListData(List<NewsSummary> newsSummaries) {
        flagLoadMore = true;
        // Looks up the list again from mView, so the updates below go to the view currently held
        // there.
        irc = (IRecyclerView) mView.findViewById(R.id.irc);
        if (newsSummaries != null) {
            // The offset grows by 10 for every non-null answer, even an empty one. For example, a
            // refresh followed by one load-more leaves it at 20.
            mListStartPage = mListStartPage + 10;

            // A refresh replaces all rows, even with an empty result. A load-more appends a
            // non-empty result and hides the footer, while an empty result shows the end-of-list
            // footer.
            if (newListAdapter.getPageBean().isRefresh()) {
                irc.setRefreshing(false);
                newListAdapter.replaceAll(newsSummaries);
            } else if (newsSummaries.size() > 0) {
                irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                newListAdapter.addAll(newsSummaries);
            } else {
                irc.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
            }
        }
        // Load-more stays enabled after every answer, so a null answer changes no rows and no
        // offset but still allows the next request.
        irc.setLoadMoreEnabled(true);
    }

    @Override
    public void returnShowUpdate(Version mVersion) {
        //更新
        PreUtils.putString(getActivity(), "version_name", mVersion.getVersion());
        PreUtils.putString(getActivity(), "version_content", mVersion.getDescription());

        AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
        alert.setTitle("版本v" + mVersion.getVersion())
                .setMessage(mVersion.getDescription())
                .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The download service starts only after PermissionHelper reports storage
                        // permission as granted; the cancel button just dismisses the dialog.
                        final Intent service = new Intent(mContext, DownLoadService.class);
                        String downurl = "http://downloads.example/uploadfile/app.apk";
                        service.putExtra("downloadurl", downurl);
                        PermissionHelper.requestStorage(new PermissionHelper.OnPermissionGrantedListener() {
                            @Override
                            public void onPermissionGranted() {
                                mContext.startService(service);
                            }
                        });
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        alert.create().show();
    }

    private void getDownLoad(final Intent service) {
        PermissionListener listener = new PermissionListener() {
            @Override
            public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                mContext.startService(service);
            }

            @Override
            public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {

                Toast.makeText(mContext, "您没有允许权限，可能无法下载", Toast.LENGTH_SHORT).show();
            }
        };
        AndPermission.with(mContext)
                .requestCode(100)
                .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                .callback(listener)
                .start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters the fontsetting receiver added in initViews, so it stops notifying this
        // adapter once the view is gone; onDestroy repeats the same call.
        BroadcastManager.getInstance(getContext()).destroy("fontsetting");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BroadcastManager.getInstance(getContext()).destroy("fontsetting");
    }


    @Override
    public int getLayout() {
        return R.layout.fragment_news_page;
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        if (isVisible) {
            // Loads only while the list is empty, so returning to a page that already has rows
            // keeps them. REQUEST_FAILED_READ_CACHE makes OkGo fall back to a cached response when
            // the network request fails. The fragment then requests type "news" from offset 0 and
            // also checks the app version.
            if (newListAdapter.getSize() <= 0) {
                OkGo.getInstance().init(App.getInstense())
                        .setCacheMode(CacheMode.REQUEST_FAILED_READ_CACHE);
                mListStartPage = 0;
                mPresenter.getNewsListDataRequest("news", "23", mListStartPage, 10);
                mPresenter.getAppVersionCode();
            }
        }
    }

    @Override
    protected void lazyLoad() {
        // Same first-load path as onFragmentVisibleChange; both run only while the adapter is
        // empty.
        super.lazyLoad();
        //自动刷新
        if (newListAdapter.getSize() <= 0) {
            OkGo.getInstance().init(App.getInstense())
                    .setCacheMode(CacheMode.REQUEST_FAILED_READ_CACHE);
            mListStartPage = 0;
            mPresenter.getNewsListDataRequest("news", "23", mListStartPage, 10);
            mPresenter.getAppVersionCode();
        }
        // On Wi-Fi, writes the update preference once, and only while it is still empty.
        if (NetWorkUtils.isWifiConnected(getActivity())) {
            String update = PreUtils.getString(getActivity(), "update");
            if (TextUtils.isEmpty(update)) {
                PreUtils.putString(getActivity(), "update", "update");
            }
        }
    }

    /**
     * 广播,修改字体大小
     */
    private void initBroadcast() {
        // Any fontsetting broadcast rebinds every row, so a new font size shows without reloading
        // the data.
        BroadcastManager.getInstance(getContext()).
                addAction("fontsetting", new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        newListAdapter.notifyDataSetChanged();
                    }
                });
    }

    public static HomeFragment newInstance(CategoriesBean extra) {
        Bundle args = new Bundle();
        // Stores the category under the key categorykey in the fragment arguments, which the
        // framework keeps when it recreates the fragment.
        args.putSerializable("categorykey", extra);
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Stores what StatiUtil.openPageList returns in pageInfo each time the page resumes;
        // onRefresh and onLoadMore pass this pageInfo on.
        pageInfo = StatiUtil.openPageList(pageInfo, "头条", "A0010", "新闻列表页", ObjectType.NewsType, "39");
    }




}
