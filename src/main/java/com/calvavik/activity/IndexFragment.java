/*
 * Shows a pull-to-refresh list of news items whose first page is assembled from three chained POST
 * requests, then grows ten items at a time from the list footer. Every raw response is saved in
 * StringCache under its request URL, so offline refreshes and footer loads rebuild the same pages
 * by reading those URLs back. dataCenter drives the online path: each response is passed in
 * together with the name of the next stage, and CacheCenter mirrors that path synchronously from
 * the cache. bottomInt is shared by both paths as the next start offset, with 0 meaning no more
 * pages. On Wi-Fi it also fetches a version record and offers to start UpdateService when the
 * server version is higher.
 */
package com.calvavik.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.evrovio.adapter.IndexCommonAdapter;
import com.evrovio.entity.MsgNews;
import com.evrovio.entity.News;
import com.evrovio.entity.Version;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.evrovio.util.NetworkUtils;
import com.evrovio.util.UpdateService;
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

public class IndexFragment extends Fragment {

	private PullToRefreshTchListView mPullToRefreshTchListView;
	private ImageLoader imageLoader;
	private MyApplication myApplication;
	private IndexCommonAdapter mIndexCommonAdapter;
	private StringCache mStringCache;
	/**
	 * Start offset for the next footer page. It is 9 after a full refresh, because the first page
	 * takes items 0–1 and 2–8 of position 38. Each loaded page adds 10, and 0 marks the end, which
	 * onFooterRefresh checks before loading.
	 */
	private int bottomInt;
	/**
	 * URL of the latest request. DataByAsyncHttpClientPost also uses it as the StringCache key.
	 */
	private String mCacheUrlString;
	private Gson gson;
	private View mMainView;
	private Context mContext;


	private HashMap<String, News> infoHashMap = new HashMap<String, News>();
	/**
	 * Backing list handed to IndexCommonAdapter; every change to it is followed by
	 * notifyDataSetChanged.
	 */
	private ArrayList<News> mListItems = new ArrayList<News>();

	/**
	 * Collects the three chained responses so the visible list is swapped in one step; it is
	 * emptied after each swap.
	 */
	private ArrayList<News> mCacheItems = new ArrayList<News>();

	/**
	 * Makes onStart start the network load only once per instance, not on every restart.
	 */
	private boolean mCacheLoaded = false;

	public IndexFragment() {
	}

	public IndexFragment(Context context) {
		// When the no-argument constructor is used, mContext stays null until onCreate falls back
		// to getActivity().
		mContext = context;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		if (isVisible() && isVisibleToUser && !mHasLoadedOnce	&& mListItems == null) {
			mHasLoadedOnce = true;
		}

		super.setUserVisibleHint(isVisibleToUser);
	}

	private boolean mHasLoadedOnce = false;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		setUserVisibleHint(true);
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.v("lifecycle", "fragment1-->onCreate()");
		if (mContext == null) {
			mContext = getActivity();
		}

		// The view is built once here and kept in mMainView; onCreateView only returns it, so the
		// list and adapter survive view recreation.
		LayoutInflater layoutInflater = IndexFragment.this.getActivity()
				.getLayoutInflater();
		gson = new Gson();
		bottomInt = 9;
		mStringCache = new StringCache(getActivity());
		// The ViewPager container is passed only to supply layout params; false keeps the view
		// unattached.
		mMainView = layoutInflater.inflate(R.layout.index_listview, (ViewGroup) IndexFragment.this.getActivity().findViewById(R.id.vp_test), false);
		mPullToRefreshTchListView = (PullToRefreshTchListView) mMainView.findViewById(R.id.friend_list);
		mPullToRefreshTchListView
				.setOnRefreshListener(new PullToRefreshTchListView.OnRefreshListener() {
					@Override
					public void onPullRefresh() {

						// The formatted time is passed to onRefreshComplete as the last-refresh
						// label.
						SimpleDateFormat format = new SimpleDateFormat(
								"yyyy年MM月dd日 HH:mm");
						String str = format.format(new Date());

						if (NetworkUtils.isNetworkAvailable(IndexFragment.this.getActivity())) {
							// The header is completed before the request chain starts; the
							// index_data stage completes the refresh again when the data arrives.
							mPullToRefreshTchListView.onRefreshComplete(str);
							dataCenter("", "", "index_one");
						} else {
							try {
								// Offline, the list is rebuilt from the cached responses of the
								// same three URLs.
								CacheCenter("", "index");
							} catch (Exception e) {
								Toast.makeText(
										IndexFragment.this.getActivity(),
										R.string.no_network_connection_toast,
										0).show();
								mPullToRefreshTchListView
										.onRefreshComplete(str);
							}
						}
					}

					@Override
					public void onFooterRefresh() {
						TextView textView = (TextView) mMainView
								.findViewById(R.id.loadmore_text);
						if (NetworkUtils.isNetworkAvailable(IndexFragment.this.getActivity())) {
							// 0 means an earlier page came back empty or was missing from the
							// cache, so no request is made.
							if (bottomInt == 0) {
								Toast.makeText(IndexFragment.this.getActivity(),
										"内容已发布完", 0).show();
								textView.setVisibility(View.GONE);
								mPullToRefreshTchListView
										.onLoadMoreComplete();
							} else {
								dataCenter("", "", "GetBottomData");
								textView
										.setVisibility(View.VISIBLE);
							}
						} else {
							if (bottomInt == 0) {
								Toast.makeText(IndexFragment.this.getActivity(),
										R.string.no_network_connection_toast,0).show();
								TextView mLoadMoretTextView = (TextView) mMainView
										.findViewById(R.id.loadmore_text);
								mLoadMoretTextView
										.setVisibility(View.GONE);
								mPullToRefreshTchListView
										.onLoadMoreComplete();
							} else {
								// Offline, the page for the current bottomInt offset is read from
								// the cache instead.
								CacheCenter("", "BottomData");
								textView
										.setVisibility(View.VISIBLE);
							}

						}

					}
				});

		ImageLoaderConfiguration configuration = ImageLoaderConfiguration	.createDefault(IndexFragment.this.getActivity());
		// Placeholder on load and failure, memory and disk caching, and RGB_565 decoding, which
		// uses 2 bytes per pixel instead of the 4 of ARGB_8888.
		DisplayImageOptions options = new DisplayImageOptions  .Builder()	.showImageOnLoading(R.drawable.index_common_empty)
									.showImageOnFail(R.drawable.index_common_empty)
									.cacheInMemory(true)
									.cacheOnDisk(true)
									.bitmapConfig(Bitmap.Config.RGB_565)
									.imageScaleType( ImageScaleType.IN_SAMPLE_INT) 									
									.build();
		ImageLoader.getInstance().init(configuration);
		imageLoader = ImageLoader.getInstance();
		// Pauses image loading while the list scrolls and while it flings.
		mPullToRefreshTchListView.setOnScrollListener(new PauseOnScrollListener(imageLoader, true, true
						));
		mIndexCommonAdapter = new IndexCommonAdapter(layoutInflater, mListItems, 	IndexFragment.this.getActivity(), imageLoader, options);


		mPullToRefreshTchListView.setAdapter(mIndexCommonAdapter);

		// The version check only runs on Wi-Fi.
		if (NetworkUtils.isWifi(mContext)) {
			getAppVersion("http://www.newsportal.example/index.php?m=pversion&c=pversion&a=phone_version&siteid=8");
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.v("lifecycle", "IndexFragment-->onCreateView()");
		// Because mMainView is reused, it may still be attached to the previous container.
		// Returning a view that already has a parent makes the framework throw
		// IllegalStateException, so the old parent is emptied first.
		ViewGroup parent = (ViewGroup) mMainView.getParent();
		if (parent != null) {
			parent.removeAllViewsInLayout();
			Log.v("lifecycle", "IndexFragment-->移除已存在的View");
		}
		// Shows cached items at once; onStart, which runs after this, then starts the network load
		// that replaces them.
		CacheCenter("", "index");
		return mMainView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.v("lifecycle", "IndexFragment-->onDestroy()");
	}

	@Override
	public void onPause() {
		super.onPause();
		Log.v("lifecycle", "IndexFragment-->onPause()");
	}

	@Override
	public void onResume() {
		super.onResume();
		Log.v("lifecycle", "IndexFragment-->onResume()");
	}

	@Override
	public void onStart() {
		super.onStart();
		
		if (!mCacheLoaded) {
			dataCenter("", "", "index_one");
			mCacheLoaded = true;
		}
		Log.v("lifecycle", "IndexFragment-->onStart()");
	}

	@Override
	public void onStop() {
		super.onStop();
		
		Log.v("lifecycle", "IndexFragment-->onStop()");
	}

	// Each response is fed back here with the name of the next stage to run.
	private void dataCenter(String str, String catid, String funName) {

		// Stages run in order: index_one → index_hot → index_common → index_data. Each case parses
		// the response of the previous request from str and posts the next request, naming the
		// stage that will handle it. For example, the 2-item response requested in index_one comes
		// back through index_hot, which parses it and requests 3 items. GetBottomData →
		// BottomLoadData is a separate two-step chain for the footer.
		switch (funName) {
		case "index_one": 
			mPullToRefreshTchListView.prepareForLoad();
			mCacheUrlString = "http://www.newsportal.example/index.php?siteid=8&m=phone&a=get_position&siteid=8&sourcesiteid=1&posid=38&num=2&start_index=0&order=desc";
			RequestParams params = new RequestParams();
			// extend_param sets the thumbnail size per stage: 800x450 here, 200x150 for the hot
			// items and 600x200 for the common and footer items.
			params.put("extend_param",
					"{\"thumb\":{\"width\":\"800\",\"height\":\"450\",\"autocut\":\"1\"},\"title\":{\"word_count\":\"30\"},\"inputtime\":{\"type\":\"3\"}}");
			DataByAsyncHttpClientPost(mCacheUrlString, catid, params,  "index_hot");
			break;
		case "index_hot":
			mCacheUrlString = "http://www.newsportal.example/index.php?siteid=8&m=phone&a=get_position&siteid=8&sourcesiteid=1&posid=39&num=3&start_index=0&order=desc";
			RequestParams hotparams = new RequestParams();
			hotparams.put("extend_param",
					"{\"thumb\":{\"width\":\"200\",\"height\":\"150\",\"autocut\":\"1\"},\"title\":{\"word_count\":\"30\"},\"inputtime\":{\"type\":\"3\"}}");
			MsgNews index_one = gson.fromJson(str, new TypeToken<MsgNews>() {}.getType());
			// This is an assignment, not an append, so each refresh starts the collection from the
			// first response.
			mCacheItems = index_one.getNews();
			DataByAsyncHttpClientPost(mCacheUrlString, catid, hotparams, "index_common");
			break;
		case "index_common":
			mCacheUrlString = "http://www.newsportal.example/index.php?siteid=8&m=phone&a=get_position&siteid=8&sourcesiteid=1&posid=38&num=7&start_index=2&order=desc";
			RequestParams commonParams = new RequestParams();
			commonParams.put("extend_param","{\"thumb\":{\"width\":\"600\",\"height\":\"200\",\"autocut\":\"1\"},\"title\":{\"word_count\":\"30\"},\"inputtime\":{\"type\":\"3\"}}");
			MsgNews index_hot = gson.fromJson(str,new TypeToken<MsgNews>() {}.getType());
			for (int i = 0; i < index_hot.getNews().size(); i++) {
				mCacheItems.add(index_hot.getNews().get(i));
			}
			DataByAsyncHttpClientPost(mCacheUrlString, catid,commonParams, "index_data");
			break;
		case "index_data":
			MsgNews index_common = gson.fromJson(str,new TypeToken<MsgNews>() {}.getType());

			for (int i = 0; i < index_common.getNews().size(); i++) {
				mCacheItems.add(index_common.getNews().get(i));
			}
			// The visible list is cleared and refilled only when all three responses have arrived.
			// Elements are copied into mListItems, so clearing mCacheItems afterwards does not
			// empty the list.
			removeAllItem();
			addAllItem(mCacheItems);
			mCacheItems.clear();
			// The list is back to its first page, so paging restarts after the 9 items just
			// loaded.
			bottomInt = 9;
			mPullToRefreshTchListView.onRefreshComplete();
			break;
		case "GetBottomData":
			// Requests 10 items starting at bottomInt, for example start_index=9, then 19, then
			// 29.
			mCacheUrlString = "http://www.newsportal.example/index.php?siteid=8&m=phone&a=get_position&siteid=8&sourcesiteid=1&posid=38&num=10&start_index="
					+ String.valueOf(bottomInt)
					+ "&order=desc";
			RequestParams GetBottomparams = new RequestParams();
			GetBottomparams
					.put("extend_param",
							"{\"thumb\":{\"width\":\"600\",\"height\":\"200\",\"autocut\":\"1\"},\"title\":{\"word_count\":\"30\"},\"inputtime\":{\"type\":\"3\"}}");

			DataByAsyncHttpClientPost(mCacheUrlString, catid,
					GetBottomparams, "BottomLoadData");
			break;
		case "BottomLoadData":
			MsgNews BottomnightData = gson.fromJson(str,
					new TypeToken<MsgNews>() {
					}.getType());
			// An empty page sets bottomInt to 0, so the next footer pull shows a toast without
			// loading.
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
	 * Posts the params and, on success, decodes the body as UTF-8 and stores it under mUrl, which
	 * is the key CacheCenter reads. It then forwards the body to dataCenter with funName, so the
	 * request's stage name decides how the response is handled.
	 */
	public void DataByAsyncHttpClientPost(final String mUrl,
			final String Catid, RequestParams params,final String funName) {
		AsyncHttpClient instance = new AsyncHttpClient();
		instance.post(mUrl, params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				try {
					String response = new String(responseBody, "UTF-8");
					System.out.println("sdaSDAAFSA====>" + response);
					// The body is cached before dataCenter parses it.
					mStringCache.setStringData(mUrl, response);

					dataCenter(response, Catid,funName);

				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}

			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				error.printStackTrace();
				// On failure the chain stops at this request; only the spinner that belongs to the
				// stage is ended.
				if ("BottomLoadData".equals(funName)) {
					mPullToRefreshTchListView.onLoadMoreComplete();
				} else {
					mPullToRefreshTchListView.onRefreshComplete();
				}

			}
		});
	}

	/**
	 * Appends in order to the adapter's list and refreshes the adapter; duplicates are not
	 * filtered.
	 */
	public void addAllItem(ArrayList<News> index_common) {
		News infoEntity = null;
		if (mListItems != null) {
			for (int i = 0; i < index_common.size(); i++) {
				infoEntity = index_common.get(i);
				mListItems.add(infoEntity);
			}
		}
		mIndexCommonAdapter.notifyDataSetChanged();
	}

	public void removeAllItem() {
		if (mListItems != null) {
			mListItems.clear();
			infoHashMap.clear();
		}
		mIndexCommonAdapter.notifyDataSetChanged();
	}

	public void removeItem(int ColumnInt) {
		if (mListItems != null) {
			mListItems.clear();
			infoHashMap.clear();
		}

	}

	/**
	 * Offline counterpart of dataCenter. It reads the cached bodies for the same URLs
	 * synchronously instead of chaining requests.
	 */
	private void CacheCenter(String str, String funName) {

		switch (funName) {
		case "index":

			try {
				
				// This must match the URL in the index_one stage character for character, since
				// the cache is keyed by the full URL string.
				String index_one_url = "http://www.newsportal.example/index.php?siteid=8&m=phone&a=get_position&siteid=8&sourcesiteid=1&posid=38&num=2&start_index=0&order=desc";
				System.out.println("indexindexindex"+index_one_url);
				String index_one_cache = mStringCache
						.getStringData(index_one_url);
				MsgNews index_one = gson.fromJson(index_one_cache,
						new TypeToken<MsgNews>() {
						}.getType());
				// A missing cache entry or a parse error throws inside the try, so the swap below
				// is skipped and the visible list keeps its current items.
				for (int i = 0; i < index_one.getNews().size(); i++) {
					mCacheItems.add(index_one.getNews().get(i));
				}

				String index_hot_url = "http://www.newsportal.example/index.php?siteid=8&m=phone&a=get_position&siteid=8&sourcesiteid=1&posid=39&num=3&start_index=0&order=desc";
				String index_hot_cache = mStringCache
						.getStringData(index_hot_url);
				MsgNews index_hot = gson.fromJson(index_hot_cache,
						new TypeToken<MsgNews>() {
						}.getType());
				for (int i = 0; i < index_hot.getNews().size(); i++) {
					mCacheItems.add(index_hot.getNews().get(i));
				}

				String index_common_url = "http://www.newsportal.example/index.php?siteid=8&m=phone&a=get_position&siteid=8&sourcesiteid=1&posid=38&num=7&start_index=2&order=desc";
				String index_common_cache = mStringCache
						.getStringData(index_common_url);
				MsgNews index_common = gson.fromJson(index_common_cache,
						new TypeToken<MsgNews>() {
						}.getType());
				for (int i = 0; i < index_common.getNews().size(); i++) {
					mCacheItems.add(index_common.getNews().get(i));
				}
				System.out.println("ind45454ex"+mCacheItems);
				removeAllItem();
				addAllItem(mCacheItems);
				mCacheItems.clear();
				
			} catch (Exception e) {
			}
			// Runs whether or not the cache read succeeded, so the refresh header always closes.
			mPullToRefreshTchListView.onRefreshComplete();
			break;
		case "BottomData":
			// This is the same URL that GetBottomData builds for this offset, so the matching
			// cached page is found.
			mCacheUrlString = "http://www.newsportal.example/index.php?siteid=8&m=phone&a=get_position&siteid=8&sourcesiteid=1&posid=38&num=10&start_index="
					+ String.valueOf(bottomInt)
					+ "&order=desc";
			try {

				String index_cache = mStringCache
						.getStringData(mCacheUrlString);
				MsgNews BottomnightData = gson.fromJson(index_cache,
						new TypeToken<MsgNews>() {
						}.getType());
				if (BottomnightData.getNews().size() == 0) {
					Toast.makeText(getActivity(), "已加载完", Toast.LENGTH_SHORT).show();
					bottomInt = 0;
				} else {
					addAllItem(BottomnightData.getNews());
					bottomInt += 10;
				}

				mPullToRefreshTchListView.onLoadMoreComplete();
			} catch (Exception e) {
				// A missing or unparsable cached page is treated like an empty one: paging ends
				// and bottomInt becomes 0.
				Toast.makeText(getActivity(), "已加载完", Toast.LENGTH_SHORT).show();
				bottomInt = 0;
				mPullToRefreshTchListView.onLoadMoreComplete();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Fetches the version record with GET and passes the UTF-8 body to checkVersion; a failure
	 * does nothing else.
	 */
	public void getAppVersion(String mUrl) {
		AsyncHttpClient instance = new AsyncHttpClient();
		instance.get(mUrl, null, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				try {
					String response = new String(responseBody, "UTF-8");
					System.out.println(response);

					checkVersion(response);

				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}

			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				System.out.println("2");
			}
		});
	}

	public void checkVersion(String str) {

		// Stays 0.0 when the version field is empty or the JSON cannot be parsed.
		float acctualVersion = (float) 0.0;

		Version mVersion = new Version();

		try {
			mVersion = gson.fromJson(str, new TypeToken<Version>() {
			}.getType());
			if (!mVersion.getVersion().equals("")) {
				// Versions are compared as floats: "1.10" parses as 1.1, which is lower than
				// "1.2".
				acctualVersion = (float) Float.parseFloat(mVersion.getVersion());
				System.out.println(acctualVersion);
			}

		} catch (Exception e) {
		}
		// The response can arrive after the fragment is detached, when getActivity() returns null.
		// Returning here avoids using the missing activity.
		if (getActivity() == null) {
			return;
		}
		myApplication = (MyApplication) getActivity().getApplication();
		float localVersion = myApplication.localVersion;

		if (localVersion < acctualVersion) {

			// The version response is cached only when it is newer than the installed version.
			mStringCache
					.setStringData(
							"http://www.newsportal.example/index.php?m=pversion&c=pversion&a=phone_version&siteid=8",
							str);
			AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
			 	   alert.setTitle("版本v" + mVersion.getVersion())
					   .setMessage(mVersion.getDescription())
					   .setPositiveButton("更新", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// The app name is passed to UpdateService as the app_name extra.
								Intent updateIntent = new Intent(mContext,UpdateService.class);
								updateIntent.putExtra("app_name", getResources().getString(R.string.app_name));
								getActivity().startService(updateIntent);
							}
						  })
					   .setNegativeButton("取消", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
					  });

			alert.create().show();

		}
	}
}
