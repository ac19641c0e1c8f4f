/*
 * Lists the articles of one column of a special topic, with pull-to-refresh for the first page and
 * pull-up paging of ten items per request. Requests go through dataCenter. Its "index" and
 * "GetBottomData" cases build a URL and call GetData, which fetches it, caches the body under that
 * URL and calls dataCenter again with "indexLoaddata" or "BottomLoadData" to parse and merge the
 * items. Offline, CacheCenter rebuilds the same URLs to read those cached bodies. mListItems,
 * infoHashMap and bottomInt are shared by all these paths, and the adapter displays mListItems
 * directly.
 */
package com.calvavik.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rennonix.images.StringCache;
import com.evrovio.adapter.SpecialIndexColumnAdapter;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.apache.http.Header;

public class SpecialColumnActivity extends Activity {
	private Gson gson;
	
	/**
	 * Topic and column ids come from the launching intent ("specialid", "specialcolumnid"). Both
	 * are spliced into every request URL and cache key.
	 */
	private String SpecialColumnId,SpecialId;
	private StringCache mStringCache;
	private String specialColumnUrl;
	private Typeface typeFace;
	// -------------🌺定义了图片加载选项
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	private PullToRefreshTchListView mPullToRefreshTchListView;
	/**
	 * Keyed by trimmed article id and kept in step with mListItems, so a page that overlaps
	 * earlier pages adds only new articles.
	 */
	private HashMap<String, News> infoHashMap = new HashMap<String, News>();// 子内容
	/**
	 * The same list object is handed to the adapter, so it is only changed in place and never
	 * reassigned.
	 */
	private ArrayList<News> mListItems = new ArrayList<News>();
	private SpecialIndexColumnAdapter mSpecialIndexColumnAdapter;
	private int bottomInt;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_special_column);
		Intent intent=getIntent();
		SpecialId=intent.getStringExtra("specialid");
		SpecialColumnId=intent.getStringExtra("specialcolumnid");
		
		mPullToRefreshTchListView = (PullToRefreshTchListView) findViewById(R.id.special_column);
		mPullToRefreshTchListView.prepareForLoad();
	    // This is the start_index for the next load-more page. 0 means the list is exhausted. The
	    // first load-more asks for start_index=10, then 20, 30 and so on. Duplicates are dropped
	    // by id in addAllItem.
	    bottomInt=10;
		mPullToRefreshTchListView.setOnRefreshListener(new PullToRefreshTchListView.OnRefreshListener() {
			// 下拉刷新
			public void onPullRefresh() {
				SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
				String mNowTime = format.format(new Date());
				if (NetworkUtils.isNetworkAvailable(SpecialColumnActivity.this)) {
					// The refresh header is closed before the request starts, and the
					// indexLoaddata case closes it again when data arrives.
					mPullToRefreshTchListView.onRefreshComplete(mNowTime);
					dataCenter("", "index");
				} else {
					try {
						// For "index", CacheCenter catches its own read and parse failures and
						// completes the refresh itself.
						CacheCenter("", "index");
					} catch (Exception e) {
						Toast.makeText(SpecialColumnActivity.this, R.string.no_network_connection_toast, Toast.LENGTH_SHORT).show();
						mPullToRefreshTchListView.onRefreshComplete(mNowTime); 
					}
				}
			}
			// 上拉加载更多
			@Override
			public void onFooterRefresh() {
				TextView mLoadMoretTextView = (TextView) findViewById(R.id.loadmore_text);
				if (NetworkUtils.isNetworkAvailable(SpecialColumnActivity.this)) {
					// bottomInt becomes 0 once a page comes back empty or a cached page can't be
					// read. Paging then stays off until a network first-page load resets it to 10.
					if(bottomInt==0){
						Toast.makeText(SpecialColumnActivity.this, "内容已发布完", Toast.LENGTH_SHORT).show();
						mLoadMoretTextView.setVisibility(View.GONE);
						mPullToRefreshTchListView.onLoadMoreComplete();
					}
					else{
						dataCenter("","GetBottomData");
						mLoadMoretTextView.setVisibility(View.VISIBLE);
					}
				}else{
					if(bottomInt==0){
						Toast.makeText(SpecialColumnActivity.this, R.string.no_network_connection_toast, Toast.LENGTH_SHORT).show();
						TextView mBottonloadMoretTextView = (TextView) findViewById(R.id.loadmore_text);
						mBottonloadMoretTextView.setVisibility(View.GONE);
						mPullToRefreshTchListView.onLoadMoreComplete();
					}else{
						// Reads the page cached for the current bottomInt, which exists only if
						// that same offset was fetched online earlier.
						CacheCenter("","BottomData");
						mLoadMoretTextView.setVisibility(View.VISIBLE);
					}
				}
			}
		});
		
		gson=new Gson();
		mStringCache=new StringCache(this);
		typeFace = Typeface.createFromAsset(getAssets(), "FZJPSSJW.TTF");
		ImageLoaderConfiguration config = ImageLoaderConfiguration.createDefault(this);
		options = new DisplayImageOptions.Builder()
	                .showImageOnLoading(R.drawable.index_common_empty)
	                .showImageOnFail(R.drawable.index_common_empty)
	                .cacheInMemory(true)
	                .cacheOnDisk(true)
	                .bitmapConfig(Bitmap.Config.RGB_565)
	                .imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();
		ImageLoader.getInstance().init(config);
		imageLoader = ImageLoader.getInstance();
		// Image loading is paused while the list scrolls or flings.
		mPullToRefreshTchListView.setOnScrollListener(new PauseOnScrollListener(imageLoader, true, true));
		mSpecialIndexColumnAdapter=new SpecialIndexColumnAdapter(SpecialColumnActivity.this, typeFace, mListItems, imageLoader, options);
		mPullToRefreshTchListView.setAdapter(mSpecialIndexColumnAdapter);
		try {
			// Runs after the adapter is attached, because the response handlers call
			// notifyDataSetChanged on it.
			dataCenter("","index");
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("错误2");
		}	
	}
	
	/**
	 * 连接服务器
	 * @param DataUrl 请求地址
	 * @param funName 返回数据后执行的方法名称
	 */
	public void GetData(final String DataUrl,final String funName) {
		AsyncHttpClient mAsyncHttp = new AsyncHttpClient();
		mAsyncHttp.get(DataUrl, null, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				if (statusCode == 200) {
					try {
						String strings = new String(responseBody, "UTF-8");
						System.out.println("wwwwwwwwhhhhh===>"+strings);
						// The body is cached under the full URL, start_index included, so each
						// page has its own entry. CacheCenter can find an entry only by building
						// the identical string.
						mStringCache.setStringData(DataUrl, strings);
						// A parse error thrown inside dataCenter is caught below, but the body has
						// already been stored in the cache by then.
						dataCenter(strings, funName);
					} catch (Exception e) {
						e.printStackTrace();
						System.out.println("错误l");
					}
				} else {
					System.out.println("链接错误");
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				// Only the first-page request closes the pull-down header; every other request
				// closes the load-more footer.
				if ("indexLoaddata".equals(funName)) {
					mPullToRefreshTchListView.onRefreshComplete();
				} else {
					mPullToRefreshTchListView.onLoadMoreComplete();
				}
				Toast.makeText(SpecialColumnActivity.this, R.string.no_network_connection_toast, Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	/**
	 * 判断执行方法
	 * 
	 * @param data 服务器返回的数据
	 * @param funName 方法名称
	 */
	private void dataCenter(String data, String funName) {
		// Request cases pass the matching response case name to GetData, so the answer comes back
		// through this same switch.
		switch (funName) {
		case "index": //第一次
			mPullToRefreshTchListView.prepareForLoad();
			// The first page always asks for ten items from start_index=0, newest first. This
			// exact string is also the cache key that CacheCenter reads for "index".
			specialColumnUrl="http://www.news-site.example/index.php?siteid=8&m=phone"+"&a=get_special_content_list&sourcesiteid=1&specialid="+SpecialId+"&typeid="+SpecialColumnId+"&num=10&start_index=0&order=desc";
			RequestParams rp=new RequestParams();
			rp.put("extend_param", "{\"thumb\":{\"width\":\"800\",\"height\":\"450\",\"autocut\":\"1\"},\"title\":{\"word_count\":\"30\"},\"inputtime\":{\"type\":\"3\"}}");
			GetData(specialColumnUrl, "indexLoaddata");
			break;
		case "indexLoaddata": //第一次请求返回的数据
			MsgNews Data = gson.fromJson(data,new TypeToken<MsgNews>() {}.getType());
			// Clearing first lets a refresh drop articles that are no longer on the server. The id
			// map is emptied with it so that re-sent articles are added again.
			removeAllItem();
			addAllItem(Data.getNews());
			// Resets paging so the next pull-up asks for start_index=10, even if three earlier
			// pages had moved the offset to 40.
			bottomInt=10;
			mPullToRefreshTchListView.onRefreshComplete();
			break;
		case "GetBottomData": //上拉触发
			specialColumnUrl="http://www.news-site.example/index.php?siteid=8&m=phone&a=get_special_content_list&sourcesiteid=1"
					+"&specialid="+SpecialId+"&typeid="+SpecialColumnId+"&num=10&start_index="+String.valueOf(bottomInt)+"&order=desc";
			RequestParams rr=new RequestParams();
			rr.put("extend_param", "{\"thumb\":{\"width\":\"600\",\"height\":\"200\",\"autocut\":\"1\"},\"title\":{\"word_count\":\"30\"},\"inputtime\":{\"type\":\"3\"}}");
			GetData(specialColumnUrl, "BottomLoadData");
			break;
		case "BottomLoadData":
			MsgNews BottomnightData = gson.fromJson(data,new TypeToken<MsgNews>() {}.getType());
			// An empty page marks the end. A non-empty page advances the offset by ten even if
			// addAllItem skipped some of its items as duplicates.
			if(BottomnightData.getNews().size()==0){
				Toast.makeText(SpecialColumnActivity.this, "已加载完", Toast.LENGTH_SHORT).show();
				bottomInt=0;
			}else{
				addAllItem(BottomnightData.getNews());
				bottomInt+=10;
			}
			mPullToRefreshTchListView.onLoadMoreComplete();
			break;
	     }
   }
	
	/**
	 * 添加列表中还没有的条目
	 */
	public void addAllItem(ArrayList<News> infoArray) {
		if (mListItems != null) {
			for (int i = 0; i < infoArray.size(); i++) {
				News infoEntity = infoArray.get(i);
				// Ids are trimmed before lookup, so "12" and " 12" count as one article. For
				// example, a list holding A and B plus a page of A and C adds only C.
				if (!infoHashMap.containsKey(infoEntity.getId().trim())) {
					infoHashMap.put(infoEntity.getId().trim(), infoEntity);
					mListItems.add(infoEntity);
				}
			}
		}
		// Called even when nothing was added.
		mSpecialIndexColumnAdapter.notifyDataSetChanged();
	}
	
	/**
	 * remove all items
	 */
	public void removeAllItem() {
		if (mListItems != null) {
			// Both collections are cleared together so the map never blocks ids that are no longer
			// shown.
			mListItems.clear();
			infoHashMap.clear();
		}
		mSpecialIndexColumnAdapter.notifyDataSetChanged();
	}
	
	/**
	 *  没有网络时读取缓存
	 * @param url 未使用
	 * @param funName String 方法名称
	 */
	private void CacheCenter(String url, String funName) {
		switch (funName) {
		case "index":
			try {
				// On any failure the current list is kept and the refresh header still closes.
				// bottomInt is not changed on this path.
				MsgNews index_one = gson.fromJson(mStringCache.getStringData("http://www.news-site.example/index.php?siteid=8&m=phone"
						+"&a=get_special_content_list&sourcesiteid=1&specialid="+SpecialId+"&typeid="+SpecialColumnId+"&num=10&start_index=0&order=desc"),new TypeToken<MsgNews>() {}.getType());
				removeAllItem();
				addAllItem(index_one.getNews());
			} catch (Exception e) {}
			mPullToRefreshTchListView.onRefreshComplete();
			break;
		case "BottomData":
			try {
				MsgNews BottomnightData=gson.fromJson(mStringCache.getStringData("http://www.news-site.example/index.php?siteid=8&m=phone&a=get_special_content_list&sourcesiteid=1"
						+"&specialid="+SpecialId+"&typeid="+SpecialColumnId+"&num=10&start_index="+String.valueOf(bottomInt)+"&order=desc"), new TypeToken<MsgNews>() {}.getType());
				if(BottomnightData.getNews().size()==0){
					Toast.makeText(SpecialColumnActivity.this, "已加载完", Toast.LENGTH_SHORT).show();
					bottomInt=0;
				}else{
					addAllItem(BottomnightData.getNews());
					bottomInt+=10;
				}
				mPullToRefreshTchListView.onLoadMoreComplete();
			} catch (Exception e) {
				// A missing or unreadable cached page is treated like an empty one, so paging
				// stops with bottomInt set to 0.
				Toast.makeText(SpecialColumnActivity.this, "已加载完", Toast.LENGTH_SHORT).show();
				bottomInt=0;
				mPullToRefreshTchListView.onLoadMoreComplete();
			}
			break;
		 }
	   }
	
}
