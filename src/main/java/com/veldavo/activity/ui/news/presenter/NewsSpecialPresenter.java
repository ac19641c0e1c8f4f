/*
 * Fetches a special topic's index data from a caller-supplied URL and hands the parsed
 * SpecialIndexData to the view. NewsCallback converts the body to an HttpResult. Network and cache
 * successes both deliver its data as received, which may be null, and then stop the loading
 * indicator shown in onStart.
 */
package com.veldavo.activity.ui.news.presenter;

import com.veldavo.activity.R;
import com.veldavo.activity.entity.special.SpecialIndexData;
import com.veldavo.activity.model.bean.http.HttpResult;
import com.veldavo.activity.ui.contract.NewsSpecialContract;
import com.veldavo.activity.utils.Lg;
import com.veldavo.activity.utils.parse.NewsCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public class NewsSpecialPresenter extends NewsSpecialContract.Presenter {
    private boolean dataflag = false;
    @Override
    public void getNewsListDataRequest(String mUrl) {
        // mUrl is used as given, with no parameters added, so the caller builds the full query.
        OkGo.get(mUrl)
                .execute(new NewsCallback<HttpResult<SpecialIndexData>>() {

                    @Override
                    public void onSuccess(final Response<HttpResult<SpecialIndexData>> response) {
                        SpecialIndexData specialIndexData = response.body().getData();
                        mView.returnNewsListData(specialIndexData);
                        // 数据返回之后再清除
                        mView.stopLoading();
                    }

                    @Override
                    public void onCacheSuccess(final Response<HttpResult<SpecialIndexData>> response) {
                        super.onCacheSuccess(response);
                        SpecialIndexData specialIndexData = response.body().getData();
                        mView.returnNewsListData(specialIndexData);
                        // 数据返回之后再清除
                        mView.stopLoading();
                    }

                    @Override
                    public void onStart(Request<HttpResult<SpecialIndexData>, ? extends Request> request) {
                        super.onStart(request);
                        mView.showLoading(mContext.getString(R.string.loading));
                    }

                    @Override
                    public void onError(Response<HttpResult<SpecialIndexData>> response) {
                        super.onError(response);
                        // The view gets an empty error tip, and the exception and status code are
                        // only written to the log.
                        mView.showErrorTip("");
                        Lg.e(NewsSpecialPresenter.class, "onError" + response.getException());
                        Lg.e(NewsSpecialPresenter.class, "onError" + response.code());
                    }
                });
    }
}
