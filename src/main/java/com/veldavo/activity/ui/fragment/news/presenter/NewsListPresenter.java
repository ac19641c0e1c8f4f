/*
 * Loads one page of news for a category with an OkGo POST and turns the response into rows for the
 * view. Each item is tagged with the category id and marked read or unread from the local Realm
 * store. On the first page, up to five items that have a thumbnail move into a header entry at
 * index 0. A cached response takes the same path but gets an empty header, and errors show the
 * HTTP code.
 */
package com.veldavo.activity.ui.fragment.news.presenter;

import android.text.TextUtils;

import com.veldavo.activity.R;
import com.veldavo.activity.entity.NewsSummary;
import com.veldavo.activity.model.bean.http.HttpResult;
import com.veldavo.activity.model.db.RealmHelper;
import com.veldavo.activity.ui.contract.NewsListContract;
import com.veldavo.activity.utils.Lg;
import com.veldavo.activity.utils.parse.NewsCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.ArrayList;
import java.util.List;

public class NewsListPresenter extends NewsListContract.Presenter {

    /**
     * Set on every request and read by the callbacks when they run, so results are tagged with the
     * id of the latest call.
     */
    private String cat_id ;
    private boolean dataflag =false;

    @Override
    public void getNewsListDataRequest(String type, String id, final int startPage, int num) {

        // One helper per request, captured by the callbacks to look up whether each news id has
        // been read.
        final RealmHelper realmHelper = new RealmHelper();
        cat_id= id;

        String newsUrl = "http://www.news-site.example/index.php?siteid=8&m=phone&a=get_content_list&siteid=8&sourcesiteid=1&&order=asc&catid="+ id + "&start_index="+startPage + "&num="+ num;

        Lg.e(NewsListPresenter.class,"newsUrl="+newsUrl);
        OkGo.<HttpResult<ArrayList<NewsSummary>>>post(newsUrl).execute(new NewsCallback<HttpResult<ArrayList<NewsSummary>>>() {

                @Override
                public void onStart(Request<HttpResult<ArrayList<NewsSummary>>, ? extends Request> request) {
                    super.onStart(request);
                    // Loading is shown before any network or cache result arrives; the branches
                    // that return data and onError stop it.
                    mView.showLoading(mContext.getString(R.string.loading));

                }

                @Override
                public void onFinish() {
                    super.onFinish();
                }

                @Override
                public void onSuccess(Response<HttpResult<ArrayList<NewsSummary>>> response) {

                    List<NewsSummary> result = response.body().getData();
                    if (result != null && result.size() != 0)
                    {
                        for (int i = 0; i < result.size(); i++)
                        {

                            result.get(i).setCatid(cat_id);
                            // parseInt throws NumberFormatException for a non-numeric id, which
                            // aborts the whole callback.
                            int id = Integer.parseInt(result.get(i).getId());
                            boolean flag = realmHelper.queryNewsId(id);
                            result.get(i).setReadState(flag);

                        }
                        // Only the first page gets the header row; later pages are returned with
                        // just the category and read state set.
                        if (startPage == 0)
                        {
                            Lg.e(NewsListPresenter.class, "第一页的数据~~~");
                            NewsSummary newsSummary = new NewsSummary();
                            ArrayList<NewsSummary> resultStr = new ArrayList<>();
                            for (int i = 0; i < result.size(); i++)
                            {
                                // Only items with a non-empty thumbnail can go into the header.
                                if (!TextUtils.isEmpty(result.get(i).getCategory_thumb()))
                                {
                                    resultStr.add(result.get(i));
                                }
                            }
                            ArrayList<NewsSummary> guideDataNew = new ArrayList<>();
                            // With more than five thumbnail items only the first five are taken,
                            // and with one to five all are taken. Example: 12 items, 7 with
                            // thumbnails, gives a header holding 5 and a list of the header plus 7
                            // others, 8 rows. With no thumbnails no header is added.
                            if (resultStr.size()>5){
                                for (int i = 0; i < 5; i++)
                                {
                                    guideDataNew.add(resultStr.get(i));
                                }

                                // The blank NewsSummary only carries the guide items via
                                // setNewsArrays. It is inserted before removeAll, and because it
                                // is not in guideDataNew it stays at index 0 while the guide items
                                // leave the plain list.
                                result.add(0, newsSummary);
                                result.get(0).setNewsArrays(guideDataNew);
                                result.removeAll(guideDataNew);
                            }else if (resultStr.size()>0){
                                guideDataNew.addAll(resultStr);
                                result.add(0, newsSummary);
                                result.get(0).setNewsArrays(guideDataNew);
                                result.removeAll(guideDataNew);
                            }


                            mView.returnNewsListData(result);
                            mView.stopLoading();
                        }
                        else
                        {
                            mView.returnNewsListData(result);
                            mView.stopLoading();
                        }
                    }else {
                        mView.showEmptyView();
                    }
                }

                @Override
                public void onCacheSuccess(Response<HttpResult<ArrayList<NewsSummary>>> response) {
                    super.onCacheSuccess(response);
                    ArrayList<NewsSummary> result = response.body().getData();
                    // An empty or missing cached list shows the empty view and skips the tagging.
                    if (result == null || result.size() == 0)
                    {
                        mView.showEmptyView();
                        return;
                    }
                    if (result == null)
                    {
                        dataflag = true;
                    }
                    for (int i = 0; i < result.size(); i++)
                    {
                        result.get(i).setCatid(cat_id);
                        boolean flag = realmHelper.queryNewsId(Integer.parseInt(result.get(i).getId()));
                        result.get(i).setReadState(flag);
                    }
                    if (startPage == 0)
                    {
                        // Unlike the network path, the cached first page gets a header with no
                        // guide items and keeps every item in the list.
                        NewsSummary newsSummary = new NewsSummary();
                        result.add(0, newsSummary);
                        mView.returnNewsListData(result);
                        mView.stopLoading();
                    }
                    else
                    {
                        mView.returnNewsListData(result);
                        mView.stopLoading();
                    }

                }
                @Override
                public void onError(Response<HttpResult<ArrayList<NewsSummary>>> response) {
                    super.onError(response);
                    // The HTTP status code is shown as the error text.
                    mView.showErrorTip(response.code()+"");
                    mView.stopLoading();
                }
            }
    );

    }

}
