/*
 * Loads one page of a category's news summaries with OkGo and delivers them to the view.
 * NewsCallback turns the response into an HttpResult whose data is the list. The network and cache
 * callbacks both stamp each item with the requested category id and with its read state looked up
 * in Realm, then pass the list to the view and end the loading indicator. The view and context are
 * inherited from the contract presenter and must be attached before a request is made.
 */
package com.veldavo.activity.ui.news.presenter;

import com.veldavo.activity.R;
import com.veldavo.activity.entity.NewsSummary;
import com.veldavo.activity.model.bean.http.HttpResult;
import com.veldavo.activity.model.db.RealmHelper;
import com.veldavo.activity.ui.contract.NewsCommentContract;
import com.veldavo.activity.utils.parse.NewsCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.ArrayList;
import java.util.List;

public class NewsCommentPresenter extends NewsCommentContract.Presenter {
    /**
     * Each request sets this and its callbacks read it, so overlapping requests all tag their
     * items with the id of the most recent call.
     */
    private String cat_id;
    private boolean dataflag = false;
    @Override
    public void getNewsListDataRequest(String type, String id, final int startPage, int num) {
        // A new helper is made for each request, and the callbacks capture it to look up each
        // item's id for its read state.
        final RealmHelper realmHelper = new RealmHelper();
        cat_id = id;
        // Example: id "12", startPage 20 and num 10 give ...&catid=12&start_index=20&num=10, with
        // the values concatenated without URL encoding.
        String newsUrl = "http://www.newsportal.example/index.php?siteid=8&m=phone&a=get_content_list&siteid=8&sourcesiteid=1&&order=asc&catid="+ id +"&start_index="+ startPage +"&num="+ num;
        OkGo.get(newsUrl)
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
                    public void onSuccess(final Response<HttpResult<ArrayList<NewsSummary>>> response) {
                        // A null data list becomes an empty one, so the view still receives a
                        // result and the loading indicator is still stopped.
                        List<NewsSummary> result = response.body().getData();
                        if (result == null) {
                            result = new ArrayList<NewsSummary>();
                        }
                        for (int i=0;i<result.size();i++){
                            result.get(i).setCatid(cat_id);
                            // Item ids arrive as strings, and an id that is not a decimal int
                            // makes parseInt throw NumberFormatException before the list is
                            // delivered.
                            int id = Integer.parseInt(result.get(i).getId());
                            boolean flag = realmHelper.queryNewsId(id);
                            result.get(i).setReadState(flag);
                        }
                        ((NewsCommentContract.View) mView).returnNewsListData(result);
                        // 数据返回之后再清除
                        mView.stopLoading();
                    }

                    @Override
                    public void onCacheSuccess(final Response<HttpResult<ArrayList<NewsSummary>>> response) {
                        super.onCacheSuccess(response);
                        // A null data list sets dataflag and is replaced by an empty list, so a
                        // cached body without data returns no items.
                        ArrayList<NewsSummary> result = response.body().getData();
                        if (result == null) {
                            dataflag = true;
                            result = new ArrayList<NewsSummary>();
                        }
                        for (int i=0;i<result.size();i++){
                            result.get(i).setCatid(cat_id);
                            boolean flag = realmHelper.queryNewsId(Integer.parseInt(result.get(i).getId()));
                            result.get(i).setReadState(flag);
                        }
                        ((NewsCommentContract.View) mView).returnNewsListData(result);
                        // 数据返回之后再清除
                        mView.stopLoading();
                    }

                    @Override
                    public void onError(Response<HttpResult<ArrayList<NewsSummary>>> response) {
                        super.onError(response);
                        // The HTTP status code as text, for example "404", is the only error
                        // detail shown.
                        mView.showErrorTip(response.code() + "");
                        mView.stopLoading();
                    }
                });
    }
}
