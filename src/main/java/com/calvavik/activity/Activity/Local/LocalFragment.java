/*
 * Shows a news list for one area, with up to five picture items in a slider header above the rest.
 * The area comes from two stored config keys, a user-selected one (SDK_SELECT_AREA) and a located
 * one (SDK_LOCAL_AREA), and the selection is preferred. With no selection, a location request
 * matches the city name against cached areas, stores the match and posts event 3008. That event
 * resets areaId and reloads page 0 and the title, so a new area is written to config before the
 * bus notice is posted.
 */
package com.calvavik.activity.Activity.Local;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvavik.activity.Activity.BaseAct;
import com.calvavik.activity.Activity.BaseFragment;
import com.calvavik.activity.Activity.Other.NewsWebViewAct;
import com.calvavik.activity.Model.AreaListModel;
import com.calvavik.activity.Model.NewsModel;
import com.calvavik.activity.R;
import com.calvavik.activity.Utils.GoogleLocationUtil;
import com.calvavik.activity.Utils.StringUtils;
import com.calvavik.activity.View.ConfirmDialog;
import com.calvavik.activity.View.slider.SliderLayout;
import com.calvavik.activity.View.slider.SliderTypes.BaseSliderView;
import com.calvavik.activity.View.slider.SliderTypes.ImageSliderView;
import com.calvavik.activity.View.slider.animation.SliderAnimation;
import com.calvavik.activity.View.xlistview.XListView;
import com.calvavik.activity.adapter.NewsListAdapter;
import com.calvavik.activity.manager.DatabaseHelper;
import com.calvavik.activity.core.ConfigManager;
import com.calvavik.activity.core.JsonParser;
import com.calvavik.activity.core.MessageBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.local_fragment)
public class LocalFragment extends BaseFragment{
    @ViewInject(R.id.local_ui_listview)
    private XListView listView;
    private SliderLayout sliderLayout;
    private NewsListAdapter newsAdapter;
    @ViewInject(R.id.sys_header_title)
    private TextView titleView;

    private View headerView;
    private View rootView;
    private static final String TAG2 = "LocalFragment";
    /**
     * Items from the first page that have a category thumbnail, at most five. They feed the slider
     * and never the list.
     */
    private ArrayList<NewsModel> topNews = new ArrayList<>();
    /**
     * Rows for the adapter. Page 0 replaces them and later pages append to them.
     */
    private ArrayList<NewsModel> newsList = new ArrayList<>();
    // -100 表示地区尚未确定
    private int areaId = -100;
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Event 3007 makes the fragment re-resolve the area, and 3008 makes it reload for a newly
        // stored area. Both are handled in handleMessage3.
        registerEventCodes(new int[]{3007,3008});
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection fills listView and titleView from their annotations, so it must run before
        // initListView and updateTitle use them.
        rootView =  x.view().inject(this, inflater, container);
        initPlaceholder();
        // This runs before resolveArea. A load that starts while areaId is still -100 reads the
        // config keys itself.
        initListView();
        resolveArea();
        updateTitle();
        return rootView;
    }
    @Override
    protected boolean handleMessage3(Message msg){
        switch(msg.what){
            case 3007:
                // Re-reads the stored keys and, if none is selected, asks for a location again.
                resolveArea();
                return true;
            case 3008:
                // 3008 is posted after a selection or a located area is stored. -100 makes loadNews
                // read both keys again: the selected area wins over the located one.
                areaId = -100;
                loadNews(0);
                updateTitle();
                return true;
        }
        return super.handleMessage3(msg);
    }
    private void initListView(){
        // Setup runs only once, because newsAdapter doubles as the done flag.
        if(newsAdapter == null){
            newsAdapter = new NewsListAdapter(getContext(),(BaseAct)getActivity());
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
                    // The offset counts slider and list items together. A first page of 10 with 3
                    // slider items gives 3 + 7 = 10, so the next request sends start_index=10.
                    loadNews(newsList.size()+topNews.size());
                }
            });
            // initHeader creates headerView before it is added, and it also builds the
            // sliderLayout that onResume and onStop use.
            initHeader();
            listView.setAdapter(newsAdapter);
            listView.addHeaderView(headerView);
            // The adapter gets the same newsList instance that the load callbacks later fill.
            newsAdapter.setData(newsList);
            listView.startRefresh();//刷新列表
        }
    }
    /**
     * 更新标题
     */
    private void updateTitle(){
        int lcatId = ConfigManager.getInstance().getConfig().getInt("SDK_LOCAL_AREA",-1);
        int scatId = ConfigManager.getInstance().getConfig().getInt("SDK_SELECT_AREA",-1);
        // A selection wins, so with select = -1 and local = 12 the lookup uses catid 12. If no row
        // matches, for example when both keys are -1, the title keeps its previous text.
        int acatId = scatId ==-1?lcatId:scatId;
        try{
            AreaListModel model = DatabaseHelper.getInstance().getDbManager().selector(AreaListModel.class).where(WhereBuilder.b("catid", "=", acatId)).findFirst();
            if(model!=null){
                titleView.setText(model.getCatname());
            }
        }catch(DbException e){
            e.printStackTrace();
        }
    }
    /**
     * 确定地址
     */
    private void resolveArea(){
        int lcatId = ConfigManager.getInstance().getConfig().getInt("SDK_LOCAL_AREA",-1);
        int scatId = ConfigManager.getInstance().getConfig().getInt("SDK_SELECT_AREA",-1);
        // With an area selected, no location is requested.
        if(scatId !=-1){
            areaId = scatId;
        }else{
            // This may be -1 when nothing has been located yet. matchAreaByCity uses that -1 to
            // store the first match without asking.
            areaId = lcatId;
            GoogleLocationUtil.getInstance().requestLocation(new GoogleLocationUtil.LocationCallback() {
                @Override
                public void onLocation(GoogleLocationUtil.KKLocation location) {
                    matchAreaByCity(location.getCity());
                }

                @Override
                public void onError(String errorInfo) {

                }
            });
        }
    }

    /**
     * 根据定位城市匹配地区
     */
    private void matchAreaByCity(String city){
        // A catId of -1 means no cached area matched.
        int catId = -1;
        String catname = "";
        try{
            List<AreaListModel> list = DatabaseHelper.getInstance().getDbManager().selector(AreaListModel.class).findAll();
            if(city != null && list != null && list.size() != 0){
                for(AreaListModel model:list){
                    // Substring match: a city string that contains an area's catname picks that
                    // area, and the first matching row in the returned order wins.
                    if(city.indexOf(model.getCatname())!= -1){
                        catId = model.getCatid();
                        catname = model.getCatname();
                        break;
                    }
                }
            }
        }catch(DbException e){
            e.printStackTrace();
        }
        // On the first location nothing is stored yet, so the match is stored (even -1) and news
        // reloads. Because areaId then equals catId, no dialog follows.
        if(areaId == -1){
            areaId = catId;
            ConfigManager.getInstance().getConfig().put("SDK_LOCAL_AREA",areaId);
            MessageBus.getInstance().post(3008);
        }
        // The dialog appears only when a valid match differs from the area in use. For example,
        // with 12 stored and 15 located, the user is asked to switch to 15.
        if(catId != -1 && catId != areaId){
            final int newAreaId = catId;
            new ConfirmDialog(getContext(),R.style.dialog,"是否切换到"+catname+"?",new ConfirmDialog.ConfirmListener(){
                @Override
                public void onConfirm(Dialog dialog, boolean confirm) {
                    if(confirm){
                        // On confirm the located area is stored, and 3008 then reloads news and
                        // title here.
                        areaId = newAreaId;
                        ConfigManager.getInstance().getConfig().put("SDK_LOCAL_AREA",areaId);
                        dialog.dismiss();
                        MessageBus.getInstance().post(3008);
                    }
                }
            }).setTitle("提示").show();
        }
    }
    private void initHeader(){
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.local_news_listview_header,null);
        sliderLayout = (SliderLayout)headerView.findViewById(R.id.local_news_list_header_sliderlayout);
        headerView.findViewById(R.id.local_news_list_header_select_local).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // LocalSelectAct posts 3008 when it finishes, which resets the area and reloads
                // this list.
                LocalSelectAct.start(getContext());
            }
        });
        sliderLayout.setPresetTransformer(SliderLayout.Transformer.Default);
        sliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        sliderLayout.setCustomAnimation(new SliderAnimation());
        sliderLayout.setDuration(5000);
        refreshSlider();
    }
    void refreshSlider(){
        // Rebuilds every slide from topNews. The first call, from initHeader, finds topNews empty,
        // and later calls come after each page-0 load.
        sliderLayout.removeAllSliders();
        for(int i=0;i<topNews.size();i++){
            final NewsModel news = topNews.get(i);
            ImageSliderView bannerSliderView = new ImageSliderView(getContext());
            String url = news.category_thumb;
            // The image falls back from category_thumb to thumb, and then to a fixed logo URL.
            if(StringUtils.isEmpty(url)){
                url = news.thumb;
            }
            if(StringUtils.isEmpty(url)){
                url= "http://www.newsportal.example/images/logo.jpg";
            }
            bannerSliderView.setDescription(news.title).setImageUrl(url).setScaleType(BaseSliderView.ScaleType.Fit).setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                @Override
                public void onSliderClick(BaseSliderView slider) {
                    // Each slide captures its own news item, so a tap opens that article.
                    NewsWebViewAct.launch(getContext(), news);
                }
            });
            sliderLayout.addSlider(bannerSliderView);
        }
    }
    /**
     * 加载新闻
     * @param start 起始位置
     */
    public void loadNews(final int start){
        // -100 is resolved from config here, while -1 (nothing stored) is kept and handled below.
        if(areaId == -100){
            int lcatId = ConfigManager.getInstance().getConfig().getInt("SDK_LOCAL_AREA",-1);
            int scatId = ConfigManager.getInstance().getConfig().getInt("SDK_SELECT_AREA",-1);
            if(scatId !=-1){
                areaId = scatId;
            }else{
                areaId = lcatId;
            }
        }
        int catId = areaId;
        // With no area known, the news query falls back to the first cached area by auto_id. If the
        // area table is empty or the read fails, catid=-1 is sent as is.
        if(catId == -1){
            AreaListModel model = null;
            try{
                 model = DatabaseHelper.getInstance().getDbManager().selector(AreaListModel.class).orderBy("auto_id").findFirst();
            }catch(DbException e){
                e.printStackTrace();
            }
            if(model!=null){
                catId = model.getCatid();
            }
        }
        // Asks for 10 items from the given offset, newest first, for catId.
        String url = "http://www.newsportal.example/index.php?m=phone&a=get_content_list&siteid=8&sourcesiteid=1&order=desc&num=10&catid="+catId+"&start_index="+start;
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("extend_param","{\"thumb\":{\"width\":\"800\",\"height\":\"450\",\"autocut\":\"1\"},\"title\":{\"word_count\":\"30\"},\"inputtime\":{\"type\":\"1\"}}");

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try{
                    JSONObject obj = JsonParser.parse(result);
                    // optInt gives 0 when "ret" is absent, so a reply without it counts as
                    // success.
                    int ret = obj.optInt("ret");
                    if(ret == 0){
                        List<NewsModel> list = JsonParser.parseNewsList(obj);
                        if(start == 0){
                            newsList.clear();
                            topNews.clear();
                            for(int i=0;i<list.size();i++){
                                // An item goes to the slider while it has a non-empty
                                // category_thumb and fewer than five slides exist. If the first
                                // seven items all have one, items 1–5 become slides and 6–7 go to
                                // the list, and order is kept in both.
                                if(StringUtils.isEmpty(list.get(i).category_thumb) || topNews.size()>=5){
                                    newsList.add(list.get(i));
                                }else{
                                    topNews.add(list.get(i));
                                }
                            }
                            // With no slider item only the slider is hidden; the header keeps the
                            // switch-city entry and shows the slider again on a later refresh.
                            sliderLayout.setVisibility(topNews.size()==0?View.GONE:View.VISIBLE);
                            refreshSlider();
                        }else{
                            // Later pages go wholly to the list, thumbnails or not.
                            newsList.addAll(list);
                        }
                        newsAdapter.setData(newsList);
                    }else{
                        showToast("加载失败");
                    }
                }catch(JSONException e){
                    e.printStackTrace();
                }
                // Both indicators are stopped after any parsed or failed reply, so whichever of
                // refresh or load-more is active ends.
                listView.stopRefresh();
                listView.stopLoadMore();
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A transport error and a cancel both toast and end the indicators the same way as
                // a bad ret.
                showToast("加载失败");
                listView.stopRefresh();
                listView.stopLoadMore();
            }

            @Override
            public void onCancelled(CancelledException cex) {
                showToast("加载失败");
                listView.stopRefresh();
                listView.stopLoadMore();
            }

            @Override
            public void onFinished() {

            }
        });
    }
    public void sendLocation(String area){
        // Posts the area as the location query value, and on success parses the reply and stops
        // the list indicators.
        String url = "http://www.newsportal.example/index.php?m=phone&a=location_geo&location="+area;
        RequestParams params = new RequestParams(url);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try{
                    JSONObject obj = JsonParser.parse(result);
                    int ret = obj.optInt("ret");
                }catch(JSONException e){
                    e.printStackTrace();
                }
                listView.stopRefresh();
                listView.stopLoadMore();
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }
    private void initPlaceholder(){

    }


    @Override
    public void onStop() {
        // The slider auto-cycle runs only between onResume and onStop. sliderLayout exists by then
        // because onCreateView builds the header.
        sliderLayout.stopAutoCycle();
        super.onStop();
    }
    @Override
    public void onResume() {
        sliderLayout.startAutoCycle();
        super.onResume();
    }
}
