/*
 * Loads one page of news summaries over HTTP through OkGo and checks the server's app version,
 * passing both results to the view. Each news item is tagged with the requested category id and
 * marked read or unread by looking up its numeric id in the local Realm store. The first page also
 * gets an empty item put in front. Network and cached responses follow the same path, and errors
 * show the HTTP status code. The version check saves the server's version id in preferences and
 * asks the view to offer an update only when that id is higher than the installed one.
 */
package com.veldavo.activity.ui.fragment.news.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.veldavo.activity.R;
import com.veldavo.activity.entity.NewsSummary;
import com.veldavo.activity.entity.Version;
import com.veldavo.activity.model.bean.http.HttpResult;
import com.veldavo.activity.model.db.RealmHelper;
import com.veldavo.activity.ui.contract.NewsListHomeContract;
import com.veldavo.activity.utils.PreUtils;
import com.veldavo.activity.utils.System.AppUtils;
import com.veldavo.activity.utils.parse.NewsCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.ArrayList;
import java.util.List;

public class NewsListHomePresenter extends NewsListHomeContract.Presenter
{
    /**
     * Overwritten on every request and read by the callbacks only when a response arrives, so
     * overlapping requests all tag their items with the most recent id.
     */
    private String cat_id;
    private boolean dataflag =false;
    @Override
    public void getNewsListDataRequest(String type, String id, final int startPage, int num)
    {
        // One helper per request, captured by both the network and cache callbacks for the
        // read-state lookups.
        final RealmHelper realmHelper = new RealmHelper();
        cat_id = id;
        // Page size and position id are fixed in the query string, and only startPage is appended
        // as start_index.
        String newsUrl = "http://www.news-site.example/index.php?siteid=8&m=phone&a=get_position&siteid=8&sourcesiteid=1&posid=38&order=desc&num=10&start_index=" + startPage;
        OkGo.<HttpResult<ArrayList<NewsSummary>>>post(newsUrl).execute(new NewsCallback<HttpResult<ArrayList<NewsSummary>>>()
                {
                    @Override
                    public void onStart(Request<HttpResult<ArrayList<NewsSummary>>, ? extends Request> request)
                    {
                        super.onStart(request);
                        mView.showLoading(mContext.getString(R.string.loading));
                    }

                    @Override
                    public void onFinish()
                    {
                        super.onFinish();
                    }

                    @Override
                    public void onSuccess(Response<HttpResult<ArrayList<NewsSummary>>> response)
                    {
                        List<NewsSummary> result = response.body().getData();
                        // A null data field becomes an empty list, so the view still gets a list,
                        // which on the first page holds just the empty leading item.
                        if (result == null)
                        {
                            result = new ArrayList<>();
                        }
                        for (int i = 0; i < result.size(); i++)
                        {
                            result.get(i).setCatid(cat_id);
                            // The id arrives as a string and must parse as an int; a non-numeric
                            // id throws NumberFormatException inside the callback.
                            int id = Integer.parseInt(result.get(i).getId());
                            boolean flag = realmHelper.queryNewsId(id);
                            result.get(i).setReadState(flag);
                        }
                        // On the first page an empty NewsSummary is put at position 0, so 10
                        // fetched items reach the view as 11; later pages pass through unchanged.
                        if (startPage == 0)
                        {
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
                    public void onCacheSuccess(com.lzy.okgo.model.Response<HttpResult<ArrayList<NewsSummary>>> response)
                    {
                        super.onCacheSuccess(response);
                        // Cached data goes through the same tagging, read-state and first-page
                        // steps as the network response.
                        ArrayList<NewsSummary> result = response.body().getData();
                        if (result == null)
                        {
                            dataflag = true;
                            result = new ArrayList<>();
                        }
                        for (int i = 0; i < result.size(); i++)
                        {
                            result.get(i).setCatid(cat_id);
                            boolean flag = realmHelper.queryNewsId(Integer.parseInt(result.get(i).getId()));
                            result.get(i).setReadState(flag);
                        }
                        if (startPage == 0)
                        {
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
                    public void onError(com.lzy.okgo.model.Response<HttpResult<ArrayList<NewsSummary>>> response)
                    {
                        super.onError(response);
                        // The status code is turned into text, so a 404 reaches the view as "404".
                        mView.showErrorTip(response.code()+"");
                        mView.stopLoading();
                    }
                }
        );
    }

    @Override
    public void getAppVersionCode()
    {
        OkGo.<String>get("http://www.news-site.example/index.php?m=pversion&c=pversion&a=phone_version&siteid=8").execute(new StringCallback()
        {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<String> response)
            {
                if (!TextUtils.isEmpty(response.body()))
                {
                    Version version = JSON.parseObject(response.body(), Version.class);
                    int sysCode = AppUtils.getAppVersionCode();
                    // The server id must parse as an int; with an installed code of 12 and a
                    // server id of "13", 12 < 13 and the update is offered, while an equal or
                    // lower id offers nothing.
                    int serverCode = Integer.parseInt(version.getId());
                    // Saved before the comparison, so the preference holds the server's latest id
                    // even when no update is shown.
                    PreUtils.putString(mContext, "version_code", version.getId());
                    if (sysCode < serverCode)
                    {
                        mView.returnShowUpdate(version);
                    }
                }

            }

            @Override
            public void onFinish()
            {
                super.onFinish();
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<String> response)
            {
                super.onError(response);
            }
        });

    }

}
