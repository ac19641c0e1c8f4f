/*
 * Fetches the news category list over HTTP and keeps a stored "CHANNEL_MINE" channel list in
 * ACache, passing channels to the view. On start it also subscribes to "NEWS_CHANNEL_CHANGED"
 * events and forwards any non-null channel list. The dataflag field links the two OkGo callbacks.
 * When the cached response agrees with the stored list, that list is shown and dataflag stays
 * true, so the network result is skipped. Otherwise the network result rebuilds the store with a
 * fixed first channel.
 */
package com.veldavo.activity.ui.fragment.news.presenter;

import com.veldavo.activity.app.App;
import com.veldavo.activity.entity.CategoriesBean;
import com.veldavo.activity.model.bean.http.HttpResult;
import com.veldavo.activity.ui.contract.NewsMainContract;
import com.veldavo.activity.ui.fragment.MainInfoFragment;
import com.veldavo.activity.utils.Lg;
import com.veldavo.activity.utils.common.ACache;
import com.veldavo.activity.utils.parse.NewsCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;


public class NewsMainPresenter extends NewsMainContract.Presenter {
    /**
     * Set only by the cache callback; the network callback uses its result only while this is
     * false.
     */
    private boolean dataflag =false;
    @Override
    public void onStart() {
        super.onStart();
        mRxManage.on("NEWS_CHANNEL_CHANGED", new Action1<List<CategoriesBean>>() {
            @Override
            public void call(List<CategoriesBean> categoriesBeen) {
                if (null != categoriesBeen){
                    mView.returnMineNewsChannels(categoriesBeen);
                }
            }
        });
    }

    @Override
    public void lodeMineChannelsRequest() {

        String urlGetCategories = "http://www.news-site.example/index.php?m=phone&a=get_category&siteid=8&get_sub_cat=0&order=asc";
        OkGo.<HttpResult<ArrayList<CategoriesBean>>>get(urlGetCategories).execute(new NewsCallback<HttpResult<ArrayList<CategoriesBean>>>() {

            @Override
            public void onStart(Request<HttpResult<ArrayList<CategoriesBean>>, ? extends Request> request) {
                super.onStart(request);
                // The loading view is shown with empty text and closed in onFinish, so it also
                // closes after an error.
                mView.showLoading("");

            }

            @Override
            public void onFinish() {
                super.onFinish();
                mView.stopLoading();
            }

            @Override
            public void onSuccess(Response<HttpResult<ArrayList<CategoriesBean>>> response) {

                ArrayList<CategoriesBean> result = response.body().getData();
                if (!dataflag){
                    // Clears every ACache entry, not just the channel list, before storing the new
                    // list.
                    ACache.get(App.getAppContext()).clear();
                    // A fixed channel with catid "29", marked fixed, is put at index 0, so the
                    // stored list always has one more entry than the server list.
                    CategoriesBean homeBean = new CategoriesBean();
                    homeBean.setCatid("29");
                    homeBean.setNewsChannelFixed(true);
                    homeBean.setCatname("头条");
                    result.add(0,homeBean);
                    ACache.get(App.getAppContext()).put("CHANNEL_MINE", result);

                    mView.returnMineNewsChannels(result);
                }

            }

            @Override
            public void onCacheSuccess(Response<HttpResult<ArrayList<CategoriesBean>>> response) {
                super.onCacheSuccess(response);

                // The stored list from an earlier network success, or null if none has been saved
                // yet.
                ArrayList<CategoriesBean> newsChannelTableList = (ArrayList<CategoriesBean>) ACache.get(App.getAppContext()).getAsObject("CHANNEL_MINE");
                ArrayList<CategoriesBean> result = response.body().getData();
                // A server list of 8 matches a stored list of 9 (8 plus the fixed channel) and is
                // shown from the store; a stored 7, or either list null, resets dataflag so the
                // network result rebuilds the store.
                if (result != null){
                    dataflag = true;
                }
                if (newsChannelTableList == null || result == null){
                    dataflag =false;
                }else if (result.size()+1 != newsChannelTableList.size()){
                    dataflag = false;
                }else {
                    ArrayList<CategoriesBean> newListEntity = new ArrayList<>();

                    // Copies the stored list and skips entries already present by equals, keeping
                    // the first of each and the original order.
                    for (int i = 0; i < newsChannelTableList.size(); i++)
                    {
                        if (!newListEntity.contains(newsChannelTableList.get(i))){
                            newListEntity.add(newsChannelTableList.get(i));
                        }
                    }
                    mView.returnMineNewsChannels(newListEntity);
                }
            }

            @Override
            public void onError(Response<HttpResult<ArrayList<CategoriesBean>>> response) {
                super.onError(response);
                // The view gets an empty error text, and the exception and status code are only
                // logged under the MainInfoFragment tag.
                mView.showErrorTip("");
                Lg.e(MainInfoFragment.class,"onError err4="+response.getException());
                Lg.e(MainInfoFragment.class,"onError code="+response.code());
            }
        });

    }
}
