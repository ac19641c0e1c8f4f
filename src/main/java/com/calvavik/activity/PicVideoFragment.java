/*
 * Shows a pull-to-refresh list of picture and video news entries. It fills the list first from a
 * local string cache keyed by request URL, then from the network. onCreate builds the view once,
 * sets up the shared ImageLoader, and gives PicVideoAdapter the same lists that addAllItem and
 * removeAllItem later change in place, so each change appears after notifyDataSetChanged. A
 * network load is a chain: dataCenter posts a request, DataByAsyncHttpClientPost caches each reply
 * under its URL and passes it back to dataCenter under the next step name, and the last step swaps
 * the gathered entries into the list. CacheCenter replays the same two cached replies when the
 * view is created.
 */
package com.calvavik.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rennonix.images.StringCache;
import com.evrovio.adapter.PicVideoAdapter;
import com.evrovio.entity.Column;
import com.evrovio.entity.MsgNews;
import com.evrovio.entity.News;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.evrovio.util.NetworkUtils;
import com.evrovio.view.PullToRefreshTchListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.apache.http.Header;

/**
 * @ClassName: PicVideoFragment
 * @Description: 图片视频 Fragment
 */
public class PicVideoFragment extends Fragment {
    /**
     * Keyed by trimmed news id. addAllItem skips any entry whose id is already here, and only
     * removeAllItem empties it, so an entry is shown at most once per load.
     */
    private HashMap<String,News>infoHashMap= new HashMap<String,News>(); // HashMap 提升查找效率
    /**
     * Keyed by trimmed catid and only ever added to, so each column reaches mCloumnItems at most
     * once for the life of this fragment, even across reloads.
     */
    private HashMap<String,Column> columnHashMap= new HashMap<String,Column>();
    private PicVideoAdapter mPicVideoAdapter;
    private PullToRefreshTchListView mPullToRefreshTchListView;
    private LayoutInflater inflater;
    private Gson gson ;

    /**
     * Start index for the paged cache read in CacheCenter. It begins at 6, grows by 10 for each
     * non-empty page and drops back to 0 when no more data is found.
     */
    private int bottomInt;
    /**
     * Holds the URL of the request being built; the same string is the key under which its reply
     * is cached.
     */
    private String mCacheUrlString;
    private View mMainView;

    private StringCache mStringCache;
    private ArrayList<News> mListItems = new ArrayList<News>(); //新闻数据集合
    private ArrayList<Column> mPicVideoCloumnItems = new ArrayList<Column>(); //图片视频栏目数据集合

    /**
     * Staging list that collects entries across the steps of one load before they replace the
     * shown data.
     */
    private ArrayList<News> mCacheItems = new ArrayList<News>(); //缓存数据集合
    private ArrayList<News> mPicData = new ArrayList<News>(); //缓存图片数据集合
    private ArrayList<News> mVideoData = new ArrayList<News>(); //缓存视频数据集合
    private ArrayList<Column> mCloumnItems = new ArrayList<Column>(); //缓存栏目id和 name数据集合

    private ImageLoader imageLoader;
    private DisplayImageOptions options;
    /**
     * Set once onStart has started the first network load, so later starts of the same instance do
     * not reload on their own.
     */
    private boolean  mCacheLoaded=false;
    private boolean mHasLoadedOnce = false;

    /**
     * Keeps the caller's list itself rather than a copy. With the no-argument constructor this
     * list stays empty and addAllItem adds no columns.
     */
    public PicVideoFragment(ArrayList<Column> picVideoCloumnItems) {
        mPicVideoCloumnItems = picVideoCloumnItems;
    }

    public PicVideoFragment() {
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        /**
         * isVisibleToUser这个boolean值表示:该Fragment的UI 用户是否可见
         */
        if (this.isVisible()) {
            // we check that the fragment is becoming visible
            if (isVisibleToUser && !mHasLoadedOnce&&mPicData==null) {
                mHasLoadedOnce = true;
            }
        }
        // The base class is told the hint in every case, whatever the check above decided.
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Reports the fragment as visible before the base class handles activity creation.
        setUserVisibleHint(true);
        super.onActivityCreated(savedInstanceState);

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.v("huahua", "PicVideoFragment-->onCreate()");
        // getActivity() is non-null here because onCreate runs after attach. The view built with
        // this inflater is kept and reused across onCreateView calls.
        inflater = getActivity().getLayoutInflater();
        gson=new Gson();
        bottomInt = 6; //底部加载数据的起始值 初始化正常值
        mStringCache = new StringCache(getActivity()); //缓存本地

        //1.动态加载View
        mMainView = (View) inflater.inflate(R.layout.index_listview,
                (ViewGroup) getActivity().findViewById(R.id.vp_test), false);
        // 寻找控件
        mPullToRefreshTchListView = (PullToRefreshTchListView) mMainView.findViewById(R.id.friend_list);
        //控件的监听事件
        mPullToRefreshTchListView.setOnRefreshListener(new PullToRefreshTchListView.OnRefreshListener() {
            @Override
            public void onPullRefresh() {
                //先获取下拉刷新成功的系统时间
                SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");

                String date = format.format(new Date());
                if(NetworkUtils.isNetworkAvailable(getActivity())) {
                    // The header is closed at once with the time. dataCenter then reopens it with
                    // prepareForLoad, and the chain closes it again at its last step or on
                    // failure.
                    mPullToRefreshTchListView.onRefreshComplete(date);
                    dataCenter("", "", "picvideo_one");

                }else{
                    //网络异常给出提示信息
                    Toast.makeText(getActivity(), R.string.no_network_connection_toast, Toast.LENGTH_SHORT).show();
                    // Offline, the header still has to be closed or it stays on screen.
                    mPullToRefreshTchListView.onRefreshComplete(date);

                }
            }

            @Override
            public void onFooterRefresh() {
                // Load-more only hides its text and finishes at once; no further page is requested
                // from here.
                TextView loadMoreText = (TextView) mMainView.findViewById(R.id.loadmore_text);
                loadMoreText.setVisibility(View.GONE);

                mPullToRefreshTchListView.onLoadMoreComplete();

            }
        });
        //2.首页图片加载配置
        ImageLoaderConfiguration config = ImageLoaderConfiguration.createDefault(getActivity());

        // These options are handed to the adapter, so every list image uses the same placeholder,
        // caching and decoding settings.
        options = new DisplayImageOptions.Builder()
                //下载时显示的图片。
                .showImageOnLoading(R.drawable.index_common_empty)
                //有错误的时候显示的图片。
                .showImageOnFail(R.drawable.index_common_empty)
                //设置是否开启内存缓存 默认是false。
                .cacheInMemory(true)
                //设置是否开启硬盘缓存 默认是false。
                .cacheOnDisk(true)
                //设置图片的解码类型 RGB_565比ARGB_8888的一半
                .bitmapConfig(Bitmap.Config.RGB_565)
                //ImageScaleType类 这里是设置图片显示的方式（ImageScaleType.NONE原图、IN_SAMPLE_INT缩小）。
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .build();

        // Initialize ImageLoader with configuration.
        //全局初始化此配置
        ImageLoader.getInstance().init(config);
        // ImageLoader is a process-wide singleton, so the configuration passed to init above
        // applies to every user of it. This is the same instance the adapter and the scroll
        // listener receive.
        imageLoader=ImageLoader.getInstance();


        //3.图文数据适配器
        mPicVideoAdapter = new PicVideoAdapter(inflater, mCloumnItems, getActivity(), mListItems, mPicData, mVideoData, imageLoader, options);

        //设置滚动的时候背景图片不加载
        mPullToRefreshTchListView.setOnScrollListener(new PauseOnScrollListener(imageLoader, true, true));
        // The adapter already holds the list objects that the load methods fill later, so no new
        // adapter is needed when data arrives.
        mPullToRefreshTchListView.setAdapter(mPicVideoAdapter);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.v("huahua", "PicVideoFragment-->onCreateView()");
        // mMainView is built once in onCreate and returned on every call. A view can have only one
        // parent, so if an earlier container still holds it, that container's children are removed
        // first.
        ViewGroup parent = (ViewGroup) mMainView.getParent();
        if (parent != null) {
            parent.removeAllViewsInLayout();
            Log.v("huahua", "PicVideoFragment-->移除已存在的View");
        }
//先加载本地缓存，网络数据在 onStart() 中加载
        CacheCenter("","picvideo");
        // CacheCenter has already filled the lists from any cached replies, so the view returns
        // with stored data while the network load started in onStart is pending.
        return mMainView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.v("huahua", "PicVideoFragment-->onDestroy()");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.v("huahua", "PicVideoFragment-->onPause()");

    }

    @Override
    public void onResume() {
        super.onResume();
        Log.v("huahua", "PicVideoFragment-->onResume()");

    }

    @Override
    public void onStart() {
        super.onStart();

        // Only the first onStart of this instance starts a network load; after that, new data
        // comes from pull-to-refresh.
        if(!mCacheLoaded){
            dataCenter("", "", "picvideo_one");
            mCacheLoaded=true;
        }

        Log.v("huahua", "PicVideoFragment-->onStart()");


    }

    @Override
    public void onStop() {
        super.onStop();
        Log.v("huahua", "PicVideoFragment-->onStop()");
    }

    //--------------------------------------数据加载----------------------------------------------

    /**
     * 数据 加载 抽离
     *
     * @param data    返回数据
     * @param catid   栏目ID
     * @param funName
     */
    private void dataCenter(String data, String catid, String funName) {
        System.out.println("funName==>" + funName);
        // Each case is one step of the load chain. "picvideo_one" starts it, "picvideo_pic" takes
        // the first reply and sends the second request, and "picvideo_data" takes the second reply
        // and shows the result. An unknown name does nothing, and the data argument is unused by
        // the first step.
        switch (funName) {
            case "picvideo_one":
                //显示刷新的头部
                mPullToRefreshTchListView.prepareForLoad();
                // This URL is also the first cache key that CacheCenter reads, so the two strings
                // must stay exactly equal.
                mCacheUrlString = "http://www.news-site.example/index.php?siteid=8&m=phone&a=get_position&siteid=8&sourcesiteid=1&posid=38&num=1&start_index=0&order=asc";
                RequestParams picvideo_one_params = new RequestParams();
                // extend_param is a JSON string asking for 361×216 thumbnails and a title word
                // count of 30.
                picvideo_one_params.put("extend_param", "{\"thumb\":{\"width\":\"361\",\"height\":\"216\",\"autocut\":\"1\"},\"title\":{\"word_count\":\"30\"},\"inputtime\":{\"type\":\"3\"}}");

                // The next step name travels with the request and is passed back to dataCenter
                // when the reply arrives.
                DataByAsyncHttpClientPost(mCacheUrlString, catid, picvideo_one_params, "picvideo_pic");
                break;
            case "picvideo_pic":
                mCacheUrlString = "http://www.news-site.example/index.php?siteid=8&m=phone&a=get_content_list&siteid=8&sourcesiteid=1&catid=66&num=6&start_index=0&order=asc";
                System.out.println("1111111111111111111==>" + mCacheUrlString);
                RequestParams picvideo_pic_params = new RequestParams();
                picvideo_pic_params.put("extend_param", "{\"thumb\":{\"width\":\"161\",\"height\":\"99\",\"autocut\":\"1\"},\"title\":{\"word_count\":\"30\"},\"inputtime\":{\"type\":\"3\"}}");

                MsgNews pic_one = gson.fromJson(data, new TypeToken<MsgNews>() {
                }.getType());
                // The first reply's list becomes the staging list outright, replacing whatever a
                // failed CacheCenter run may have left in it.
                mCacheItems = pic_one.getNews();
                // This URL must match the second cache key in CacheCenter, or the cached copy will
                // not be found.
                DataByAsyncHttpClientPost(mCacheUrlString, catid, picvideo_pic_params, "picvideo_data");
                break;
            case "picvideo_data":
//先移除所有数据集合的内容，然后再重新load数据添加好，否则出现两份或N+n份数据
                MsgNews pic_video = gson.fromJson(data, new TypeToken<MsgNews>() {
                }.getType());
                // The second reply's entries go after the first reply's, so the first-reply entry
                // sits at index 0. With requested sizes of 1 and 6, the combined list holds up to
                // 7 entries, all below the index limit of 7 that addAllItem uses for picture data.
                for (int i = 0; i < pic_video.getNews().size(); i++) {
                    mCacheItems.add(pic_video.getNews().get(i));
                }
                System.out.println("111111111111111wwwwwwwwwwwwwwww1111==>" + mCacheItems.size());

               // Clearing first also empties the id index, so repeated loads replace the shown
               // entries instead of stacking copies of them.
               removeAllItem();
                addAllItem(mCacheItems);
                // addAllItem has already copied the entries, so the staging list can be emptied
                // for the next load.
                mCacheItems.clear();
                //隐藏刷新的头部
                mPullToRefreshTchListView.onRefreshComplete();
                break;

        }
    }

    /**
     * @param mUrl
     * @param Catid
     * @param params
     * @param funName
     * @Description: 异步请求库BaseClient Post 请求方式
     */
    public void DataByAsyncHttpClientPost(final String mUrl, final String Catid, RequestParams params, final String funName) {
        // A new client is made per request. The handler is created on the calling thread, which in
        // each call path here is the main thread, so its callbacks can update the list view.
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(mUrl, params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] sHeaderArray, byte[] responseBody) {
                String sendString = null;
                try {
                    sendString = new String(responseBody, "UTF-8");

                    System.out.println("sdaSDAAFSA====>" + sendString);
                    //数据直接缓存到本地
                    mStringCache.setStringData(mUrl, sendString);

                    // The reply is written to the cache under its URL before it is parsed, so
                    // CacheCenter has a stored copy even if the later steps fail.
                    dataCenter(sendString, Catid, funName);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] hErrorArray, byte[] arg2, Throwable e) {
                // On a failed request the chain just ends: dataCenter is not called and the
                // refresh header is closed here.
                e.printStackTrace();
                mPullToRefreshTchListView.onRefreshComplete();
            }

        });
    }

    /**
     * 添加所有的数据项到map里面
     *
     * @param list Map到原则：数据不重复
     */
    public void addAllItem(ArrayList<News> list) {

        // Entries are matched by trimmed id, so ids that differ only in surrounding spaces count
        // as the same entry.
        if (mListItems != null) {
            int i = 0;
            for (; i < list.size(); i++) { //将原来新闻数据和加载的新闻数据进行比较 如果相同则不添加，不同则添加
                News infoEntity = list.get(i);
                if (!infoHashMap.containsKey(infoEntity.getId().trim())) {//不存在包括第一次添加数据进去

                    //放入新闻数据
                    infoHashMap.put(infoEntity.getId().trim(), infoEntity);
                    // The split uses the index within the list passed in, not the number of
                    // entries added. Each call starts again at 0, and a skipped duplicate still
                    // uses up its index. Example: with 10 new entries, indexes 0 to 6 go to
                    // mPicData and 7 to 9 go to mVideoData.
                    mListItems.add(infoEntity);
                    //前7条放入图片数据集合，其余放入视频数据集合
                    if (i < 7) {
                        mPicData.add(infoEntity);
                    } else {
                        mVideoData.add(infoEntity);
                    }

                }
            }
            //放入栏目数据
            for (i = 0; i < mPicVideoCloumnItems.size(); i++) { //将原来栏目数据和加载的栏目数据进行比较 如果相同则不添加，不同则添加
                Column columnEntity = mPicVideoCloumnItems.get(i);
                // Columns come from the constructor's list, not from the loaded data, so this loop
                // adds only catids that have not been seen before.
                if (!columnHashMap.containsKey(columnEntity.getCatid().trim())) {//不存在包括第一次添加数据进去

                    //放入栏目数据
                    columnHashMap.put(columnEntity.getCatid().trim(), columnEntity);
                    mCloumnItems.add(columnEntity);
                }
            }
            System.out.println("mPicVideoCloumnItems==2==?" + mPicVideoCloumnItems);

        }
        // The adapter is notified even when nothing was added.
        mPicVideoAdapter.notifyDataSetChanged();

    }

    /**
     * 移除新闻item集合、新闻索引集合、图片数据集合、视频数据集合
     */
    public void removeAllItem() {
        // Only the news lists and the id index are cleared; the column lists and their index keep
        // their entries.
        if (mListItems != null) {
            mListItems.clear();
            infoHashMap.clear();
            mPicData.clear();
            mVideoData.clear();

        }
        mPicVideoAdapter.notifyDataSetChanged();
    }
    //---------------------------------------缓存中心------------------------------------------------

    /**
     * @param catid   栏目ID
     * @param funName
     * @Description: 加载缓存数据
     */
    private void CacheCenter(String catid, String funName) {
        // Reads only the local cache, never the network.
        switch (funName) {
            case "picvideo":

                // Any exception while reading or parsing is swallowed, so the shown list keeps its
                // current content.
                try {
                    MsgNews picvideo_one = gson.fromJson(mStringCache.getStringData("http://www.news-site.example/index.php?siteid=8&m=phone&a=get_position&siteid=8&sourcesiteid=1&posid=38&num=1&start_index=0&order=asc"), new TypeToken<MsgNews>() {
                    }.getType());
                    // If a later line throws, the entries already added stay in mCacheItems until
                    // the "picvideo_pic" step replaces that list.
                    for (int i = 0; i < picvideo_one.getNews().size(); i++) {
                        mCacheItems.add(picvideo_one.getNews().get(i));
                    }

                    MsgNews picvideo_pic = gson.fromJson(mStringCache.getStringData("http://www.news-site.example/index.php?siteid=8&m=phone&a=get_content_list&siteid=8&sourcesiteid=1&catid=66&num=6&start_index=0&order=asc"), new TypeToken<MsgNews>() {
                    }.getType());
                    for (int i = 0; i < picvideo_pic.getNews().size(); i++) {
                        mCacheItems.add(picvideo_pic.getNews().get(i));
                    }

                    //先移除所有数据集合的内容，然后再重新load数据添加好，否则出现两份或N+n份数据
                    removeAllItem();
                    // Uses the same clear-then-add order as the last network step, so cache loads
                    // and network loads lay out entries the same way.
                    addAllItem(mCacheItems);
                    mCacheItems.clear();


                } catch (Exception e) {

                }
                // Runs whether or not the cache read worked, so the header is closed in both
                // cases.
                mPullToRefreshTchListView.onRefreshComplete();
                break;

            case "BottomData":
                // Builds the page URL from bottomInt and uses it as the cache key. With bottomInt
                // at 6, this reads 10 entries from index 6, and a non-empty page moves bottomInt
                // to 16.
                mCacheUrlString = "http://www.news-site.example/index.php?siteid=8&m=phone&a=get_position&siteid=8&sourcesiteid=1&posid=38&num=10&start_index=" + String.valueOf(bottomInt) + "&order=asc";
                try {
                    MsgNews BottomnightData = gson.fromJson(mStringCache.getStringData(mCacheUrlString), new TypeToken<MsgNews>() {
                    }.getType());

                    //没有更多数据时提示并重置起始值
                    if (BottomnightData.getNews().size() == 0) {
                        // An empty page shows the all-loaded message and resets the start index to
                        // 0, so the next read begins again from the first page.
                        Toast.makeText(getActivity(), "已加载完", Toast.LENGTH_SHORT).show();
                        bottomInt = 0;
                    } else {
                        addAllItem(BottomnightData.getNews());
                        // The step of 10 matches num=10 in the page URL.
                        bottomInt = bottomInt + 10;
                    }
                    mPullToRefreshTchListView.onLoadMoreComplete();

                } catch (Exception e) {
                    // A failed read or parse is handled like the end of the data: the same message
                    // and the same reset of the start index.
                    Toast.makeText(getActivity(), "已加载完", Toast.LENGTH_SHORT).show();
                    bottomInt = 0;
                }
                break;
        }
    }
}
