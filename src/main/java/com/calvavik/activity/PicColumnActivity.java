/*
 * Shows one category's news items in a pull-to-refresh list, using a picture adapter or a video
 * adapter depending on the category name. The Column is read from the launching intent. dataCenter
 * both builds requests and parses their responses. DataByAsyncHttpClientPost posts each request,
 * stores the raw reply in StringCache under the request URL, and hands the text back to dataCenter
 * under the parse name it was given. When offline, CacheCenter rebuilds the same URLs and parses
 * stored replies instead. mListItems, infoHashMap and the bottomInt page offset are shared by all
 * of these paths.
 */
package com.calvavik.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rennonix.images.StringCache;
import com.evrovio.adapter.PicColumnAdapter;
import com.evrovio.adapter.VideoColumnAdapter;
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

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.apache.http.Header;

/**
 * 图片列表、视频列表
 * 
 * 
 */
public class PicColumnActivity extends Activity {
	/**
	 * This is the same list object passed to the adapter, so every change here must be followed by
	 * notifyDataSetChanged on that adapter.
	 */
	private ArrayList<News> mListItems = new ArrayList<News>();
	private Button picBackButton;
	private PullToRefreshTchListView mPullToRefreshTchListView;
	private PicColumnAdapter mPicColumnAdapter;
	private VideoColumnAdapter mVideoColumnAdapter;
	private Gson gson;
	/**
	 * It is read only in onCreate, before anything sets it, so the first load there is chosen by
	 * network availability alone.
	 */
	private boolean mCacheLoaded = false; // 用于控制初始时缓存数据的读取
	private StringCache mStringCache;
	/**
	 * This holds the last built request URL, which is also the StringCache key for the reply
	 * stored in onSuccess.
	 */
	private String mCacheUrlString;
	private Column mColumnData;
	private ImageLoader imageLoader;
	private int bottomInt;// 加载更多数据初始化值
	/**
	 * Maps trimmed item ids to the entries in mListItems, so a later page cannot add an item that
	 * is already listed; it is always cleared together with mListItems.
	 */
	private HashMap<String, News> infoHashMap = new HashMap<String, News>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_pic_column);
		// Expects a bundle extra named "bundle" that holds the Column under "ColumnEntity"; if
		// either is absent this line throws.
		mColumnData = (Column) getIntent().getBundleExtra("bundle").get(
				"ColumnEntity");
		gson = new Gson();
		// Page offset for "load more", passed as start_index. It begins at 10, after the first
		// page (start_index=0 with num=10). Each non-empty page adds 10 (10, 20, 30...). 0 is the
		// sentinel for "everything loaded", so a real offset of 0 can never be requested through
		// this path.
		bottomInt = 10;
		// 初始化缓存
		mStringCache = new StringCache(this);

		// 返回按钮
		picBackButton = (Button) findViewById(R.id.picback);
		mPullToRefreshTchListView = (PullToRefreshTchListView) this
				.findViewById(R.id.pic_list);
		// 下拉刷新
		mPullToRefreshTchListView
				.setOnRefreshListener(new PullToRefreshTchListView.OnRefreshListener() {
					@Override
					public void onPullRefresh() {
						SimpleDateFormat sdf = new SimpleDateFormat(
								"yyyy年MM月dd日  HH:mm");
						String str = sdf.format(new Date());
						// 先判断是网络有无
						if (NetworkUtils
								.isNetworkAvailable(PicColumnActivity.this)) {
							// 假设这网络连接正常
							// 调用刷新
							mPullToRefreshTchListView.onRefreshComplete(str);
							// 调用刷新方法

							dataCenter("", mColumnData.getCatid(),
									"column_common");

						} else {
							// 无网络模式
							Toast.makeText(PicColumnActivity.this,
									R.string.no_network_connection_toast,
									Toast.LENGTH_SHORT).show();
							mPullToRefreshTchListView.onRefreshComplete(str);
						}
					}

					@Override
					public void onFooterRefresh() {
						TextView mLoadMoretTextView = (TextView) findViewById(R.id.loadmore_text);

						// 先判断是有网络
						if (NetworkUtils
								.isNetworkAvailable(PicColumnActivity.this)) {
							// bottomInt为0表示数据已全部加载
							if (bottomInt == 0) {
								Toast.makeText(PicColumnActivity.this, "内容已发布完",
										Toast.LENGTH_SHORT).show();
								// 当前数据已完全加载
								mLoadMoretTextView.setVisibility(View.GONE);
								mPullToRefreshTchListView.onLoadMoreComplete();

							} else {

								dataCenter("", mColumnData.getCatid(),
										"GetBottomData");
								mLoadMoretTextView.setVisibility(View.VISIBLE);
							}

						} else {
							// When offline with pages still left, the next page can be shown only
							// if that exact start_index was fetched online before, because its URL
							// is the cache key.
							if (bottomInt == 0) {
								Toast.makeText(PicColumnActivity.this,
										R.string.no_network_connection_toast,
										0).show();
								TextView mSetLoadMoretTextView = (TextView) findViewById(R.id.loadmore_text);
								mSetLoadMoretTextView.setVisibility(View.GONE);
								mPullToRefreshTchListView.onLoadMoreComplete();
							} else {
								// 调用读取缓存方法
								CacheCenter(mColumnData.getCatid(), "BottomData");
								mLoadMoretTextView.setVisibility(View.VISIBLE);
							}

						}

					}
				});

		/**
		 * 返回按钮监听
		 */
		picBackButton.setOnClickListener(new Button.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				PicColumnActivity.this.finish();
			}
		});
		// 初始化UniversalImageLoader
		ImageLoaderConfiguration imageLoaderConfiguration = ImageLoaderConfiguration
				.createDefault(PicColumnActivity.this);
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.index_common_empty) // 设置图片下载期间显示的图片
				.showImageOnFail(R.drawable.index_common_empty) // 设置图片加载或解码过程中发生错误显示的图片
				.cacheInMemory(true) // 设置下载的图片是否缓存在内存中
				.cacheOnDisk(true) // 设置下载的图片是否缓存在SD卡中
				.bitmapConfig(Bitmap.Config.RGB_565) // 设置图片以如何的编码方式显示
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT) // 设置图片的显示比例
				.build(); // 构建完成
		// The global ImageLoader singleton is initialised here, before either adapter receives it.
		ImageLoader.getInstance().init(imageLoaderConfiguration); // 初始化UniversalImageLoader
		imageLoader = ImageLoader.getInstance();
		// 判断加载adapter
		if (mColumnData.getCatname().equals("图片")) {
			mPicColumnAdapter = new PicColumnAdapter(mListItems, this,
					imageLoader, options);
			mPullToRefreshTchListView.setAdapter(mPicColumnAdapter);
		} else {
			// 视频
			mVideoColumnAdapter = new VideoColumnAdapter(mListItems, this,
					imageLoader, options);
			mPullToRefreshTchListView.setAdapter(mVideoColumnAdapter);

		}
		// 设置数据
		if (!mCacheLoaded && NetworkUtils.isNetworkAvailable(this)) {

			// 调用方法

			dataCenter("", mColumnData.getCatid(), "column_common");
			mCacheLoaded = true;
		} else {
			// 调用读取缓存方法

			CacheCenter(mColumnData.getCatid(), "column");

		}

	}

	/**
	 * 数据加载中心
	 * 
	 * @param data
	 * @param catid
	 * @param funName
	 */
	private void dataCenter(String data, String catid, String funName) {
		// The request cases "column_common" and "GetBottomData" pass their parse case name,
		// "column_data" or "BottomLoadData", as funName, and onSuccess routes the reply back
		// through this switch; an unknown name does nothing.
		switch (funName) {
		case "column_common":
			// Requests the first page of ten items; CacheCenter "column" builds the same string as
			// its cache key, so both must stay identical.
			mCacheUrlString = "http://www.content-site.example/index.php?siteid=8&m=phone&a=get_content_list&siteid=8&sourcesiteid=1&catid="
					+ catid + "&num=10&start_index=0&order=asc";

			RequestParams column_common_params = new RequestParams();
			// The extend_param JSON is sent as a POST form field alongside the query string.
			column_common_params
					.put("extend_param",
							"{\"thumb\":{\"width\":\"600\",\"height\":\"200\",\"autocut\":\"1\"},\"title\":{\"word_count\":\"30\"},\"inputtime\":{\"type\":\"3\"}}");
			// 调用方法
			DataByAsyncHttpClientPost(mCacheUrlString, catid,
					column_common_params, "column_data");
			break;
		// **************************************************数据解析*********************************************
		// 频道通用数据解析
		case "column_data":
			MsgNews column_common = gson.fromJson(data,
					new TypeToken<MsgNews>() {
					}.getType());
			// A refresh replaces the list and resets the offset, so after any number of loaded
			// pages the next load-more asks for start_index=10 again.
			removeAllItem();
			bottomInt = 10;
			addAllItem(column_common.getNews());
			mPullToRefreshTchListView.onRefreshComplete();
			break;
		// 加载更多
		case "GetBottomData":
			// For example, after two successful load-mores bottomInt is 30, so this requests
			// start_index=30.
			mCacheUrlString = "http://www.content-site.example/index.php?siteid=8&m=phone&a=get_content_list&siteid=8&sourcesiteid=1&catid="
					+ catid
					+ "&num=10&start_index="
					+ String.valueOf(bottomInt)
					+ "&order=asc";
			RequestParams GetBottomparams = new RequestParams();
			GetBottomparams
					.put("extend_param",
							"{\"thumb\":{\"width\":\"600\",\"height\":\"200\",\"autocut\":\"1\"},\"title\":{\"word_count\":\"30\"},\"inputtime\":{\"type\":\"3\"}}");
			// 调用网络解析,处理数据
			DataByAsyncHttpClientPost(mCacheUrlString, catid,
					GetBottomparams, "BottomLoadData");
			break;
		// 加载更多数据解析
		case "BottomLoadData":

			MsgNews BottomnightData = gson.fromJson(data,
					new TypeToken<MsgNews>() {
					}.getType());
			// An empty page sets bottomInt to 0, which makes the footer callback show the end
			// toast instead of sending another request. A non-empty page always adds 10, even if
			// it held only 3 items.
			if (BottomnightData.getNews().size() == 0) {
				Toast.makeText(this, "已加载完", Toast.LENGTH_SHORT).show();
				bottomInt = 0;

			} else {
				addAllItem(BottomnightData.getNews());
				bottomInt += 10;
			}

			// The footer spinner is closed in both branches.
			mPullToRefreshTchListView.onLoadMoreComplete();
			break;
		}

	}

	/**
	 * 异步网络请求
	 * 
	 * @param mUrl
	 */
	public void DataByAsyncHttpClientPost(final String mUrl,
			final String Catid, RequestParams params, final String funName) {

		final AsyncHttpClient client = new AsyncHttpClient();
		client.post(mUrl, params, new AsyncHttpResponseHandler() {
			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				// Failures are logged, and the list's refresh or load-more state is completed here.
				error.printStackTrace();
				// The parse-case name decides which spinner to stop: load-more failures close the
				// footer, and any other failure closes the pull-down refresh.
				if ("BottomLoadData".equals(funName)) {
					mPullToRefreshTchListView.onLoadMoreComplete();
				} else {
					mPullToRefreshTchListView.onRefreshComplete();
				}
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				try {
					// The reply is stored under the request URL before it is parsed, so the
					// offline path later parses the same text for the same URL.
					String sendString = new String(responseBody, "UTF-8");
					// 缓存数据
					mStringCache.setStringData(mUrl, sendString);
					// 解析数据
					dataCenter(sendString, Catid, funName);

				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}

		});
	}

	/**
	 * 增加一组ListViewItem数据
	 * 
	 * @param list
	 *            视点列表Item
	 */
	public void addAllItem(ArrayList<News> list) {
		if (mListItems != null) {
			// Items are compared by trimmed id: with ids "7" and " 7 " in one page, only the first
			// is added. Items already listed keep their position.
			for (int i = 0; i < list.size(); i++) {
				News infoEntity = list.get(i);
				if (!infoHashMap.containsKey(infoEntity.getId().trim())) {

					infoHashMap.put(infoEntity.getId().trim(), infoEntity);
					mListItems.add(infoEntity);

				}
			}
		}
		// 判断加载adapter
		if (mColumnData.getCatname().equals("图片")) {

			mPicColumnAdapter.notifyDataSetChanged();
		} else {
			mVideoColumnAdapter.notifyDataSetChanged();
		}

	}

	/**
	 * 清空所有ListViewItem数据
	 */
	public void removeAllItem() {
		// The id map is cleared along with the list so that refreshed items are not treated as
		// duplicates and skipped.
		if (mListItems != null) {
			mListItems.clear();
			infoHashMap.clear();
		}
		// 判断加载adapter
		if (mColumnData.getCatname().equals("图片")) {

			mPicColumnAdapter.notifyDataSetChanged();
		} else {
			mVideoColumnAdapter.notifyDataSetChanged();
		}

	}

	/**
	 * *************************缓存读取中心******************************
	 * 
	 * @param catid
	 * @param funName
	 */

	private void CacheCenter(String catid, String funName) {
		switch (funName) {

		// 频道
		case "column":
			try {
				// Parses the stored first page; any exception, including a missing entry or bad
				// JSON, is ignored and leaves the list unchanged, but the refresh spinner is still
				// closed.
				MsgNews picvideo_pic = gson.fromJson(
						mStringCache
								.getStringData("http://www.content-site.example/index.php?siteid=8&m=phone&a=get_content_list&siteid=8&sourcesiteid=1&catid="
										+ catid
										+ "&num=10&start_index=0&order=asc"),
						new TypeToken<MsgNews>() {
						}.getType());
				removeAllItem();
				addAllItem(picvideo_pic.getNews());
			} catch (Exception e) {
			}

			mPullToRefreshTchListView.onRefreshComplete();
			break;
		// 加载更多

		case "BottomData":
			// Uses the same URL format as "GetBottomData", so the key matches the one stored by
			// onSuccess for this offset.
			mCacheUrlString = "http://www.content-site.example/index.php?siteid=8&m=phone&a=get_content_list&siteid=8&sourcesiteid=1&catid="
					+ catid
					+ "&num=10&start_index="
					+ String.valueOf(bottomInt)
					+ "&order=asc";

			try {
				MsgNews BottomnightData = gson.fromJson(
						mStringCache.getStringData(mCacheUrlString),
						new TypeToken<MsgNews>() {
						}.getType());
				if (BottomnightData.getNews().size() == 0) {
					Toast.makeText(this, "已加载完", Toast.LENGTH_SHORT).show();
					bottomInt = 0;

				} else {
					addAllItem(BottomnightData.getNews());
					bottomInt += 10;
				}

				mPullToRefreshTchListView.onLoadMoreComplete();
			} catch (Exception e) {
				// Any failure to read or parse the cache is treated as the end: bottomInt becomes
				// 0, so load-more keeps showing the end toast, even after the network returns,
				// until a pull-down refresh resets it to 10.
				Toast.makeText(this, "已加载完", Toast.LENGTH_SHORT).show();
				bottomInt = 0;
				mPullToRefreshTchListView.onLoadMoreComplete();
			}
		}
	}

}
