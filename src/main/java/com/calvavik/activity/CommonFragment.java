/*
 * A fragment that shows one column's news list, loaded by category id from a content endpoint,
 * with pull-to-refresh and load-more. Loading runs as a chain of stages in HandleData: each
 * request names the stage that handles its reply, and ColumnDataByAsyncHttpClientPost feeds the
 * reply text back into HandleData under that name. The first screen is built from two requests:
 * one lead item with a larger thumbnail, then nine more starting at index 1. bottomInt records
 * where the next page of ten begins. addAllItem and removeAllItem keep mListData and infoHashMap
 * in step, so each item id appears at most once.
 */
package com.calvavik.activity;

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
import com.evrovio.adapter.CommonAdapter;
import com.evrovio.entity.Column;
import com.evrovio.entity.MsgNews;
import com.evrovio.entity.News;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.evrovio.view.PullToRefreshTchListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.apache.http.Header;

public class CommonFragment extends Fragment {
	
	private PullToRefreshTchListView mPullToRefreshTchListView;
	private CommonAdapter mCommonAdapter;
	/**
	 * The column being shown; its catid goes into every request URL.
	 */
	private Column mColumnData;
	private View mMainView;
	private Gson gson;
	/**
	 * The same list instance is handed to the adapter, so changes to it appear once
	 * notifyDataSetChanged is called.
	 */
	private ArrayList<News> mListData;
	/**
	 * Maps each trimmed news id to its item, mirroring mListData, so addAllItem can skip ids that
	 * are already shown.
	 */
	private HashMap<String, News> infoHashMap = new HashMap<String, News>();
	private int bottomInt ;

	public CommonFragment() {
	}

	/**
	 * The Column is also kept in the arguments, so a fragment the system re-creates has it.
	 */
	public CommonFragment(Column columnData) {
		mColumnData = columnData;
		Bundle arguments = new Bundle();
		arguments.putSerializable("column", columnData);
		setArguments(arguments);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A fragment re-created through the no-argument constructor has no field value, so the
		// column is read back from the "column" argument.
		if (mColumnData == null) {
			mColumnData = (Column) getArguments().getSerializable("column");
		}
		Log.v("huahua", "fragment1-->onCreate()");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.v("huahua", "fragment1-->onCreateView()");
		
		// The parser and list are made fresh whenever the view is created; the reply stages in
		// HandleData depend on gson, so they need this method to have run first.
		gson= new Gson();
		mListData = new ArrayList<News>();
		// This is the start index for the next footer page. With 1 + 9 items loaded it begins at
		// 10, then moves to 20, 30 and so on, 10 at a time. It must be reset whenever the list is
		// rebuilt from the top.
		bottomInt = 10;

		mMainView = inflater.inflate(R.layout.index_listview, container, false);
		mPullToRefreshTchListView = (PullToRefreshTchListView) mMainView.findViewById(R.id.friend_list);
		// The request is asynchronous, and its reply is handled in NavOnClick, which uses the
		// adapter assigned further down in this method.
		HandleData("","","initData");
		mPullToRefreshTchListView.setOnRefreshListener(new PullToRefreshTchListView.OnRefreshListener() {

			/**
			 * 下拉刷新调用
			 */
			@Override
			public void onPullRefresh() {
				// 刷新时间
				SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
				String date = format.format(new Date());
				mPullToRefreshTchListView.onRefreshComplete(date);
				// 再請求新的數據
				HandleData("", "", "GetTopData");

			}

			/**
			 * 滑动到底部调用
			 */
			@Override
			public void onFooterRefresh() {
				// The load-more text lives in the fragment's root view and is shown while the next
				// page is requested.
				TextView mLoadmoreText = (TextView)mMainView.findViewById(R.id.loadmore_text);
				HandleData("", "", "GetBottomData");
				mLoadmoreText.setVisibility(View.VISIBLE);
			}
		});
		// The image loader is initialised before the adapter receives it. Its options show
		// index_common_empty while an image loads or when it fails, and cache images in memory and
		// on disk.
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getActivity()));
		mCommonAdapter = new CommonAdapter(inflater, mListData, getActivity(), ImageLoader.getInstance(),
				new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.index_common_empty)
						.showImageOnFail(R.drawable.index_common_empty).cacheInMemory(true).cacheOnDisk(true).build());
		mPullToRefreshTchListView.setAdapter(mCommonAdapter);
		
		// 防止父間重複加載view
		ViewGroup p = (ViewGroup) mMainView.getParent();
		if (p != null) {
			p.removeAllViewsInLayout();
			Log.v("huahua", "fragment1-->移除已存在的View");
		}
		return mMainView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.v("huahua", "fragment1-->onDestroy()");
	}

	@Override
	public void onPause() {
		super.onPause();
		Log.v("huahua", "fragment1-->onPause()");
	}

	@Override
	public void onResume() {
		super.onResume();
		Log.v("huahua", "fragment1-->onResume()");
	}

	@Override
	public void onStart() {
		super.onStart();
		Log.v("huahua", "fragment1-->onStart()");
	}

	@Override
	public void onStop() {
		super.onStop();
		Log.v("huahua", "fragment1-->onStop()");
	}
	
	private void HandleData(String data,String url,String funName) {
		// Stage names that match no case fall through to default and do nothing.
		switch (funName) {
			case "initData":
				// Requests only the item at index 0, asking for an 800x450 thumbnail and a 30-word
				// title. Its reply goes to NavOnClick.
				String urlString = "http://www.news-portal.example/index.php?siteid=8&m=phone&a=get_content_list&siteid=8&sourcesiteid=1&catid=" + mColumnData.getCatid() + "&num=1&start_index=0&order=asc";
				RequestParams params = new RequestParams();
				params.put("extend_param", "{\"thumb\":{\"width\":\"800\",\"height\":\"450\",\"autocut\":\"1\"},\"title\":{\"word_count\":\"30\"},\"inputtime\":{\"type\":\"3\"}}");
				ColumnDataByAsyncHttpClientPost(urlString, params, "NavOnClick");
				break;
			case "NavOnClick":
				String nighturlString = "http://www.news-portal.example/index.php?siteid=8&m=phone&a=get_content_list&siteid=8&sourcesiteid=1&catid=" + mColumnData.getCatid() + "&num=9&start_index=1&order=asc";
				RequestParams nightparams = new RequestParams();
				nightparams.put("extend_param", "{\"thumb\":{\"width\":\"600\",\"height\":\"200\",\"autocut\":\"1\"},\"title\":{\"word_count\":\"30\"},\"inputtime\":{\"type\":\"3\"}}");
				
				// The list is cleared before the lead item is added, so the list is rebuilt from
				// the top. The follow-up request then asks for 9 items from index 1 with 600x200
				// thumbnails. Together the two requests cover indexes 0 to 9, which is why paging
				// starts at 10.
				MsgNews Data = gson.fromJson(data, new TypeToken<MsgNews>(){}.getType());
				removeAllItem();
				addAllItem(Data.getNews());
				ColumnDataByAsyncHttpClientPost(nighturlString, nightparams, "LoadData");
				
				break;
			case "LoadData":
				MsgNews LoadData = gson.fromJson(data, new TypeToken<MsgNews>(){}.getType());
				addAllItem(LoadData.getNews());
				// LoadData is the last stage of the initial load, so the refresh state is closed
				// here.
				mPullToRefreshTchListView.onRefreshComplete();
				break;
			case "GetTopData":
				String GetTopurlString = "http://www.news-portal.example/index.php?siteid=8&m=phone&a=get_content_list&siteid=8&sourcesiteid=1&catid=" + mColumnData.getCatid() + "&num=1&start_index=0&order=asc";
				RequestParams GetTopparams = new RequestParams();
				GetTopparams.put("extend_param", "{\"thumb\":{\"width\":\"800\",\"height\":\"450\",\"autocut\":\"1\"},\"title\":{\"word_count\":\"30\"},\"inputtime\":{\"type\":\"3\"}}");
				// Like initData, this reply goes to TopLoadDataOne, which clears the list before
				// adding the new top item.
				ColumnDataByAsyncHttpClientPost(GetTopurlString, GetTopparams, "TopLoadDataOne");
				break;
			// This stage works the same way as NavOnClick, but it hands off to TopLoadData, which
			// also resets the paging index.
			case "TopLoadDataOne":
				String GetTopnighturlString = "http://www.news-portal.example/index.php?siteid=8&m=phone&a=get_content_list&siteid=8&sourcesiteid=1&catid=" + mColumnData.getCatid() + "&num=9&start_index=1&order=asc";
				RequestParams GetTopnightparams = new RequestParams();
				GetTopnightparams.put("extend_param", "{\"thumb\":{\"width\":\"600\",\"height\":\"200\",\"autocut\":\"1\"},\"title\":{\"word_count\":\"30\"},\"inputtime\":{\"type\":\"3\"}}");
				
				MsgNews GetTopData = gson.fromJson(data, new TypeToken<MsgNews>(){}.getType());
				removeAllItem();
				addAllItem(GetTopData.getNews());
				ColumnDataByAsyncHttpClientPost(GetTopnighturlString, GetTopnightparams, "TopLoadData");
				
				break;
			case "TopLoadData":
				MsgNews GetTopDatas = gson.fromJson(data, new TypeToken<MsgNews>(){}.getType());
				addAllItem(GetTopDatas.getNews());
				// A pull refresh starts the list again from the top, so paging starts over at 10.
				bottomInt = 10;
				mPullToRefreshTchListView.onRefreshComplete();
				break;
			case "GetBottomData":
				// Asks for 10 items starting at bottomInt. For example, with bottomInt at 10 this
				// requests items 10 to 19, and a non-empty reply moves bottomInt to 20.
				String GetBottomurlString = "http://www.news-portal.example/index.php?siteid=8&m=phone&a=get_content_list&siteid=8&sourcesiteid=1&catid=" + mColumnData.getCatid() + "&num=10&start_index=" + String.valueOf(bottomInt) + "&order=asc";
				RequestParams GetBottomparams = new RequestParams();
				GetBottomparams.put("extend_param", "{\"thumb\":{\"width\":\"600\",\"height\":\"200\",\"autocut\":\"1\"},\"title\":{\"word_count\":\"30\"},\"inputtime\":{\"type\":\"3\"}}");
				ColumnDataByAsyncHttpClientPost(GetBottomurlString, GetBottomparams, "BottomLoadData");
				break;
			case "BottomLoadData":
				MsgNews BottomnightData = gson.fromJson(data, new TypeToken<MsgNews>(){}.getType());
				// 已加載完成
				if (BottomnightData.getNews().size() == 0) {
					
					Toast.makeText(getActivity(), "已加载完", Toast.LENGTH_SHORT).show();
					
				} else {
					addAllItem(BottomnightData.getNews());
					bottomInt+=10;
				}
				// The load-more state is closed in both branches.
				mPullToRefreshTchListView.onLoadMoreComplete();
				break;
	
			default:
				break;
		}
		
	}

	/**
	 * Each call creates its own client. funName is not the current stage but the stage that will
	 * run on the reply.
	 */
	public void ColumnDataByAsyncHttpClientPost(String mUrl,RequestParams params,final String funName) {
		AsyncHttpClient client = new AsyncHttpClient();
		client.post(mUrl, params, new AsyncHttpResponseHandler() {
			
			@Override
			public void onSuccess(int statusCode, Header[] headers,byte[] responseBody) {
				try {
					// The body is decoded as UTF-8 and passed back to HandleData under funName;
					// this is how the chain moves to its next stage.
					String sendString = new String(responseBody, "UTF-8");
					HandleData(sendString, "", funName);
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				// On failure no case runs, so the refresh or load-more state is closed here.
				error.printStackTrace();
				if ("BottomLoadData".equals(funName)) {
					mPullToRefreshTchListView.onLoadMoreComplete();
				} else {
					mPullToRefreshTchListView.onRefreshComplete();
				}
			}
			
		});

	}
	
	/**
	 * Items are added in reply order, and any item whose trimmed id is already in infoHashMap is
	 * skipped. If an earlier page returns an item again, for instance, it is not shown a second
	 * time.
	 */
	public void addAllItem(ArrayList<News> list) {
		if (mListData != null) {

			for (int i = 0; i < list.size(); i++) {
				News infoEntity = list.get(i);
				if (!infoHashMap.containsKey(infoEntity.getId().trim())) {
					infoHashMap.put(infoEntity.getId().trim(), infoEntity);
					mListData.add(infoEntity);
				}
			}
		}
		// The adapter is notified even when mListData is null or nothing new was added.
		mCommonAdapter.notifyDataSetChanged();
	}

	/**
	 * Both collections are cleared together, so ids from an earlier load cannot block the same
	 * items when the list is rebuilt.
	 */
	public void removeAllItem() {
		if (mListData != null) {

			mListData.clear();
			infoHashMap.clear();
			mCommonAdapter.notifyDataSetChanged();
		}
	}
}
