/*
 * Shows one news category as a paged list, loading page one from the network when it is reachable
 * and from the string cache otherwise. HandleData is a string-keyed state machine: request cases
 * call GetData, whose response re-enters HandleData under a follow-up case that parses MsgNews
 * JSON and updates the list. Each successful body is stored in StringCache under its exact URL,
 * which CacheCenter rebuilds to replay pages offline. bottomInt carries the next start_index
 * between footer loads, with 0 marking the end.
 */
package com.calvavik.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rennonix.images.StringCache;
import com.evrovio.adapter.CategrayAdapter;
import com.evrovio.entity.MsgNews;
import com.evrovio.entity.News;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.evrovio.util.NetworkUtils;
import com.evrovio.view.PullToRefreshTchListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.apache.http.Header;

public class NewsActivity extends FragmentActivity{
	
	/**加载列表的Adapter**/
	private CategrayAdapter mCategrayAdapter;
	/**【推文】列表数据对象**/
	private ArrayList<News> mListData = new ArrayList<News>();
	/**【推文】缓存数据列表数据**/
	private ArrayList<News> mCacheItems = new ArrayList<News>();
	/**列表数据信息**/
	private HashMap<String,News> infoHashMap = new HashMap<String,News>();
	/**下拉、上拉控件组件**/
	private PullToRefreshTchListView mPullToRefreshTchListView;
	/**解析JOSN数据**/
	private Gson gson;
	
	/**
	 * One ImageLoader singleton, used by the adapter and by the scroll listener that pauses
	 * loading while scrolling.
	 */
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	private Typeface typeFace;
	
    // ********************************添加缓存内容*********************
	private boolean mCacheLoaded = false;
	/**
	 * GetData writes raw JSON bodies keyed by request URL and CacheCenter reads them back, so both
	 * must build the URL string identically.
	 */
	private StringCache mStringCache;
	private String mCacheUrlString;
	// ********************************添加缓存内容*********************
	
	String catUrl;
	String urlString;
	/**
	 * Next footer start_index: 10 after page one (indexes 0 to 9), plus 10 per non-empty page, and
	 * 0 once a page comes back empty or uncached, which the footer listener treats as the end.
	 */
	private int bottomInt;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.news_layout);  
        
        Intent intent_accept = getIntent();
	    // getExtras() returns null for an intent without extras, so the launcher must supply
	    // catid, catname and catdescription.
	    Bundle bundle = intent_accept.getExtras();
	    
        String catid = bundle.getString("catid");//理论上传递的是string,-
        String catname = bundle.getString("catname");
        String catdescription = bundle.getString("catdescription");
        
        
        typeFace = Typeface.createFromAsset(getAssets(),"FZJPSSJW.TTF");
        
        Button button = (Button) findViewById(R.id.openPalneBtn);
        TextView catnameView = (TextView) findViewById(R.id.catname);
        TextView descriptView = (TextView) findViewById(R.id.descript);
        
        
        catnameView.setTypeface(typeFace);
        catnameView.setText(catname);
        descriptView.setTypeface(typeFace);
        descriptView.setText(catdescription);
        
        gson = new Gson();
        bottomInt=10;
        //界面列表
        
        // ********************************添加缓存内容*********************
  		mStringCache = new StringCache(this);
  		// ********************************添加缓存内容*********************
  		mPullToRefreshTchListView = (PullToRefreshTchListView) findViewById(R.id.content_list);
  		
  		
  		//获取改栏目URl{分类方法获取传递过来的值，在拼接，根据分类加载数据}
  		catUrl = "http://www.portal.example/index.php?siteid=8&m=phone&a=get_content_list&siteid=8&sourcesiteid=1&catid="+catid;
  		
	 	// 图片加载
	    ImageLoaderConfiguration config = ImageLoaderConfiguration.createDefault(this);
	    	// RGB_565 stores 2 bytes per pixel instead of 4 for ARGB_8888, and IN_SAMPLE_INT
	    	// decodes at a whole-number reduction of the source size; the same placeholder shows
	    	// while loading and on failure.
	    	options = new DisplayImageOptions.Builder() 
	    					.showImageOnLoading(R.drawable.index_common_empty)
	    					.showImageOnFail(R.drawable.index_common_empty)
	    					.cacheInMemory(true)// 设置下载的图片是否缓存在内存中
	        				.cacheOnDisk(true) // 设置下载的图片是否缓存在SD卡中
	        				.bitmapConfig(Bitmap.Config.RGB_565)// 设置图片最少资源
	        				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
	        				.build();
        ImageLoader.getInstance().init(config);  
        imageLoader = ImageLoader.getInstance();
        
        // ********************************添加缓存内容*********************
   		// 滚动时暂停加载图片
   		mPullToRefreshTchListView.setOnScrollListener(new PauseOnScrollListener(imageLoader, true, true));
   		
   		//初始化适配器，将需要的实参传递
        mCategrayAdapter = new CategrayAdapter(mListData, NewsActivity.this,imageLoader, options);
        
        // ********************************添加网络判断内容********************* 
        if(NetworkUtils.isNetworkAvailable(NewsActivity.this)){
        	// Online start: the request returns at once, and page one fills mListData when the
        	// response arrives.
        	HandleData("","","initData");
        }else{
        	try{
        		// Offline start replays page one as cached on an earlier online visit; if nothing
        		// usable was cached, the list stays empty.
        		CacheCenter(catUrl,"initData");
        	}catch(Exception e){
        		 Toast.makeText(NewsActivity.this, R.string.no_network_connection_toast, Toast.LENGTH_SHORT).show();
        	}	
        }
        
        mPullToRefreshTchListView.setAdapter(mCategrayAdapter);
        
        //下拉和加载更多方法
        mPullToRefreshTchListView.setOnRefreshListener(new PullToRefreshTchListView.OnRefreshListener() {
			@SuppressLint("ShowToast")
			@Override
			public void onPullRefresh() {
				// 下拉刷新
				SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");// 设置日期格式
				String date1 = simpleDateFormat1.format(new Date());
				// Online, the header refresh is ended with the formatted time before the fetch
				// finishes; TopLoadData ends it again once the data lands.
				if(NetworkUtils.isNetworkAvailable(NewsActivity.this)){
					mPullToRefreshTchListView.onRefreshComplete(date1);
					HandleData("","","GetTopData");
				}else{
					 Toast.makeText(NewsActivity.this, R.string.no_network_connection_toast, Toast.LENGTH_SHORT).show();
					 mPullToRefreshTchListView.onRefreshComplete(date1);
				}
			}
			@SuppressLint("ShowToast")
			@Override
			public void onFooterRefresh() {
				//loadmore_text显示提示【正在加载更多】
				TextView loadmore_text = (TextView) findViewById(R.id.loadmore_text);
				if(NetworkUtils.isNetworkAvailable(NewsActivity.this)){
					// bottomInt 0 means an earlier load found no more items, so no request is sent
					// and the footer is hidden.
					if(bottomInt== 0){
			            Toast.makeText(NewsActivity.this, "内容已发布完",Toast.LENGTH_SHORT).show();
			            loadmore_text.setVisibility(View.GONE);
			            mPullToRefreshTchListView.onLoadMoreComplete();
					}else{
						//foot 正在加载更多
						HandleData("","","GetBottomData");
						loadmore_text.setVisibility(View.VISIBLE);
					}
				}else{
					if(bottomInt== 0){
						Toast.makeText(NewsActivity.this, R.string.no_network_connection_toast,Toast.LENGTH_SHORT).show();
						loadmore_text.setVisibility(View.GONE);
						mPullToRefreshTchListView.onLoadMoreComplete();
					}else{
						//读取缓存数据
						CacheCenter(catUrl,"BottomData");
						// Rechecked because CacheCenter may have just set bottomInt to 0.
						if(bottomInt== 0){
							loadmore_text.setVisibility(View.GONE);
				            mPullToRefreshTchListView.onLoadMoreComplete();
						}else{
							loadmore_text.setVisibility(View.VISIBLE);
						}		
					}
				}
			}		
		});	
        
        //导航起函数
        button.setOnClickListener(new Button.OnClickListener() {
        	public void onClick(View v) {
        		try{
        			finish();
        		} catch (Exception e){
					e.printStackTrace();
        		}
  	        }
        });	
	}
	

	
	/**
	 * Runs the step named by funName: request cases build a URL from catUrl and pass GetData the
	 * name of their response case, and response cases parse data. url is unused and an unknown
	 * name does nothing.
	 */
	private void HandleData(String data,String url,String funName) {		
		switch (funName) {
		 case "initData":
			 String urlString = catUrl+ "&num=10&start_index=0&order=asc";
			 mPullToRefreshTchListView.prepareForLoad();
			 GetData(urlString, "NavOnClick");
			  break;
		 case "NavOnClick":
			 String nighturlString = catUrl+ "&num=10&start_index=0&order=asc";
			 // JSON that does not parse throws here, and GetData's catch swallows it, so the list
			 // keeps its earlier content.
			 MsgNews Data = gson.fromJson(data, new TypeToken<MsgNews>(){}.getType());
			 removeAllItem();
			 addAllItem(Data.getNews());
			 mPullToRefreshTchListView.onRefreshComplete();
			 // The same page-one URL is requested again under LoadData, whose response replaces
			 // the list a second time.
			 GetData(nighturlString, "LoadData");
			 break;
		 case "LoadData" :
			 MsgNews nightData = gson.fromJson(data, new TypeToken<MsgNews>(){}.getType());
			 removeAllItem();
			 addAllItem(nightData.getNews());
			 mPullToRefreshTchListView.onRefreshComplete();
			 
			 break;
		 //下拉刷新
		 case "GetTopData" :
			 String GetTopurlString = catUrl+ "&num=10&start_index=0&order=asc";
			 GetData(GetTopurlString, "TopLoadData");
			 break;
		 case "TopLoadData" :
			 MsgNews TopnightData = gson.fromJson(data, new TypeToken<MsgNews>(){}.getType());
			 removeAllItem();
			 addAllItem(TopnightData.getNews());
			 // Resets paging after a pull-down. The next footer load asks for start_index=10.
			 bottomInt = 10;	 
			 mPullToRefreshTchListView.onRefreshComplete();
			 break;
		 //上拉刷新
		 case "GetBottomData" :
			 // With bottomInt 10 this asks for num=10&start_index=10, then 20, 30 and so on.
			 String GetBottomurlString = catUrl+ "&num=10&start_index="+String.valueOf(bottomInt)+"&order=asc";
			 GetData(GetBottomurlString, "BottomLoadData");
			 break;
		 case "BottomLoadData" :
			 MsgNews BottomnightData = gson.fromJson(data, new TypeToken<MsgNews>(){}.getType());
			 // An empty page ends paging until a pull-down resets bottomInt to 10. Example: pages
			 // at 10 and 20 have items and the page at 30 is empty, so bottomInt goes 10, 20, 30,
			 // then 0.
			 if( BottomnightData.getNews().size()==0){
				 Toast.makeText(NewsActivity.this, "已加载完",Toast.LENGTH_SHORT).show();
				 bottomInt=0;
			 }else{
				 addAllItem(BottomnightData.getNews());
				 bottomInt = bottomInt+10;
			 }
		    mPullToRefreshTchListView.onLoadMoreComplete();
			break;
    }
		
}


	/**
	 * addAllItem
	 * @Description 添加列表子项 
	 */
	public void addAllItem(ArrayList<News> list) {
		// Adds to mListData, then tells the list (a list that changes unannounced throws at its
		// next layout).
		try {
			// Items are keyed by trimmed id, and an id already in infoHashMap is skipped. Example:
			// with ids 1 to 10 shown, a response holding 9 to 12 adds only 11 and 12.
			if (null != mListData) {
					for (int i = 0; i < list.size(); i++) {
						News infoEntity = list.get(i);
						if (!infoHashMap.containsKey(infoEntity.getId().trim())) {
							infoHashMap.put(infoEntity.getId().trim(),
									infoEntity);
							mListData.add(infoEntity);
						}
					}
			}
			mCategrayAdapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * removeAllItem
	 * @Description 清空数据
	 */
	public void removeAllItem() {
		try {
			if (null != mListData) {
				// The map is cleared together with the list so that items dropped here can be
				// added again later.
				mListData.clear();
				infoHashMap.clear();
				mCategrayAdapter.notifyDataSetChanged();

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * GetData
	 * @Description组件处理函数
	 * @param DataUrl
	 * @param FuncName
	 */
	public void GetData(String DataUrl,String FuncName) {
		
	   final String FuncNam = FuncName;
	   final String DataUr = DataUrl;	
		AsyncHttpClient mAsyncHttp=new AsyncHttpClient();
		mAsyncHttp.get(DataUrl,null, new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						// Only status 200 is handled; any other success code only prints a
						// message, leaving the list and any running spinner as they were.
						if (statusCode == 200) {					
							try {
								String strings=new String(responseBody, "UTF-8");
								// The body is cached before parsing, so even a body that
								// HandleData cannot parse is stored and replayed offline later.
								mCacheUrlString = DataUr;
								// ********************************添加缓存内容*********************
								mStringCache.setStringData(mCacheUrlString, strings);
								// ********************************添加缓存内容*********************
								HandleData(strings,"",FuncNam);
							} catch (Exception e) {
								e.printStackTrace();
							}
						} else {
							System.out.println("链接错误");
						}

					}
					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						// Footer loads end the footer spinner, and every other case ends the
						// header refresh.
						if ("BottomLoadData".equals(FuncNam)) {
							mPullToRefreshTchListView.onLoadMoreComplete();
						} else {
							mPullToRefreshTchListView.onRefreshComplete();
						}
						Toast.makeText(NewsActivity.this, R.string.no_network_connection_toast, Toast.LENGTH_SHORT).show();
									
					}
				});
	}
	

   


/**
 * The first onStart runs initData again, fetching page one from the network whatever onCreate's
 * connectivity check chose; mCacheLoaded stops later starts from reloading.
 */
public void onStart() {
    super.onStart();
    if(!mCacheLoaded){
	HandleData("","","initData");
	mCacheLoaded = true;
}
    Log.v("newsapp", "IndexFragment-->onStart()");
}
	

protected void onDestroy() {
	super.onDestroy();
}

protected void onPause() {
	super.onPause();
}

/**
 * Offline counterpart of HandleData: rebuilds the URL strings GetData used as cache keys and
 * parses the stored body. initData replaces the list with cached page one and then ends the header
 * refresh; BottomData appends the cached page at bottomInt and advances or ends paging as
 * BottomLoadData does.
 */
private void CacheCenter(String catDataUrl , String funName){
	switch(funName){
   case "initData" :
		try{
			System.out.println("asdasdasa");
			MsgNews initData =  gson.fromJson(mStringCache.getStringData(catDataUrl+ "&num=10&start_index=0&order=asc"), new TypeToken<MsgNews>(){}.getType());
			for (int i = 0; i < initData.getNews().size(); i++) {
					mCacheItems.add(initData.getNews().get(i));
			}
			removeAllItem();
			addAllItem(mCacheItems);
			mCacheItems.clear();
		}catch(Exception e1){
			 
		
		}
		mPullToRefreshTchListView.onRefreshComplete();
		break;
   case "BottomData":
	   mCacheUrlString = catDataUrl+ "&num=10&start_index="+String.valueOf(bottomInt)+"&order=asc";
			try{
				 MsgNews BottomnightData = gson.fromJson(mStringCache.getStringData(mCacheUrlString), new TypeToken<MsgNews>(){}.getType());
				 if( BottomnightData.getNews().size()==0){
					 Toast.makeText(NewsActivity.this, "已加载完",Toast.LENGTH_SHORT).show();
					 bottomInt=0;
				 }else{
					 addAllItem(BottomnightData.getNews());
					 bottomInt = bottomInt+10;
				 }
			    mPullToRefreshTchListView.onLoadMoreComplete();
			}catch(Exception e1){
				
				// A page that is missing or fails to parse counts as the end; this path skips
				// onLoadMoreComplete, leaving it to the footer listener.
				Toast.makeText(NewsActivity.this, "已加载完",Toast.LENGTH_SHORT).show();
				bottomInt=0;		
			}
		   break;
   }
}
	
}
