/*
 * Shows one column's news in a pull-to-refresh list that is filled first from cached responses and
 * then from the server. onCreate builds the view, adapter and pull and footer listeners once,
 * onCreateView reuses that view and renders cached data, and onStart starts the network load once
 * per instance. dataCenter is a step machine: each request goes through DataByAsyncHttpClientPost,
 * which caches the body under its URL and calls dataCenter again with the next step's name.
 * CacheCenter reads those same URLs back when offline, and both paths feed one de-duplicated list.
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
import com.evrovio.adapter.CommonAdapter;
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

public class ColumnFragment extends Fragment{
	private View mMainView;
	private PullToRefreshTchListView mPullToRefreshTchListView;
    private ImageLoader imageLoader;
    private Column mColumnData;
    private Gson gson;
    /**
     * Start index of the next load-more page. It is 10 after a full refresh and grows by 10 per
     * page, and 0 means the server returned an empty page, so the footer stops asking.
     */
    private int bottomInt;
    private StringCache mStringCache;
    /**
     * URL of the latest request or cache lookup. Every URL doubles as the StringCache key, so the
     * network and cache paths must build identical strings.
     */
    private String mCacheUrlString;
    /**
     * Trimmed news ids already in mListItems. addAllItem uses it to drop duplicates, and it must
     * be cleared together with mListItems.
     */
    private HashMap<String, News> infoHashMap = new HashMap<String, News>();
    private ArrayList<News> mListItems = new ArrayList<News>();
    private CommonAdapter mCommonAdapter;
    /**
     * Scratch list that joins the one-item and nine-item responses before they replace the list.
     * It is emptied after each use.
     */
    private ArrayList<News> mCacheItems = new ArrayList<News>();
    /**
     * Set once the first network chain has started. Fields outlive the view, so a re-created view
     * does not start a second refresh.
     */
    private boolean mCacheLoaded = false;
    private boolean mHasLoadedOnce = false;
    
@Override
public void setUserVisibleHint(boolean isVisibleToUser) {
	// The flag is only touched while the fragment is on screen, and the hint is passed to super in
	// every case.
	if (this.isVisible()) {
		// we check that the fragment is becoming visible
		if (isVisibleToUser && !mHasLoadedOnce&&mListItems==null) {
			mHasLoadedOnce = true;
		}
	}
	super.setUserVisibleHint(isVisibleToUser);
}
	  
	/**
	 * Needed when the system re-creates the fragment; onCreate then reads the Column from the
	 * arguments.
	 */
	public ColumnFragment() {
	}

	/**
	 * The Column must be non-null: every lifecycle method reads its catname, and the loaders read
	 * its catid. It is also kept in the arguments, so a fragment the system re-creates has it.
	 */
	public ColumnFragment(Column column){
		this.mColumnData = column;
		Bundle arguments = new Bundle();
		arguments.putSerializable("column", column);
		setArguments(arguments);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// Marks the fragment as user-visible as soon as its activity exists.
		setUserVisibleHint(true);
		super.onActivityCreated(savedInstanceState);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Null only after re-creation through the no-arg constructor.
		if (mColumnData == null) {
			mColumnData = (Column) getArguments().getSerializable("column");
		}
		
		Log.v("colfrag", "ColumnFragment-->onCreate()"+this.mColumnData.getCatname());
		LayoutInflater inflater = getActivity().getLayoutInflater();
    	gson = new Gson();
    	bottomInt = 10;
    	mStringCache = new StringCache(getActivity());
		// The view is inflated once here rather than in onCreateView, so the list, adapter and
		// listeners survive view re-creation. The vp_test parent only supplies layout params,
		// since attachToRoot is false.
		mMainView = (View)inflater.inflate(R.layout.index_listview,(ViewGroup) getActivity().findViewById(R.id.vp_test),false);
		mPullToRefreshTchListView = (PullToRefreshTchListView) mMainView.findViewById(R.id.friend_list);
	    


		ImageLoaderConfiguration configuration = ImageLoaderConfiguration
				.createDefault(getActivity());
		
		// A placeholder is shown while an image loads and when it fails. RGB_565 uses 2 bytes per
		// pixel instead of 4.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.index_common_empty)
				.showImageOnFail(R.drawable.index_common_empty)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();
		// ImageLoader is a process-wide singleton, so every fragment shares one loader.
		ImageLoader.getInstance().init(configuration);
		imageLoader = ImageLoader.getInstance();
		mCommonAdapter = new CommonAdapter(inflater, mListItems, getActivity(),
				imageLoader, options);
		mPullToRefreshTchListView.setAdapter(mCommonAdapter);

		
		
		mPullToRefreshTchListView.setOnRefreshListener(new PullToRefreshTchListView.OnRefreshListener() {

			    @Override
	            public void onPullRefresh() {
			    
			// 顶部下拉刷新.
			SimpleDateFormat format = new SimpleDateFormat(
					"yyyy年MM月dd日 HH:mm");
			// Time shown by the list header as the last refresh time.
			String date = format.format(new Date());

					if (NetworkUtils
							.isNetworkAvailable(getActivity())) {
						// The header closes right away with the new time; the chain started next
						// calls onRefreshComplete again when its data arrives.
						mPullToRefreshTchListView
								.onRefreshComplete(date);
						dataCenter("",
								mColumnData.getCatid(),
								"column_one");
					} else {
						Toast.makeText(getActivity(),
								R.string.no_network_connection_toast,
								Toast.LENGTH_SHORT).show();
						mPullToRefreshTchListView
								.onRefreshComplete(date);
					}
				}

		@Override
		public void onFooterRefresh() {
			TextView textView = (TextView) mMainView.findViewById(R.id.loadmore_text);
			if (NetworkUtils.isNetworkAvailable(getActivity())) {
				// bottomInt 0 means an earlier page came back empty, so the footer text is hidden
				// and no request is made.
				if (bottomInt == 0) {
					Toast.makeText(getActivity(),
							"内容已发布完", Toast.LENGTH_SHORT)
							.show();
					textView.setVisibility(View.GONE);
					mPullToRefreshTchListView
							.onLoadMoreComplete();
				} else {
					dataCenter("", mColumnData.getCatid(),
							"GetBottomData");

					textView.setVisibility(View.VISIBLE);
				}
			} else {
				// Offline, a page is read from the cache at the same start index, so only pages
				// fetched earlier can appear.
				if (bottomInt == 0) {
					Toast.makeText(getActivity(),
							R.string.no_network_connection_toast,
							0).show();
					TextView mLoadMoretTextView = (TextView) mMainView
							.findViewById(R.id.loadmore_text);
					mLoadMoretTextView.setVisibility(View.GONE);
					mPullToRefreshTchListView.onLoadMoreComplete();
				} else {
					CacheCenter(mColumnData.getCatid(), "BottomData");
					textView.setVisibility(View.VISIBLE);
				}
			}
		}
		});
	    // Pauses image loading during both scroll and fling to keep scrolling smooth.
	    mPullToRefreshTchListView.setOnScrollListener(new PauseOnScrollListener(
				imageLoader, true, true));
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		Log.v("colfrag", "ColumnFragment-->onCreateView()"+this.mColumnData.getCatname());
		/*缓存View*/
		ViewGroup p = (ViewGroup) mMainView.getParent();
		if (p != null) {
			p.removeAllViewsInLayout();
			Log.v("colfrag", "fragment1-->移除已存在的View");
		} 
		

		
		// Renders the last cached first page at once, before onStart's network refresh replaces
		// it.
		CacheCenter(this.mColumnData.getCatid(),
				"column");
		
		return mMainView ;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		
		Log.v("colfrag", "ColumnFragment-->onDestroy()"+this.mColumnData.getCatname());
	}

	@Override
	public void onPause() {
		super.onPause();
		
		Log.v("colfrag", "ColumnFragment-->onPause()"+this.mColumnData.getCatname());
	}

	@Override
	public void onResume() {
		super.onResume();
		
		Log.v("colfrag", "ColumnFragment-->onResume()"+this.mColumnData.getCatname());
	}

	@Override
	public void onStart() {
		super.onStart();
		// In the lifecycle this runs after onCreateView, so cached items show first and network
		// items then replace them.
		if (mCacheLoaded == false) {
			dataCenter("",mColumnData.getCatid(), "column_one");
			mCacheLoaded = true;
		}
		Log.v("colfrag", "ColumnFragment-->onStart()"+this.mColumnData.getCatname());
	}

	@Override
	public void onStop() {
		super.onStop();
		
		Log.v("colfrag", "ColumnFragment-->onStop()"+this.mColumnData.getCatname());
	}


    private void dataCenter(String data,String catid,String funName) {
    	// Each network case posts and names the case that handles its response; the handling cases
    	// run from onSuccess with the response body as data.
    	switch (funName) {
		case "column_one":
	    	mPullToRefreshTchListView.prepareForLoad();
			// First request: one item from index 0. The follow-up asks for nine from index 1, so
			// together they cover indexes 0 to 9.
			mCacheUrlString = "http://www.magazine-portal.example/index.php?siteid=8&m=phone&a=get_content_list&siteid=8&sourcesiteid=1&catid="+catid+"&num=1&start_index=0&order=asc";
			RequestParams columnparams = new RequestParams();
			columnparams.put("extend_param", "{\"thumb\":{\"width\":\"600\",\"height\":\"200\",\"autocut\":\"1\"},\"title\":{\"word_count\":\"30\"},\"inputtime\":{\"type\":\"3\"}}");
			DataByAsyncHttpClientPost(mCacheUrlString, catid, columnparams, "column_common");
			break;
		case "column_common":
			mCacheUrlString = "http://www.magazine-portal.example/index.php?siteid=8&m=phone&a=get_content_list&siteid=8&sourcesiteid=1&catid="+catid+"&num=9&start_index=1&order=asc";
			RequestParams column_common_params = new RequestParams();
			column_common_params.put("extend_param", "{\"thumb\":{\"width\":\"600\",\"height\":\"200\",\"autocut\":\"1\"},\"title\":{\"word_count\":\"30\"},\"inputtime\":{\"type\":\"3\"}}");
	    	MsgNews column_one =gson.fromJson(data, new TypeToken<MsgNews>() {}.getType());
			// Replaces the scratch list with the first response's items so the nine-item response
			// is appended after them.
			mCacheItems = column_one.getNews();
			DataByAsyncHttpClientPost(mCacheUrlString, catid, column_common_params, "column_data");
			break;

		case "column_data":
	    	MsgNews column_common =gson.fromJson(data, new TypeToken<MsgNews>() {}.getType());
				for (int i = 0; i < column_common.getNews().size(); i++) {
					mCacheItems
							.add(column_common.getNews().get(i));
				}
				// The old list is cleared only once both responses have arrived, so a failed
				// request leaves the shown items in place.
				removeAllItem();
				addAllItem(mCacheItems);
				mCacheItems.clear();
				// Indexes 0 to 9 are now shown, so the next load-more page starts at 10.
				bottomInt = 10;
		    	mPullToRefreshTchListView.onRefreshComplete();
			break;
		// Load-more request, starting at bottomInt. With a start of 10 and steps of 10, the pages
		// begin at 10, 20, 30 and so on.
		case "GetBottomData":
			mCacheUrlString = "http://www.magazine-portal.example/index.php?siteid=8&m=phone&a=get_content_list&siteid=8&sourcesiteid=1&catid="+catid+"&num=10&start_index="+String.valueOf(bottomInt)+"&order=asc";
			RequestParams GetBottomparams = new RequestParams();
			GetBottomparams.put("extend_param", "{\"thumb\":{\"width\":\"600\",\"height\":\"200\",\"autocut\":\"1\"},\"title\":{\"word_count\":\"30\"},\"inputtime\":{\"type\":\"3\"}}");
			DataByAsyncHttpClientPost(mCacheUrlString, catid, GetBottomparams, "BottomLoadData");
			break;
		case "BottomLoadData":
	    	MsgNews BottomnightData =gson.fromJson(data, new TypeToken<MsgNews>() {}.getType());
			// An empty page marks the end: bottomInt 0 makes the next footer pull stop. Otherwise
			// the start moves on, for example from 10 to 20.
			if (BottomnightData.getNews().size() == 0) {
				Toast.makeText(getActivity(), "已加载完", Toast.LENGTH_SHORT).show();
				bottomInt = 0;
				
			} else {
				addAllItem(BottomnightData.getNews());
				bottomInt += 10;
			}
	    	mPullToRefreshTchListView.onLoadMoreComplete();
		break;
		default:
			break;
		}
	}
    
    /**
     * Posts the request. On success it stores the body under the exact URL as cache key, then
     * continues the chain with funName. Failures are logged and end the list's loading state, so
     * the chain stops there.
     */
    public void DataByAsyncHttpClientPost(final String mUrl,
			final String Catid, RequestParams params, final String funName) {

		// A new client is made for every request; the handler's callbacks update the list and
		// adapter directly.
		AsyncHttpClient client = new AsyncHttpClient();
		client.post(mUrl, params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				try {
					String sendString = new String(responseBody, "UTF-8");
					// Caching comes before dispatch, so the cache already holds this body when
					// CacheCenter later reads the same URL.
					mStringCache.setStringData(mUrl, sendString);
					dataCenter(sendString, Catid, funName);
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				error.printStackTrace();
				// funName is the step that would have handled the response; only the load-more
				// step ends the footer, and every other step ends the header refresh.
				if ("BottomLoadData".equals(funName)) {
					mPullToRefreshTchListView.onLoadMoreComplete();
				} else {
					mPullToRefreshTchListView.onRefreshComplete();
				}
			}
		});
	}
    
	/**
	 * Keeps the first item for each trimmed id. For example, ids "7" and " 7 " count as one, and
	 * the second is skipped. The adapter is told to redraw even when nothing was added.
	 */
	public void addAllItem(ArrayList<News> list) {
		if (mListItems != null) {
			for (int i = 0; i < list.size(); i++) {
				News infoEntity = list.get(i);
				if (!infoHashMap.containsKey(infoEntity.getId().trim())) {
					infoHashMap.put(String.valueOf(infoEntity.getId().trim()),
							infoEntity);
					mListItems.add(infoEntity);
				}
			}
		}
		mCommonAdapter.notifyDataSetChanged();
	}

	public void removeAllItem(){
		if (mListItems != null) {
			mListItems.clear();
			infoHashMap.clear();
		}
		mCommonAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Clears the items and ids without telling the adapter, unlike removeAllItem.
	 */
	public void removeItem(int ColumnInt) {
		if (mListItems != null) {
			mListItems.clear();
			infoHashMap.clear();
		}
	}
	
	/**
	 * Cached twin of dataCenter: it reads the URLs the network steps stored instead of posting
	 * them.
	 */
	private void CacheCenter(String catid, String funName) {
		MsgNews picvideo_one, picvideo_pic;
		switch (funName) {
		case "column":
			try {
				
				picvideo_one = gson
						.fromJson(
								mStringCache
										.getStringData("http://www.magazine-portal.example/index.php?siteid=8&m=phone&a=get_content_list&siteid=8&sourcesiteid=1&catid="
												+ catid + "&num=1&start_index=0&order=asc"),
								new TypeToken<MsgNews>() {
								}.getType());
				// The two lookups use the exact URLs of column_one and column_common, so together
				// they rebuild the same ten-item first page.
				for (int i = 0; i < picvideo_one.getNews().size(); i++) {
					mCacheItems.add(picvideo_one.getNews().get(i));
				}
				
				picvideo_pic = gson.fromJson(mStringCache.getStringData("http://www.magazine-portal.example/index.php?siteid=8&m=phone&a=get_content_list&siteid=8&sourcesiteid=1&catid="+ catid + "&num=9&start_index=1&order=asc"),
						new TypeToken<MsgNews>() {
						}.getType());
				for (int i = 0; i < picvideo_pic.getNews().size(); i++) {
					mCacheItems.add(picvideo_pic.getNews().get(i));
				}
				// Any exception above, such as a missing or unparsable cache entry, skips this
				// swap and leaves the list unchanged.
				removeAllItem();
				addAllItem(mCacheItems);
				mCacheItems.clear();
			} catch (Exception e) {
				
			}

			mPullToRefreshTchListView.onRefreshComplete();
			break;
		case "BottomData":
			MsgNews BottomnightData;
			// Same URL as GetBottomData for the current bottomInt, so for example start 20 finds
			// the page cached when start 20 was last fetched online.
			mCacheUrlString = "http://www.magazine-portal.example/index.php?siteid=8&m=phone&a=get_content_list&siteid=8&sourcesiteid=1&catid=" + catid + "&num=10&start_index="
					+ String.valueOf(bottomInt)+"&order=asc";
			try {
				BottomnightData = gson.fromJson(mStringCache.getStringData(mCacheUrlString), new TypeToken<MsgNews>() {
				}.getType());
				if (BottomnightData.getNews().size() == 0) {
					Toast.makeText(getActivity(), "已加载完", Toast.LENGTH_SHORT)// 信息提示
							.show();
					bottomInt = 0;
				} else {
					addAllItem(BottomnightData.getNews());
					bottomInt += 10;
				}
				mPullToRefreshTchListView.onLoadMoreComplete();
			} catch (Exception e) {
				Toast.makeText(getActivity(), "已加载完", Toast.LENGTH_SHORT)// 信息提示
				.show();
				bottomInt = 0;
				mPullToRefreshTchListView.onLoadMoreComplete();
			}
			break;

		default:
			break;
		}

	}
}
