/*
 * Requests one page of summaries for a category by POSTing to a fixed URL built from catid and
 * start_index, then relays OkGo callbacks to the view. On start the view shows loading. A network
 * or cached success passes the list to returnNewsListData and then stops loading. An error shows
 * the HTTP status code as the error text and then stops loading.
 */
package com.veldavo.activity.ui.fragment.setting.presenter;

import com.veldavo.activity.R;
import com.veldavo.activity.entity.NewsSummary;
import com.veldavo.activity.model.bean.http.HttpResult;
import com.veldavo.activity.ui.contract.VisionContract;
import com.veldavo.activity.utils.Lg;
import com.veldavo.activity.utils.parse.NewsCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.ArrayList;
import java.util.List;

public class VisionListPresenter extends VisionContract.Presenter {
    @Override
    public void getNewsListDataRequest(String type,String id, int startPage, int num) {
        // Neither type nor num appears in the URL, and the page size stays at num=10. For example,
        // id "5" with startPage 20 ends the URL with catid=5&start_index=20.
        String url ="http://www.newsportal.example/index.php?m=phone&a=get_content_list&siteid=8&sourcesiteid=1&order=desc&num=10&catid="+id+"&start_index="+startPage;
        OkGo.<HttpResult<ArrayList<NewsSummary>>>post(url)
                .execute(new NewsCallback<HttpResult<ArrayList<NewsSummary>>>() {
                    @Override
                    public void onStart(Request<HttpResult<ArrayList<NewsSummary>>, ? extends Request> request) {
                        super.onStart(request);
                        mView.showLoading(mContext.getString(R.string.loading));

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onSuccess(Response<HttpResult<ArrayList<NewsSummary>>> response) {
                        // The data may be null; the fragment skips null lists but still re-enables
                        // load-more.
                        List<NewsSummary> newsSummaries = response.body().getData();
                        mView.returnNewsListData(newsSummaries);
                        mView.stopLoading();
                    }

                    @Override
                    public void onCacheSuccess(Response<HttpResult<ArrayList<NewsSummary>>> response) {
                        super.onCacheSuccess(response);
                        List<NewsSummary> newsSummaries = response.body().getData();
                        mView.returnNewsListData(newsSummaries);
                        mView.stopLoading();
                    }

                    @Override
                    public void onError(Response<HttpResult<ArrayList<NewsSummary>>> response) {
                        super.onError(response);
                        Lg.e(VisionListPresenter.class,"onError="+response.code());
                        // The numeric status code is turned into a string and becomes the text
                        // shown in the empty-list error tip.
                        mView.showErrorTip(""+response.code());
                        mView.stopLoading();
                    }
                });
    }
}
