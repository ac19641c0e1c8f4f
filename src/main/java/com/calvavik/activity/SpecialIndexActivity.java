/*
 * Shows a special topic page built from a single JSON document: a header block followed by its
 * sections and their items in one list. onCreate reads the URL from the "SpecialUrl" extra and
 * calls GetData, which fetches it, caches the body under that URL and passes the parsed
 * SpecialIndex to ResultData. On failure, the cached body for the same URL is parsed instead.
 * ResultData flattens the result into mArrayDataList, which the adapter displays. The pull
 * gestures only close their indicators and never reload or page.
 */
package com.calvavik.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rennonix.images.StringCache;
import com.evrovio.adapter.SpecialIndexAdapter;
import com.evrovio.entity.SpecialIndex;
import com.evrovio.entity.SpecialIndexTypeList;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.evrovio.view.PullToRefreshTchListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.apache.http.Header;

/**
 *  整个页面的  顶部信息和所有的列表
 *
 */
public class SpecialIndexActivity extends Activity{
	private String mCacheUrlString,SpecialUrl;
	private PullToRefreshTchListView mPullToRefreshTchListView;
	private Gson gson;
	private SpecialIndexAdapter mSpecialIndexadapter;
	private ArrayList<Object> mArrayDataList = new ArrayList<Object>();
	private DisplayImageOptions options;
	private StringCache mStringCache;
	private boolean mCacheLoaded = false;
	private ImageLoader imageLoader;
	private Typeface typeFace;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.special_index);
		
		Intent intent_accept=getIntent();
	    // getExtras() is dereferenced directly, so the activity must be started with an extras
	    // bundle that carries "SpecialUrl".
	    SpecialUrl=intent_accept.getExtras().getString("SpecialUrl");
		
		mPullToRefreshTchListView = (PullToRefreshTchListView)findViewById(R.id.special_index);
		mPullToRefreshTchListView.prepareForLoad();
		mPullToRefreshTchListView.setOnRefreshListener(new PullToRefreshTchListView.OnRefreshListener() {
			// 下拉刷新
			public void onPullRefresh() {
				SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
				String mNowTime = format.format(new Date());
				// Pull-down only stamps the current time and closes the header; the page is not
				// reloaded.
				mPullToRefreshTchListView.onRefreshComplete(mNowTime);
			}
			
			// 上拉加载更多
			@Override
			public void onFooterRefresh() {
				TextView mLoadMoretTextView = (TextView) findViewById(R.id.loadmore_text);
				// This page has no paging, so the footer is hidden and closed at once.
				mLoadMoretTextView.setVisibility(View.GONE);
				mPullToRefreshTchListView.onLoadMoreComplete();
			}
		});
		
		gson=new Gson();
		mStringCache=new StringCache(this);
		typeFace = Typeface.createFromAsset(getAssets(), "FZJPSSJW.TTF");
		// 初始化 UniversalImageLoader 用来下载异步图片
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
		mPullToRefreshTchListView.setOnScrollListener(new PauseOnScrollListener(imageLoader, true, true));
		// The adapter gets the mixed Object list, so the header, section and item objects share
		// one list and one adapter.
		mSpecialIndexadapter=new SpecialIndexAdapter(SpecialIndexActivity.this, typeFace, mArrayDataList,imageLoader, options, 0, mPullToRefreshTchListView);
		mPullToRefreshTchListView.setAdapter(mSpecialIndexadapter);
		try {
			GetData(SpecialUrl);
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("错误2");
		}	
	}
	
	public void GetData(final String DataUrl) {
		AsyncHttpClient mAsyncHttp = new AsyncHttpClient();
		mAsyncHttp.get(DataUrl, null, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				if (statusCode == 200) {
					try {
						String strings = new String(responseBody, "UTF-8");
						System.out.println("wwwwwwwwhhhhh===>"+strings);
						// The response is cached under the request URL, for a later failure.
						mStringCache.setStringData(DataUrl, strings);
						// The body is cached before parsing, so a body that fails to parse still
						// replaces the cached copy. The catch then leaves the current list
						// unchanged.
						SpecialIndex mSpecialIndex =  gson.fromJson(strings,
								new TypeToken<SpecialIndex>() {}.getType());
						ResultData(mSpecialIndex);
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
				// The header is closed before the cache fallback, so it is not left open if the
				// cache read or parse throws.
				mPullToRefreshTchListView.onRefreshComplete();
				// Without an answer the copy cached under the same URL is shown, if there is one.
				try {
					ResultData((SpecialIndex) gson.fromJson(mStringCache.getStringData(DataUrl),
							new TypeToken<SpecialIndex>() {}.getType()));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	public void  ResultData(SpecialIndex mSpecialIndex){
		// The list is rebuilt from scratch on every result, so a cached fallback arriving after a
		// network result replaces it completely.
		mArrayDataList.clear();
		mArrayDataList.add(mSpecialIndex.getSpecialIndexData());
		for(int i=0;i<mSpecialIndex.getSpecialIndexData().getTypeList().size();i++){
			// Sections whose typedir is "picture" or "comment" are left out together with all
			// their items. For example, sections news (2 items), picture (3) and video (1) yield
			// header, news, n1, n2, video, v1: six entries.
			if(!((SpecialIndexTypeList)mSpecialIndex.getSpecialIndexData().getTypeList().get(i)).getTypedir().equals("picture")&&!((SpecialIndexTypeList)mSpecialIndex.getSpecialIndexData().getTypeList().get(i)).getTypedir().equals("comment")){
				//添加一个标题
				mArrayDataList.add(mSpecialIndex.getSpecialIndexData().getTypeList().get(i));
				for(int j=0;j<((SpecialIndexTypeList)mSpecialIndex.getSpecialIndexData().getTypeList().get(i)).getContentList().size();j++){
					mArrayDataList.add(((SpecialIndexTypeList)mSpecialIndex.getSpecialIndexData().getTypeList().get(i)).getContentList().get(j));
				}
			}
		}
		mSpecialIndexadapter.notifyDataSetChanged();
		// Closes the refresh header on both the network path and the cached path.
		mPullToRefreshTchListView.onRefreshComplete();
	}
}
