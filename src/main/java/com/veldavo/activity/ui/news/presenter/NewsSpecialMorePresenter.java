/*
 * Fetches one page of a special topic's content list, filtered by special id and type id, and
 * hands it to the view. Loading is shown at the start and stopped on network success, cached
 * success or error. Errors are only logged.
 */
package com.veldavo.activity.ui.news.presenter;

import com.veldavo.activity.R;
import com.veldavo.activity.entity.NewsSummary;
import com.veldavo.activity.model.bean.http.HttpResult;
import com.veldavo.activity.ui.contract.NewsSpecialMoreContract;
import com.veldavo.activity.utils.Lg;
import com.veldavo.activity.utils.parse.NewsCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.ArrayList;

public class NewsSpecialMorePresenter extends NewsSpecialMoreContract.Presenter {

    @Override
    public void getNewsListDataRequest(String specialid, String typeid, final int startPage, final int num) {
        // The page size is fixed at 10 and the order is descending. Example: specialid "5", typeid
        // "2" and startPage 10 give ...start_index=10&specialid=5&typeid=2, with the values
        // concatenated unencoded.
        String moreUrl = "http://www.newsportal.example/index.php?siteid=8&m=phone&a=get_special_content_list&sourcesiteid=1&&num=10&order=desc&" +
                "start_index="+ startPage +"&specialid="+ specialid +"&typeid="+ typeid;
        OkGo.get(moreUrl)
                .execute(new NewsCallback<HttpResult<ArrayList<NewsSummary>>>() {
                    @Override
                    public void onStart(Request<HttpResult<ArrayList<NewsSummary>>, ? extends Request> request) {
                        super.onStart(request);
                        mView.showLoading(mContext.getString(R.string.loading));
                    }

                    // The data list is passed on as received, so the view may get null when the
                    // body has none, and the cached path does the same.
                    @Override
                    public void onSuccess(final Response<HttpResult<ArrayList<NewsSummary>>> response) {
                        ((NewsSpecialMoreContract.View) mView).returnNewsListData(response.body().getData());
                        mView.stopLoading();
                    }

                    @Override
                    public void onCacheSuccess(Response<HttpResult<ArrayList<NewsSummary>>> response) {
                        super.onCacheSuccess(response);
                        ((NewsSpecialMoreContract.View) mView).returnNewsListData(response.body().getData());
                        mView.stopLoading();
                    }

                    @Override
                    public void onError(Response<HttpResult<ArrayList<NewsSummary>>> response) {
                        // No error tip is shown, and the failure is only logged before loading
                        // stops.
                        super.onError(response);
                        Lg.e(NewsSpecialMorePresenter.class, "onError");
                        mView.stopLoading();
                    }
                });

    }
}
