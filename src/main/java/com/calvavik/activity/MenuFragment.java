/*
 * Builds the left navigation grid from the category endpoint, with a search button that opens
 * SearchActivity. Each response is cached raw under its URL, parsed into Msg, filtered to columns
 * whose hide flag is "0" and shown through NavAdapter. Online, onCreateView requests the data and
 * onStart requests it once more per instance. Offline, the grid is built from the cached JSON
 * instead.
 */
package com.calvavik.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageButton;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rennonix.images.StringCache;
import com.evrovio.adapter.NavAdapter;
import com.evrovio.entity.Column;
import com.evrovio.entity.Msg;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.evrovio.util.NetworkUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.util.ArrayList;

import org.apache.http.Header;

/**
 * 左侧导航菜单
 */
public class MenuFragment extends Fragment implements View.OnClickListener {

	Activity MainActivity=null;
	//声明一个GridView对象
	private GridView gridView;
	//图片加载库管理对象
	private ImageLoader imageLoader;
	//图片加载库对象
	private DisplayImageOptions options;
	//声明上下文对象
	private Context mContext;
	// 声明一个List<Column>对象来存放栏目数据
	private ArrayList<Column> mCloumnItems = new ArrayList<Column>();
	private ArrayList<Column> mPicVideoItems = new ArrayList<Column>();
	/**
	 * GetResultData clears and refills this same instance on every call and returns it, so an
	 * adapter built from an earlier result sees its list change.
	 */
	private ArrayList<Column> mShowCloumnItems = new ArrayList<Column>();
	private Gson gson;
	private StringCache mStringCache;
	//记录是否已经加载过数据缓存
    private boolean mCacheLoaded = false;
    private String rStringCache;
	private View currentView;
	private ImageButton searchButton;

	public MenuFragment() {
	}

	public MenuFragment(Context context) {
		mContext = context;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		currentView = inflater.inflate(R.layout.slidingpane_menu_layout,
				container, false);
		gridView = (GridView) currentView.findViewById(R.id.MenuGridView);
		gson = new Gson();
		// With the no-argument constructor the context comes from the host activity, which the
		// search button needs to start SearchActivity.
		if (mContext == null) {
			mContext = getActivity();
		}
		mStringCache = new StringCache(getActivity());
		ImageLoaderConfiguration configuration = ImageLoaderConfiguration
				.createDefault(getActivity());
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.index_common_empty)
				.showImageOnFail(R.drawable.index_common_empty)
				.cacheInMemory(true).cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();
		// 图片加载库初始化
		ImageLoader.getInstance().init(configuration);
		imageLoader=ImageLoader.getInstance();
		// Pauses image loading during both scroll and fling, and resumes it when the grid stops.
		gridView.setOnScrollListener(new PauseOnScrollListener(imageLoader,
				true, true));
		
		if (NetworkUtils.isNetworkAvailable(getActivity())) {
			GetData("http://www.portal.example/index.php?m=phone&a=get_category&siteid=8&get_sub_cat=0&order=asc");

		} else {
			// 不存在网路,取出缓存数据
			try {
				// A missing cache or a parse error is swallowed, leaving the grid without an
				// adapter.
				Msg msg = gson.fromJson(
						mStringCache.getStringData("http://www.portal.example/index.php?m=phone&a=get_category&siteid=8&get_sub_cat=0&order=asc"),
						new TypeToken<Msg>() {
						}.getType());
				// The cached path applies the same hide filter that GetResultData applies
				// to live data.
				NavAdapter adapter = new NavAdapter(getActivity(),
						GetResultData(msg.getColumn()), imageLoader, options, 0);
				gridView.setAdapter(adapter);
			} catch (Exception e) {

			}
		}
		searchButton = (ImageButton) currentView.findViewById(R.id.search);
		searchButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent mIntent = new Intent();
				mIntent.setClass(
						mContext,SearchActivity.class);
				mContext.startActivity(mIntent);
			}
		});
		
		return currentView;

	}
	/**
	 * 点击事件处理
	 * */
	@Override
	public void onClick(View arg0) {
		

	}
	
	// 解析远程栏目数据接口
		public void GetData(String DataUrl) {

			// 实例化一个AsyncHttpClient对象
			AsyncHttpClient mAsyncHttp = new AsyncHttpClient();
			// 通过get方法获取远程数据
			mAsyncHttp.get(DataUrl, null, new AsyncHttpResponseHandler() {
				@Override
				public void onSuccess(int statusCode, Header[] headers,
						byte[] responseBody) {
					if (statusCode == 200) {
						try {
							String strings = new String(responseBody, "UTF-8");
							mStringCache.setStringData(DataUrl, strings);
							// 解析json数据
							Msg msg = gson.fromJson(strings,
									new TypeToken<Msg>() {
									}.getType());
							NavAdapter adapter = new NavAdapter(getActivity(),
									GetResultData(msg.getColumn()), imageLoader, options,0);
							gridView.setAdapter(adapter);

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

				}
			});

		}
		@Override
		public void onStart() {
			super.onStart();
			// The flag limits this to one request per fragment instance even though onStart runs
			// each time it becomes visible. Online, this is a second request after the one sent
			// from onCreateView.
			if (!mCacheLoaded) {
				GetData("http://www.portal.example/index.php?m=phone&a=get_category&siteid=8&get_sub_cat=0&order=asc");
				mCacheLoaded = true;
			}
			Log.v("huahua", "IndexFragment-->onStart()");
		}
	// 分析解析得到的list数据，返回用于显示的mShowCloumnItems
		public ArrayList<Column> GetResultData(ArrayList<Column> ColumData) {
			mCloumnItems.clear();
			mPicVideoItems.clear();
			mShowCloumnItems.clear();
			// 筛选出未隐藏的栏目
			for (int i = 0; i < ColumData.size(); i++) {
				
				if (ColumData.get(i).getHide().equals("0")) {
					mCloumnItems.add(ColumData.get(i));
				}
			}
			for (int i = 0; i < mCloumnItems.size(); i++) {
				if (mCloumnItems.get(i).getHide().equals("0")) {
					mShowCloumnItems.add(mCloumnItems.get(i));
				}
			}
			return mShowCloumnItems;
		}
}
