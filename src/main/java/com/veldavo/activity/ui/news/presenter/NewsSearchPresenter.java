/*
 * Runs a keyword search with OkGo and passes the resulting page of news summaries to the view.
 * Loading is shown at the start and stopped on network success, cached success and error. Errors
 * are only logged, with no tip shown.
 */
package com.veldavo.activity.ui.news.presenter;

import android.net.Uri;

import com.veldavo.activity.R;
import com.veldavo.activity.entity.NewsSummary;
import com.veldavo.activity.model.bean.http.HttpResult;
import com.veldavo.activity.ui.contract.NewsSearchContract;
import com.veldavo.activity.utils.Lg;
import com.veldavo.activity.utils.parse.NewsCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.ArrayList;

public class NewsSearchPresenter extends NewsSearchContract.Presenter {


    @Override
    public void getNewsListDataRequest(String type, String keyword, final int startPage, final int num) {
        // Uri.encode percent-encodes the keyword, and the page size is fixed at 10 in the URL.
        // Example: keyword "a b" and startPage 10 give ...num=10&start_index=10&keyword=a%20b.
        String searchUrl = "http://www.newsportal.example/index.php?m=phone&a=search&siteid=8&sourcesiteid=1&search_type=1&num=10&" +
                "start_index="+ startPage +"&keyword="+ Uri.encode(keyword);

        OkGo.<HttpResult<ArrayList<NewsSummary>>>get(searchUrl)
                .execute(new NewsCallback<HttpResult<ArrayList<NewsSummary>>>() {
                    @Override
                    public void onStart(Request<HttpResult<ArrayList<NewsSummary>>, ? extends Request> request) {
                        super.onStart(request);
                        mView.showLoading(mContext.getString(R.string.loading));
                    }

                    // The data list is passed on as received, so the view may get null when the
                    // body carries no data.
                    @Override
                    public void onSuccess(final Response<HttpResult<ArrayList<NewsSummary>>> response) {

                        ((NewsSearchContract.View) mView).returnNewsListData(response.body().getData());
                        mView.stopLoading();
                    }

                    @Override
                    public void onCacheSuccess(Response<HttpResult<ArrayList<NewsSummary>>> response) {
                        super.onCacheSuccess(response);
                        ((NewsSearchContract.View) mView).returnNewsListData(response.body().getData());
                        mView.stopLoading();
                    }

                    @Override
                    public void onError(Response<HttpResult<ArrayList<NewsSummary>>> response) {
                        super.onError(response);
                        Lg.e(NewsSearchPresenter.class, "onError");
                        mView.stopLoading();
                    }
                });
    }
}
