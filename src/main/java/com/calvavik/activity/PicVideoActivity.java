/*
 * Shows one category's picture and video page: a header with the category name and description,
 * above a pull-to-refresh list fed by an adapter. Online, two POST requests run in sequence. Each
 * response is cached under its exact request URL and handed back to dataCenter with the next
 * step's name, and the first result waits in mCacheItems until the second arrives, when the merged
 * list replaces the displayed items. Offline, CacheCenter rebuilds the same list from those cached
 * responses, so the cache keys and request URLs must stay identical. A separate GET fills the
 * category columns that addAllItem merges in.
 */
package com.calvavik.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rennonix.images.StringCache;
import com.evrovio.adapter.PicVideoAdapter;
import com.evrovio.entity.Column;
import com.evrovio.entity.Msg;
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
import org.apache.http.HttpStatus;

public class PicVideoActivity extends FragmentActivity{

	private LayoutInflater inflater;

	/**
	 * Built in onCreate over mCloumnItems, mListItems, mPicData and mVideoData; later code only
	 * mutates those lists in place and then calls notifyDataSetChanged.
	 */
	private PicVideoAdapter mPicVideoAdapter;
	private PullToRefreshTchListView mPullToRefreshTchListView;
	private Typeface typeFace;
	
	public static final int SHOW_RESPONSE = 0;
	private Gson gson;
	private StringCache mStringCache;
	private String mCacheUrlString;
	private int bottomInt;
	private boolean mCacheLoaded;
	/**
	 * Staging buffer: holds the first request's items until the second request's items are
	 * appended, and is cleared once they are shown.
	 */
	private ArrayList<News> mCacheItems = new ArrayList<News>();

	private ArrayList<News> mListItems = new ArrayList<News>();
	private ArrayList<Column> mCloumnItems = new ArrayList<Column>();//分类的columns
	private ArrayList<Column> mPicVideoItems = new ArrayList<Column>();
	
	/**
	 * Keyed by trimmed catid, so a column already in mCloumnItems is not added again on later
	 * refreshes.
	 */
	private HashMap<String,Column> columnHashMap = new HashMap<String, Column>();
	private ArrayList<News> mPicData = new ArrayList<News>();
	private ArrayList<News> mVideoData = new ArrayList<News>();
	/**
	 * Keyed by trimmed news id so that each id appears once in mListItems; it is cleared with the
	 * list in removeAllItem.
	 */
	private HashMap<String,News> infoHashMap = new HashMap<String, News>();
	
	
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	
	String urlString;
	String VideoUrl,videoCateId=null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pic_video_layout);
		Intent intent_accept=getIntent();
		 Bundle bundle = intent_accept.getExtras();
		 // The catid from the launching intent selects the content list and forms part of its
		 // cache key.
		 String piccatid=bundle.getString("catid");
		 String catname=bundle.getString("catname");
		 String catdescription=bundle.getString("catdescription");
		 
		 typeFace =Typeface.createFromAsset(getAssets(),
					"FZJPSSJW.TTF"); 
		 Button button = (Button) findViewById(R.id.openPalneBtn);
		 TextView catnameView=(TextView) findViewById(R.id.catname);
		 TextView descriptView=(TextView) findViewById(R.id.descript);
		 catnameView.setTypeface(typeFace);
		 catnameView.setText(catname);
		 descriptView.setTypeface(typeFace);
		 descriptView.setText(catdescription);
		 
		 gson = new Gson();
		 
		 // The response is handled after onCreate returns, by which time mStringCache and the list
		 // view exist.
		 GetVideoData("http://www.news-backend.example/index.php?m=phone&a=get_category&siteid=8&get_sub_cat=0&order=asc");	
		 
		inflater = this.getLayoutInflater();
		bottomInt = 6;
		mStringCache = new StringCache(this);
		mPullToRefreshTchListView = (PullToRefreshTchListView)findViewById(R.id.picvideocontent_list);
		
		// 使用DisplayImageOptions.Builder()创建DisplayImageOptions
		ImageLoaderConfiguration config = ImageLoaderConfiguration.createDefault(this);
		// RGB_565 stores 2 bytes per pixel instead of 4, so a 361x216 thumbnail takes about 156 KB
		// rather than 312 KB.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.index_common_empty)
				.showImageOnFail(R.drawable.index_common_empty)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();
		ImageLoader.getInstance().init(config);
		imageLoader = ImageLoader.getInstance();

		// The two true flags pause image loading while the list is scrolled or flung.
		mPullToRefreshTchListView.setOnScrollListener(new PauseOnScrollListener(imageLoader, true, true));
		
		mPicVideoAdapter = new PicVideoAdapter(inflater, mCloumnItems, this, mListItems,mPicData,mVideoData,imageLoader,options);
		// With a network the request chain starts; without one the list is rebuilt from cached
		// responses.
		if (NetworkUtils.isNetworkAvailable(this)) {
			
			dataCenter("",piccatid,"picvideo_one");
		
		} else {			
			try {
				CacheCenter(piccatid,"picvideo");
			} catch (Exception e) {
				Toast.makeText(this, R.string.no_network_connection_toast, Toast.LENGTH_SHORT).show();
			}
			
		}
		
		mPullToRefreshTchListView.setAdapter(mPicVideoAdapter);
		
		mPullToRefreshTchListView.onRefreshComplete();
		mPullToRefreshTchListView.onLoadMoreComplete();
		
		// The pull-down path repeats the first load; the footer path only dismisses its indicator,
		// so no further pages load.
		mPullToRefreshTchListView.setOnRefreshListener(new PullToRefreshTchListView.OnRefreshListener() {

			@SuppressLint("ShowToast")
			@Override
			public void onPullRefresh() {

				SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日  HH:mm");
				String lastUpdateTime = sdf.format(new Date());
				if (NetworkUtils.isNetworkAvailable(PicVideoActivity.this)) {

					// The header is reset with the time of this pull before the chain starts;
					// dataCenter then calls prepareForLoad and, after the last step,
					// onRefreshComplete.
					mPullToRefreshTchListView.onRefreshComplete(lastUpdateTime);
					dataCenter("",piccatid,"picvideo_one");
				} else {
					Toast.makeText(PicVideoActivity.this, R.string.no_network_connection_toast, Toast.LENGTH_SHORT).show();
					mPullToRefreshTchListView.onRefreshComplete(lastUpdateTime);

				}
			
			}
			
			@Override
			public void onFooterRefresh() {

				mPullToRefreshTchListView.onLoadMoreComplete();
			}
		});

		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {	
				try {
					finish();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	} 
	
	
	/**
	 * Works as a step machine: each case sends a request whose response calls back here with the
	 * next funName, so the order is picvideo_one, then picvideo_pic, then picvideo_data.
	 */
	private void dataCenter(String data,String catid,String funName){	
		switch (funName) {
		case "picvideo_one":
			mPullToRefreshTchListView.prepareForLoad();			
			mCacheUrlString="http://www.news-backend.example/index.php?siteid=8&m=phone&a=get_position&siteid=8&sourcesiteid=1&posid=38&num=1&start_index=0&order=asc";										
			RequestParams picvideo_one_params=new RequestParams();			
			// Asks the server for 361 by 216 thumbnails with autocut and a title word_count of 30;
			// the second step asks for 161 by 99.
			picvideo_one_params.put("extend_param","{\"thumb\":{\"width\":\"361\",\"height\":\"216\",\"autocut\":\"1\"},\"title\":{\"word_count\":\"30\"},\"inputtime\":{\"type\":\"3\"}}");						
			DataByAsyncHttpClientPost(mCacheUrlString,catid, picvideo_one_params,"picvideo_pic");				
			break;
		case "picvideo_pic":
			mCacheUrlString="http://www.news-backend.example/index.php?siteid=8&m=phone&a=get_content_list&siteid=8&sourcesiteid=1&catid="+catid+"&num=6&start_index=0&order=asc";										
			RequestParams picvideo_pic_params=new RequestParams();			
			picvideo_pic_params.put("extend_param","{\"thumb\":{\"width\":\"161\",\"height\":\"99\",\"autocut\":\"1\"},\"title\":{\"word_count\":\"30\"},\"inputtime\":{\"type\":\"3\"}}");						
			// data is the position response; mCacheItems is replaced by its news list before the
			// content list request is sent.
			MsgNews pic_one=gson.fromJson(data, new TypeToken<MsgNews>(){}.getType());
			mCacheItems = pic_one.getNews();
			DataByAsyncHttpClientPost(mCacheUrlString,catid, picvideo_pic_params,"picvideo_data");				
				break;
		case "picvideo_data":			
			MsgNews pic_video=gson.fromJson(data, new TypeToken<MsgNews>(){}.getType());
				// The content list items are appended after the position item, so the position
				// item stays at index 0.
				for (int i = 0; i < pic_video.getNews().size(); i++){
					mCacheItems.add(pic_video.getNews().get(i));
				}
			 // The old rows are cleared and then replaced by the merged list, so a refresh
			 // replaces the list rather than growing it.
			 removeAllItem();
			 addAllItem(mCacheItems);
			 mCacheItems.clear();
			 mPullToRefreshTchListView.onRefreshComplete();	
			break;
		default:
			break;
		}
		
	}
	
	//添加item
	public void addAllItem(ArrayList<News> list) {

		if (mListItems != null) {
						
			for (int i = 0; i < list.size(); i++) {

				News infoEntity = list.get(i);
				// First occurrence wins; ids that differ only in surrounding spaces, such as "12"
				// and " 12 ", count as one.
				if (!infoHashMap.containsKey(infoEntity.getId().trim())) {

					infoHashMap.put(infoEntity.getId().trim(), infoEntity);
				
					mListItems.add(infoEntity);
					// i is the position in the input list, not the count added, so skipped
					// duplicates still use up indices; one position item plus six list items fill
					// indices 0 to 6.
					if(i<7){
						mPicData.add(infoEntity);
					}else{
						mVideoData.add(null);
					}				
				}
			}
			
			// Copies any columns fetched so far by GetVideoData; columns that arrive after this
			// call appear only on the next addAllItem.
			for (int i = 0; i < mPicVideoItems.size(); i++){
				Column columnEntity = mPicVideoItems.get(i);
				if (!columnHashMap.containsKey(columnEntity.getCatid().trim())) {

					columnHashMap.put(columnEntity.getCatid().trim(), columnEntity);
					mCloumnItems.add(columnEntity);
					
				}
			
			}
			System.out.println("mPicVideoCloumnItems==2==?"+mPicVideoItems);
		}
		mPicVideoAdapter.notifyDataSetChanged();
	}

	//清空item
	public void removeAllItem() {

		if (mListItems != null) {

			// Columns and columnHashMap are left untouched here, so columns persist across
			// refreshes.
			mListItems.clear();	
			infoHashMap.clear();
			mPicData.clear();
			mVideoData.clear();
		}
		mPicVideoAdapter.notifyDataSetChanged();
	}

	public void DataByAsyncHttpClientPost(final String mUrl,final String Catid,final RequestParams params, final String funName) {
		
		AsyncHttpClient client = new AsyncHttpClient();
		client.post(mUrl, params, new AsyncHttpResponseHandler() {


			@Override
			public void onSuccess(int statusCode, Header[] headers,byte[] responseBody) {

				try {					
					// The raw body is decoded as UTF-8 and cached before it is parsed, so the
					// cache keeps the text even if the next step fails.
					String sendString = new String(responseBody, "UTF-8");
					
					mStringCache.setStringData(mUrl, sendString);
				
					// Hands the body to the next step named by funName; the catid is passed along
					// for the content list URL.
					dataCenter(sendString,Catid,funName);

				} catch (UnsupportedEncodingException e) {
					System.out.println("获取失败");
					e.printStackTrace();
				}
			}

	
			
			@Override

			public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
					Throwable e) {
				e.printStackTrace();
				System.out.println("连接错误");
				// Ends the refresh indicator so it does not keep spinning; the chain stops at this
				// step.
				mPullToRefreshTchListView.onRefreshComplete();
			}
		});
	}

	@Override
	public void onStart() {
		super.onStart();
		if (!mCacheLoaded) {
			mCacheLoaded = true;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	
	}

	@Override
	protected void onPause() {
		super.onPause();		
	}

	/**
	 * Replays the online chain from cached bodies, looked up with the same URLs that dataCenter
	 * and GetVideoData use as keys.
	 */
	private void CacheCenter(String catid,String funName){
		switch (funName) {
		case "picvideo":
			try {
				// Read first so that the position item stays at index 0, as in the online order.
				MsgNews picvideo_one=gson.fromJson(mStringCache.getStringData("http://www.news-backend.example/index.php?siteid=8&m=phone&a=get_position&siteid=8&sourcesiteid=1&posid=38&num=1&start_index=0&order=asc"), new TypeToken<MsgNews>(){}.getType());
				for (int i = 0; i < picvideo_one.getNews().size(); i++){
					mCacheItems.add(picvideo_one.getNews().get(i));
				}
				// Uses mPicVideoItems from GetVideoData's response, or from its cached copy when
				// the response has not arrived. If both are missing, the catch below handles it.
				if (mPicVideoItems.isEmpty()) {
					Msg cachedColumns = gson.fromJson(mStringCache.getStringData("http://www.news-backend.example/index.php?m=phone&a=get_category&siteid=8&get_sub_cat=0&order=asc"), new TypeToken<Msg>(){}.getType());
					for (int i = 0; i < cachedColumns.getColumn().size(); i++) {
						mPicVideoItems.add(cachedColumns.getColumn().get(i));
					}
				}
				// The key includes catid, so each category has its own cached content list.
				MsgNews picvideo_pic=gson.fromJson(mStringCache.getStringData("http://www.news-backend.example/index.php?siteid=8&m=phone&a=get_content_list&siteid=8&sourcesiteid=1&catid="+catid+"&num=6&start_index=0&order=asc"), new TypeToken<MsgNews>(){}.getType());
				for (int i = 0; i < picvideo_pic.getNews().size(); i++){
					mCacheItems.add(picvideo_pic.getNews().get(i));
				}
				 removeAllItem();
				 addAllItem(mCacheItems);
				 mCacheItems.clear();
				 mPullToRefreshTchListView.onRefreshComplete();
			} catch (Exception e) {
				// missing or unreadable cache: only the no-network message is shown
				Toast.makeText(this, R.string.no_network_connection_toast, Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
	}


	public void GetVideoData(String DataUrl) {
		// Clearing here means a repeat call leaves only the newest response's columns in the list.
		mPicVideoItems.clear();
		AsyncHttpClient mAsyncHttp = new AsyncHttpClient();
		mAsyncHttp.get(DataUrl,null,new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {

				// Only status 200 is parsed; any other success code just logs a message.
				if (statusCode == HttpStatus.SC_OK) {

					try {
						
						String strings = new String(responseBody, "UTF-8");
						// mCacheUrlString is shared with dataCenter and serves only as the cache
						// key for this write.
						mCacheUrlString=DataUrl;
						mStringCache.setStringData(mCacheUrlString, strings);
						Msg mMsg = gson.fromJson(strings,
								new TypeToken<Msg>() {
								}.getType());

						for (int i = 0; i < mMsg.getColumn().size(); i++) {

							mPicVideoItems.add(mMsg.getColumn().get(i));
						}
				
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					System.out.println("链接错误");
				}

			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
					Throwable e) {

			}

		});
	}
}
