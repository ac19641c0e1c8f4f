/*
 * Shows one news category as a pull-to-refresh list with an image slider header, fetching pages
 * over HTTP and patching like counts from event messages. onCreateView builds the list once
 * through initList, which inflates the slider header and then asks the list to auto-refresh.
 * loadNews fetches a page of ten from a start offset. Depending on the category id, it either
 * pulls the banner from a separate feed through loadBanner or lifts up to five items with a
 * category image out of the first page into bannerList. bannerList and newsList are shared by the
 * loaders, refreshBanner and the adapter, and the load-more offset is derived from their sizes.
 */
package com.calvavik.activity.Activity.News;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvavik.activity.Activity.BaseAct;
import com.calvavik.activity.Activity.BaseFragment;
import com.calvavik.activity.Model.CategoryModel;
import com.calvavik.activity.Model.NewsModel;
import com.calvavik.activity.R;
import com.calvavik.activity.Utils.StringUtils;
import com.calvavik.activity.View.slider.SliderLayout;
import com.calvavik.activity.View.slider.animation.SliderAnimation;
import com.calvavik.activity.View.slider.SliderTypes.BaseSliderView;
import com.calvavik.activity.View.slider.SliderTypes.ImageSliderView;
import com.calvavik.activity.View.xlistview.XListView;
import com.calvavik.activity.adapter.NewsListAdapter;
import com.calvavik.activity.core.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.news_view_page_ui)
public class NewsViewPageFragment extends BaseFragment {

    private static final String TAG10 = "NewsViewPageFragment";

    private View rootView;
    @ViewInject(R.id.news_view_page_ui_listview)
    private XListView listView;
    /**
     * Items shown in the slider header, read by refreshBanner. For category 0 loadBanner fills it,
     * and for any other category the first page of loadNews fills it.
     */
    private ArrayList<NewsModel> bannerList = new ArrayList<>();
    /**
     * Rows given to the adapter. A load at offset 0 replaces it and later pages append to it, and
     * its size drives the load-more offset.
     */
    private ArrayList<NewsModel> newsList = new ArrayList<>();
    private NewsListAdapter newsAdapter;

    private View headerView;
    private SliderLayout sliderLayout;

    /**
     * Decides which feed loadNews queries and how the first page is split. Id 0 takes the position
     * feed plus the separate banner request.
     */
    private CategoryModel category;

    public NewsViewPageFragment() {
    }

    /**
     * Keeps the host activity and category for immediate use. The system re-creates the fragment
     * through the no-argument constructor, which is why the category is also put into the
     * arguments.
     */
    @SuppressLint("ValidFragment")
    public NewsViewPageFragment(BaseAct act , CategoryModel category){
        setActivity(act);
        this.category = category;
        // 分类也放进参数, 系统重建fragment时可以取回
        Bundle args = new Bundle();
        args.putSerializable("category", category);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the category back from the arguments so a re-created fragment still has it. This
        // expects the "category" entry that the two-argument constructor stores.
        category = (CategoryModel) getArguments().getSerializable("category");
        // Subscribes to event code 3004, the like result that handleMessage3 handles.
        registerEventCodes(new int[]{3004});
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the already inflated view when the fragment's view is rebuilt. initList below
        // checks newsAdapter and does its setup only once, so the list keeps its rows and header.
        if (rootView == null) {
            rootView = x.view().inject(this, inflater, container);
        }
        setupViews( );
        initList();
        return rootView;
    }

    private void setupViews() {
    }

    @Override
    protected boolean handleMessage3(Message msg) {
        switch (msg.what){
            case 3004:{
                // When is_like is true the result is reported as removing a like, otherwise as
                // adding one. A ret of 0 means success, and likes is the new count.
                boolean is_like = msg.getData().getBoolean("is_like");
                int ret = msg.getData().getInt("ret");
                int likes = msg.getData().getInt("likes");
                if (ret == 0){
                    int id = msg.getData().getInt("id");
                    // Only the first item with a matching id gets the new count. If none matches,
                    // the adapter is not re-bound, but the success toast still shows.
                    for (int i = 0 ; i < newsList.size() ; i++){
                        NewsModel model = newsList.get(i);
                        if (model.id == id){
                            model.likes = likes;
                            newsAdapter.setData(newsList);
                            break;
                        }
                    }
                    hideLoading();
                    if (is_like){
                        showToast("取消赞成功");
                    }else {
                        showToast("点赞成功");
                    }
                }else {
                    if (is_like){
                        // On failure the loading dialog shows the failed icon, and
                        // hideLoadingDelayed closes it after a delay rather than at once.
                        showLoading(R.drawable.prompt_dialog_icon_failed , "取消赞失败");
                    }else {
                        showLoading(R.drawable.prompt_dialog_icon_failed , "点赞失败");
                    }
                    hideLoadingDelayed();
                }
                // Returning true marks 3004 as handled, and other codes fall through to the base
                // class.
                return true;
            }
        }
        return super.handleMessage3(msg);
    }

    private void initList(){
        if (newsAdapter == null){
            newsAdapter = new NewsListAdapter(getContext() , (BaseAct) getActivity());
            // Both pull-to-refresh and load-more are enabled, and the listener below maps them to
            // loadNews with offset 0 or the computed next offset.
            listView.setPullRefreshEnable(true);
            listView.setPullLoadEnable(true);
            listView.setFootBGColor(getResources().getColor(R.color.transparent));
            listView.setHeadtBGColor(getResources().getColor(R.color.transparent));
            listView.setXListViewListener(new XListView.OnXListViewListener() {
                @Override
                public void onRefresh() {
                    loadNews(0);
                }

                @Override
                public void onLoadMore() {
                    // For a non-zero category, the first page moved up to five items out of the
                    // page into bannerList, so they count toward the offset. Example: a first page
                    // of 10 with 3 banner items leaves newsList at 7, and the next start is 10.
                    // Category 0 gets its banner from a separate request, so only newsList counts,
                    // less the "维权" entry added to its first page.
                    if (category.getCatid() != 0) {
                        loadNews(newsList.size() + bannerList.size());
                    }else {
                        loadNews(newsList.size() - 1);
                    }
                }
            });
            // The header must exist before it is attached below. initHeader also creates
            // sliderLayout, which onResume and onStop use.
            initHeader();
            listView.setAdapter(newsAdapter);
            listView.addHeaderView(headerView);
            newsAdapter.setData(newsList);
            listView.autoRefresh();
        }
    }

    private void initHeader(){
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.news_listview_header , null);
        sliderLayout = (SliderLayout) headerView.findViewById(R.id.news_list_header_sliderlayout);

        sliderLayout.setPresetTransformer(SliderLayout.Transformer.Default);

        sliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);

        sliderLayout.setCustomAnimation(new SliderAnimation());
        sliderLayout.setDuration(Integer.MAX_VALUE);

        refreshBanner();
    }

    void refreshBanner(){
        // Rebuilds the slider from scratch so it matches bannerList, and an empty bannerList
        // leaves no sliders. The image falls back from category_thumb to thumb, then to a fixed
        // default logo image.
        sliderLayout.removeAllSliders();
        for (int i = 0 ; i < bannerList.size() ; i++){
            // Declared final so the click listener can capture it and open that item through its
            // own onClick.
            final NewsModel news = bannerList.get(i);
            ImageSliderView sliderView = new ImageSliderView(getContext());
            String category_thumb = news.category_thumb;
            if (StringUtils.isEmpty(category_thumb)){
                category_thumb = news.thumb;
            }
            if (StringUtils.isEmpty(category_thumb)){
                category_thumb = "http://www.news-portal.example/images/logo.jpg";
            }
            sliderView.title(news.title).image(category_thumb).setScaleType(BaseSliderView.ScaleType.Fit).setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                @Override
                public void onSliderClick(BaseSliderView view) {
                    news.onClick(NewsViewPageFragment.this.getContext());
                }
            });

            sliderLayout.addSlider(sliderView);
        }
    }

    public void loadBanner(){
        // Always requests five items from offset zero, so each call replaces the banner rather
        // than paging it.
        RequestParams param = new RequestParams("http://www.news-portal.example/index.php?siteid=8&m=phone&a=get_position&siteid=8&sourcesiteid=1&posid=39&order=desc&num=5&start_index=0");
        x.http().post(param, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = JsonParser.toJsonObject(result);
                    if (jsonObject.optInt("ret") == 0) {
                        ArrayList<NewsModel> list = JsonParser.parseNewsList(jsonObject);
                        // The banner is replaced only on ret 0. A failed or unparsable response
                        // keeps the previous banner.
                        bannerList.clear();
                        bannerList.addAll(list);
                        refreshBanner();
                    }else {
                        showToast("轮播条数据加载失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                showToast("轮播条数据加载失败");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                showToast("轮播条数据加载失败");
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * start is sent as start_index. A value of 0 acts as a refresh that rebuilds the lists, and
     * any other value appends to newsList.
     */
    public void loadNews(final int start){
        String url;
        if (category.getCatid() == 0){
            url = "http://www.news-portal.example/index.php?siteid=8&m=phone&a=get_position&siteid=8&sourcesiteid=1&posid=38&order=desc&num=10&start_index=" + start;
            // For category 0 the banner is fetched again on every call, including load-more pages.
            loadBanner();
        }else {
            url = "http://www.news-portal.example/index.php?m=phone&a=get_content_list&siteid=8&sourcesiteid=1&order=desc&num=10&catid=" + category.getCatid() + "&start_index=" + start;
        }
        RequestParams params = new RequestParams(url);
        // The fixed extend_param JSON asks the server for a thumbnail size with cropping, a title
        // word limit and an input time format.
        params.addBodyParameter("extend_param" , "{\"thumb\":{\"width\":\"800\",\"height\":\"450\",\"autocut\":\"1\"},\"title\":{\"word_count\":\"30\"},\"inputtime\":{\"type\":\"1\"}}");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = JsonParser.toJsonObject(result);
                    if (jsonObject.optInt("ret") == 0){
                        List<NewsModel> list = JsonParser.parseNewsList(jsonObject);
                        if (start == 0){
                            newsList.clear();
                            int index = 0;
                            if (category.getCatid() == 0){
                                if (start == 0){
                                    // Example: a first page of 10 yields the first five items, the
                                    // extra entry at index 5, then the remaining five, so newsList
                                    // holds 11. A page of 3 puts the entry last, at index 3, and
                                    // an empty page leaves only the entry.
                                    for (; index < 5 && index < list.size() ; index++){
                                        newsList.add(list.get(index));
                                    }
                                    // Section entry placed after the first five items
                                    NewsModel temp = new NewsModel();
                                    // The entry carries no server data, only style -1 and
                                    // typename.
                                    temp.style = -1;
                                    temp.typename = "维权";
                                    newsList.add(temp);
                                    for (; index < list.size() ; index++){
                                        newsList.add(list.get(index));
                                    }
                                }else {
                                    newsList.addAll(list);
                                }
                            }else {
                                // Up to five items with a category image go to the banner
                                bannerList.clear();
                                for (; index < list.size() ; index++){
                                    // Items qualify in page order until five are taken. For
                                    // example, with category images at positions 0, 2 and 3 of a
                                    // 10-item page, bannerList gets those three and newsList the
                                    // other seven in their order.
                                    if (!StringUtils.isEmpty(list.get(index).category_thumb) && bannerList.size() < 5){
                                        bannerList.add(list.get(index));
                                    }else {
                                        newsList.add(list.get(index));
                                    }
                                }
                                // The header is removed when no item qualified, and added back on
                                // a later refresh that has qualifying items.
                                listView.removeHeaderView(headerView);
                                if (bannerList.size() > 0){
                                    listView.addHeaderView(headerView);
                                }
                                refreshBanner();
                            }
                        }else {
                            // Later pages are appended as they arrive, and bannerList is not
                            // touched.
                            newsList.addAll(list);
                        }
                        // The adapter is re-bound only on ret 0, so a failed load leaves the shown
                        // rows unchanged.
                        newsAdapter.setData(newsList);
                    }else {
                        showToast("加载失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Both indicators are stopped after every reply, including a non-zero ret or a
                // JSON error, so neither spinner stays on.
                listView.stopRefresh();
                listView.stopLoadMore();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                showToast("加载失败");
                listView.stopRefresh();
                listView.stopLoadMore();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                showToast("加载失败");
                listView.stopRefresh();
                listView.stopLoadMore();
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * sliderLayout is created in initHeader, so these lifecycle callbacks rely on onCreateView
     * having run. Auto-cycling is paused while the fragment is stopped and resumed with it.
     */
    @Override
    public void onStop() {
        sliderLayout.stopAutoCycle();
        super.onStop();
    }

    @Override
    public void onResume() {
        sliderLayout.startAutoCycle();
        super.onResume();
    }
}
