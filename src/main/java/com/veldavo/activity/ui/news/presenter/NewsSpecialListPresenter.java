/*
 * Loads one page of a special topic's news summaries by category, tags each with the category id
 * and its Realm read state, and delivers the page to the view. The network and cache callbacks do
 * the same work, and on the first page each also puts an empty NewsSummary at the front of the
 * list. Loading starts in onStart and stops after delivery or after an error tip.
 */
package com.veldavo.activity.ui.news.presenter;

import com.veldavo.activity.R;
import com.veldavo.activity.entity.NewsSummary;
import com.veldavo.activity.model.bean.http.HttpResult;
import com.veldavo.activity.model.db.RealmHelper;
import com.veldavo.activity.ui.contract.NewsSpecialListContract;
import com.veldavo.activity.utils.parse.NewsCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.ArrayList;
import java.util.List;

public class NewsSpecialListPresenter extends NewsSpecialListContract.Presenter {
    /**
     * Each request writes this and its callbacks read it, so overlapping requests tag their items
     * with the latest id.
     */
    private String cat_id;
    private boolean dataflag = false;
    @Override
    public void getNewsListDataRequest(String type, String id, final int startPage, int num) {
        // Created for each request and captured by the callbacks for read-state lookups by item
        // id.
        final RealmHelper realmHelper = new RealmHelper();
        cat_id = id;
        // Example: id "7", startPage 0 and num 10 give ...&catid=7&start_index=0&num=10, with the
        // values concatenated unencoded.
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
                        // A null data list is replaced by an empty one, so the view is still
                        // called and loading still stops.
                        List<NewsSummary> result = response.body().getData();
                        if (result == null) {
                            result = new ArrayList<>();
                        }
                        for (int i=0;i<result.size();i++){
                            result.get(i).setCatid(cat_id);
                            // Ids are strings parsed as int, and a non-numeric id throws
                            // NumberFormatException before delivery.
                            int id = Integer.parseInt(result.get(i).getId());
                            boolean flag = realmHelper.queryNewsId(id);
                            result.get(i).setReadState(flag);
                        }
                        // Only on the first page, an empty NewsSummary goes to index 0, so 10
                        // fetched items reach the view as 11 and an empty page as 1. Later pages
                        // are delivered unchanged.
                        if(startPage == 0){
                            NewsSummary newsSummary = new NewsSummary();
                            result.add(0,newsSummary);
                            ((NewsSpecialListContract.View) mView).returnNewsListData(result);
                            // 数据返回之后再清除
                            mView.stopLoading();
                        }else {
                            ((NewsSpecialListContract.View) mView).returnNewsListData(result);
                            // 数据返回之后再清除
                            mView.stopLoading();
                        }
                    }

                    @Override
                    public void onCacheSuccess(final Response<HttpResult<ArrayList<NewsSummary>>> response) {
                        super.onCacheSuccess(response);
                        ArrayList<NewsSummary> result = response.body().getData();
                        if (result == null) {
                            dataflag = true;
                            result = new ArrayList<>();
                        }
                        // If the cached data is null, dataflag is set and an empty list
                        // is delivered instead.
                        for (int i=0;i<result.size();i++){
                            result.get(i).setCatid(cat_id);
                            boolean flag = realmHelper.queryNewsId(Integer.parseInt(result.get(i).getId()));
                            result.get(i).setReadState(flag);
                        }
                        // The same first-page insert as the network path, applied to cached data.
                        if(startPage == 0){
                            NewsSummary newsSummary = new NewsSummary();
                            result.add(0,newsSummary);
                            ((NewsSpecialListContract.View) mView).returnNewsListData(result);
                            // 数据返回之后再清除
                            mView.stopLoading();
                        }else {
                            ((NewsSpecialListContract.View) mView).returnNewsListData(result);
                            // 数据返回之后再清除
                            mView.stopLoading();
                        }

                    }

                    @Override
                    public void onError(Response<HttpResult<ArrayList<NewsSummary>>> response) {
                        super.onError(response);
                        // The HTTP status code as text is the only error detail shown.
                        mView.showErrorTip(response.code() + "");
                        mView.stopLoading();
                    }
                });
    }

}
