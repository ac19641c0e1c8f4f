/*
 * Builds the main news screen: a "头条" tab followed by one tab per column, shown in a ViewPager
 * with a TabPageIndicator. Tab data comes from a StringCache that keeps three JSON lists under
 * keys derived from the category URL: the base key, "&hide=0" (the columns shown as tabs) and
 * "&hide=1" (the rest). onCreateView calls initdata first, so tabs appear at once from the cache
 * or a built-in list. Only then, when the network is available, startDate fetches the column list
 * and addAllItem merges it into the cache without touching the current tabs. Returning from
 * SelectColumnActivity sets isSelectColumn, and onResume then rebuilds the tabs from the "&hide=0"
 * list.
 */
package com.calvavik.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rennonix.images.StringCache;
import com.evrovio.adapter.MainListView;
import com.evrovio.entity.Column;
import com.evrovio.entity.Msg;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.evrovio.util.NetworkUtils;
import com.evrovio.view.CategoryTabStrip;
import com.evrovio.view.Common_HeadView;
import com.viewpagerindicator.TabPageIndicator;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.Header;

public class ContentFragment extends Fragment {

	/** 标签列表 **/
	private ArrayList<android.support.v4.app.Fragment> PullToRefreshList = new ArrayList<android.support.v4.app.Fragment>();

	/** 标签栏 **/
	private MainListView mainListView;
	private View currentView;
	private ImageView mSelectColumn;
	/**
	 * Static, so every instance shares one pager, and the most recent onCreateView decides which
	 * one it is.
	 */
	private static ViewPager viewPager;
	private MainActivity mContext;
	private TabPageIndicator mPageIndicator;
	private RelativeLayout mSearch_Click;
	/**
	 * Maps each trimmed catid from the cached base list to its column; addAllItem uses it to spot
	 * columns the cache has not seen.
	 */
	private HashMap<String, Column> infoHashMap = new HashMap<String, Column>();
	private StringCache mStringCache;
	/**
	 * Fetched columns whose hide is not "1"; addAllItem appends to it on every call and this class
	 * never clears it.
	 */
	private ArrayList<Column> mShowCloumnItems = new ArrayList<Column>();
	private Msg mColumnData; // 异步获取json
	private Gson gson;

	/**
	 * Tab titles, one per entry of PullToRefreshList at the same index.
	 */
	private ArrayList<String> catalogs = new ArrayList<String>();

	/**
	 * Set by the column-selection click, then read and reset in onResume.
	 */
	private boolean isSelectColumn = false; // 判断是否进入栏目页面

	/**
	 * 定义侧边栏按钮点击事件
	 */
	private OnSlideButtonClickListener slideButtonClickListener;
	private CategoryTabStrip daohangtabs;
	public Common_HeadView mHeadView;

	/**
	 * The activity is kept from construction, or taken in onAttach when the fragment is recreated,
	 * so that click handlers and tab fragments can use it.
	 */
	public ContentFragment() {
	}

	public ContentFragment(MainActivity context) {
		this.mContext = context;
	}

	/**
	 * 设置根View的Params
	 */
	public void setCurrentViewPararms(FrameLayout.LayoutParams params) {
		// Needs onCreateView to have run, because currentView is null until then.
		this.currentView.setLayoutParams(params);
	}

	/**
	 * 获取根View的Params
	 */
	public FrameLayout.LayoutParams getCurrentViewParams() {
		// The cast holds only when the container passed to onCreateView is a FrameLayout, since
		// the inflater builds the root's params from that container.
		return (FrameLayout.LayoutParams) this.currentView.getLayoutParams();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// attachToRoot is false because the fragment manager adds the returned view itself; the
		// container is still passed so the root gets matching layout params.
		currentView = inflater.inflate(R.layout.slidingpane_content_layout,
				container, false);

		mSelectColumn = (ImageView) currentView
				.findViewById(R.id.icon_category);
		mPageIndicator = (TabPageIndicator) currentView
				.findViewById(R.id.page_indicator);
		viewPager = (ViewPager) currentView.findViewById(R.id.vp_test);
		mSearch_Click = (RelativeLayout) currentView
				.findViewById(R.id.search_click);
		mSearch_Click.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				intent.setClass(mContext, SearchActivity.class);
				mContext.startActivity(intent);

			}
		});
		// 获取栏目json数据
		gson = new Gson();
		// Replaces the list from the field initializer, so each new view starts with no tabs.
		PullToRefreshList = new ArrayList<android.support.v4.app.Fragment>();

		// Must come before initdata, which reads and writes this cache.
		mStringCache = new StringCache(getActivity());

		mSelectColumn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Intent intent = new Intent();
				intent.setClass(mContext, SelectColumnActivity.class);
				mContext.startActivity(intent);
				// Set after the launch so that onResume, when this screen comes back, rebuilds the
				// tabs from the cached "&hide=0" list.
				isSelectColumn = true;
			}
		});

		// Builds the tabs before any request; data fetched later only updates the cache and shows
		// up the next time the tabs are rebuilt.
		initdata();

		// Without a network no request is made, and the tabs from initdata stay as they are.
		if (NetworkUtils.isNetworkAvailable(getActivity())) {
			startDate("http://www.news-site.example/index.php?m=phone&a=get_category&siteid=8&get_sub_cat=0&order=asc");
		}

		return currentView;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Any other activity leaves mContext with the value given to the constructor.
		if (activity instanceof MainActivity)
			mContext = (MainActivity) activity;
		if (activity instanceof OnSlideButtonClickListener)
			slideButtonClickListener = (OnSlideButtonClickListener) activity;
	}

	/**
	 * Issues a GET with no params; on success the body is decoded as UTF-8, parsed into a Msg, and
	 * its columns go to addAllItem.
	 */
	public void startDate(String mUrl) {

		AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
		asyncHttpClient.get(mUrl, null, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {

				String sendString;
				try {
					// The checked exception comes from this String constructor; UTF-8 is a charset
					// every Java platform must support.
					sendString = new String(responseBody, "UTF-8");

					mColumnData = gson.fromJson(sendString,
							new TypeToken<Msg>() {
							}.getType());

					addAllItem(mColumnData.getColumn());

				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}

			}

			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2,
					Throwable arg3) {
				// The fragment may already be detached when the request fails, and the toast needs
				// a context.
				if (getActivity() != null)
					Toast.makeText(getActivity(), "请求超时，请稍后重试",
							Toast.LENGTH_SHORT).show();
			}

		});
	}

	/******************** 刷新标题栏 ********************/
	protected void refreshNavList(ArrayList<Column> arrayList) {

		System.out.println("标识1");

		// Both lists are cleared together so they stay aligned; 9 columns give 10 tabs, the
		// headline at 0 and the columns at 1 to 9.
		PullToRefreshList.clear();
		catalogs.clear();

		IndexFragment mIndexFragment = new IndexFragment(mContext);
		PullToRefreshList.add(mIndexFragment);
		catalogs.add("头条");

		for (int i = 0; i < arrayList.size(); i++) {
			ColumnFragment mColumnFragment = new ColumnFragment(arrayList.get(i));
			PullToRefreshList.add(mColumnFragment);
			catalogs.add(arrayList.get(i).getCatname());
		}
		// A new adapter is built on each rebuild, using MainActivity's support fragment manager.
		mainListView = new MainListView(mContext.getSupportFragmentManager(),
				PullToRefreshList, catalogs);
		viewPager.setAdapter(mainListView);
		// Index 0 selects the headline tab after every rebuild.
		mPageIndicator.setViewPager(viewPager, 0);
	}

	@SuppressWarnings("unchecked")
	public void addAllItem(ArrayList<Column> list) {
		ArrayList<Column> mListItems = null;
		ArrayList<Column> listEntity1 = new ArrayList<Column>();
		ArrayList<Column> listEntity2 = new ArrayList<Column>();
		for (int i = 0; i < list.size(); i++) {
			// Only hide equal to "1" is dropped; "0" or any other value is kept.
			if (!list.get(i).getHide().equals("1"))
				mShowCloumnItems.add(list.get(i));
		}
		try {

			// Any parse error is swallowed and leaves mListItems null, which leads to the first
			// branch below.
			mListItems = gson.fromJson(
					mStringCache.getStringData("http://www.news-site.example/index.php?m=phone&a=get_category&siteid=8&get_sub_cat=0&order=asc"),
					new TypeToken<ArrayList<Column>>() {
					}.getType());

		} catch (Exception e) {
		}

		// With no base list, the fetched visible columns become the base list and are split by
		// position into "&hide=0" and "&hide=1".
		if (mListItems == null) {
			mStringCache.setStringData("http://www.news-site.example/index.php?m=phone&a=get_category&siteid=8&get_sub_cat=0&order=asc",
					gson.toJson(mShowCloumnItems));
			for (int i = 0; i < mShowCloumnItems.size(); i++) {

				// Positions 0 to 8 go to the shown list; with 12 visible columns, 9 become tabs
				// and 3 go to "&hide=1".
				if (i < 9) {
					listEntity1.add(mShowCloumnItems.get(i));
				} else {
					listEntity2.add(mShowCloumnItems.get(i));
				}

			}
			mStringCache.setStringData("http://www.news-site.example/index.php?m=phone&a=get_category&siteid=8&get_sub_cat=0&order=asc&hide=0",
					gson.toJson(listEntity1));
			mStringCache.setStringData("http://www.news-site.example/index.php?m=phone&a=get_category&siteid=8&get_sub_cat=0&order=asc&hide=1",
					gson.toJson(listEntity2));

		} else {

			for (int i = 0; i < mListItems.size(); i++) {
				infoHashMap.put(mListItems.get(i).getCatid().trim(),
						mListItems.get(i));
			}
			// New columns are appended to the cached shown list, so they become tabs on the next
			// rebuild; "&hide=1" is left as it was.
			ArrayList<Column> listEntity = gson
					.fromJson(
							mStringCache.getStringData("http://www.news-site.example/index.php?m=phone&a=get_category&siteid=8&get_sub_cat=0&order=asc&hide=0"),
							new TypeToken<ArrayList<Column>>() {
							}.getType());

			for (int i = 0; i < mShowCloumnItems.size(); i++) {
				// A catid not found after trimming marks a new column; if the cache holds 577 and
				// 584 and the fetch returns 577, 584 and 600, only 600 is appended.
				if (!infoHashMap.containsKey(mShowCloumnItems.get(i).getCatid()
						.trim())) {
					listEntity.add(mShowCloumnItems.get(i));
					mListItems.add(mShowCloumnItems.get(i));
				}
			}
			// New columns are also recorded under the base key, so later fetches do not append
			// them again.
			mStringCache.setStringData("http://www.news-site.example/index.php?m=phone&a=get_category&siteid=8&get_sub_cat=0&order=asc&hide=0",
					gson.toJson(listEntity));
			mStringCache.setStringData("http://www.news-site.example/index.php?m=phone&a=get_category&siteid=8&get_sub_cat=0&order=asc",
					gson.toJson(mListItems));
		}

	}

	/**
	 * Rebuilds the tabs from the cached shown list; a parse error, or a null list failing in
	 * refreshNavList, is caught and shown as a toast.
	 */
	private void initList() {
		try {
			ArrayList<Column> listEntitydata = gson.fromJson(
					mStringCache.getStringData("http://www.news-site.example/index.php?m=phone&a=get_category&siteid=8&get_sub_cat=0&order=asc&hide=0"),
					new TypeToken<ArrayList<Column>>() {
					}.getType());
			refreshNavList(listEntitydata);

		} catch (Exception e) {
			Toast.makeText(mContext, "数据加载出错 请告知我们", Toast.LENGTH_SHORT)
					.show();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The flag is false on first display, so the rebuild happens only on return from column
		// selection.
		if (isSelectColumn) {
			initList();
			// Makes the indicator redraw its tabs from the adapter that refreshNavList just set.
			mPageIndicator.notifyDataSetChanged();
			isSelectColumn = false;
		}
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	/*******************************************************
	 * 初始化数据 *
	 *******************************************************/
	public void initdata() {

		// Replaced by the parsed built-in list when the cache has no shown list.
		Msg mListItems = new Msg();

		ArrayList<Column> listEntity = null;
		ArrayList<Column> listEntity1 = new ArrayList<Column>();
		ArrayList<Column> listEntity2 = new ArrayList<Column>();
		ArrayList<Column> mCloumnItems = new ArrayList<Column>();

		try {

			// A parse error is swallowed and leaves listEntity null, which counts as having no
			// cached tabs.
			listEntity = gson.fromJson(
					mStringCache.getStringData("http://www.news-site.example/index.php?m=phone&a=get_category&siteid=8&get_sub_cat=0&order=asc&hide=0"),
					new TypeToken<ArrayList<Column>>() {
					}.getType());

		} catch (Exception e) {
		}

		// Seeds the cache from the built-in list. Of its 20 entries, 5 have hide "1", which leaves
		// 15: the first 9 go to "&hide=0" and the other 6 to "&hide=1". The base key is not
		// written here.
		if (listEntity == null) {

			// The built-in JSON has the same shape as the server response, so it parses into a Msg
			// the same way.
			mListItems = gson
					.fromJson(
							"{\"ret\":\"0\",\"msg\":\"\",\"data\":[{\"catid\":\"577\",\"catname\":\"贵州\",\"parentid\":\"0\",\"catdescription\":\"\",\"caticon\":\"\",\"hide\":\"0\",\"listorder\":\"0\"},{\"catid\":\"584\",\"catname\":\"文化\",\"parentid\":\"0\",\"catdescription\":\"\",\"caticon\":\"\",\"hide\":\"0\",\"listorder\":\"1\"},{\"catid\":\"576\",\"catname\":\"生活\",\"parentid\":\"0\",\"catdescription\":\"\",\"caticon\":\"\",\"hide\":\"0\",\"listorder\":\"2\"},{\"catid\":\"580\",\"catname\":\"娱体\",\"parentid\":\"0\",\"catdescription\":\"\",\"caticon\":\"\",\"hide\":\"0\",\"listorder\":\"3\"},{\"catid\":\"592\",\"catname\":\"时尚\",\"parentid\":\"0\",\"catdescription\":\"\",\"caticon\":\"\",\"hide\":\"0\",\"listorder\":\"4\"},{\"catid\":\"581\",\"catname\":\"健康\",\"parentid\":\"0\",\"catdescription\":\"\",\"caticon\":\"\",\"hide\":\"0\",\"listorder\":\"5\"},{\"catid\":\"574\",\"catname\":\"视觉\",\"parentid\":\"0\",\"catdescription\":\"\",\"caticon\":\"\",\"hide\":\"1\",\"listorder\":\"9\"},{\"catid\":\"575\",\"catname\":\"视频\",\"parentid\":\"0\",\"catdescription\":\"\",\"caticon\":\"\",\"hide\":\"1\",\"listorder\":\"9\"},{\"catid\":\"578\",\"catname\":\"招聘\",\"parentid\":\"0\",\"catdescription\":\"\",\"caticon\":\"\",\"hide\":\"0\",\"listorder\":\"9\"},{\"catid\":\"579\",\"catname\":\"教育\",\"parentid\":\"0\",\"catdescription\":\"\",\"caticon\":\"\",\"hide\":\"0\",\"listorder\":\"9\"},{\"catid\":\"582\",\"catname\":\"房车\",\"parentid\":\"0\",\"catdescription\":\"\",\"caticon\":\"\",\"hide\":\"0\",\"listorder\":\"9\"},{\"catid\":\"583\",\"catname\":\"财经\",\"parentid\":\"0\",\"catdescription\":\"\",\"caticon\":\"\",\"hide\":\"0\",\"listorder\":\"9\"},{\"catid\":\"585\",\"catname\":\"科技\",\"parentid\":\"0\",\"catdescription\":\"\",\"caticon\":\"\",\"hide\":\"0\",\"listorder\":\"9\"},{\"catid\":\"586\",\"catname\":\"法治\",\"parentid\":\"0\",\"catdescription\":\"\",\"caticon\":\"\",\"hide\":\"0\",\"listorder\":\"9\"},{\"catid\":\"587\",\"catname\":\"专题\",\"parentid\":\"0\",\"catdescription\":\"\",\"caticon\":\"\",\"hide\":\"1\",\"listorder\":\"9\"},{\"catid\":\"588\",\"catname\":\"爆料\",\"parentid\":\"0\",\"catdescription\":\"\",\"caticon\":\"\",\"hide\":\"1\",\"listorder\":\"9\"},{\"catid\":\"589\",\"catname\":\"地方\",\"parentid\":\"0\",\"catdescription\":\"\",\"caticon\":\"\",\"hide\":\"0\",\"listorder\":\"9\"},{\"catid\":\"590\",\"catname\":\"公益\",\"parentid\":\"0\",\"catdescription\":\"\",\"caticon\":\"\",\"hide\":\"0\",\"listorder\":\"9\"},{\"catid\":\"591\",\"catname\":\"旅游\",\"parentid\":\"0\",\"catdescription\":\"\",\"caticon\":\"\",\"hide\":\"0\",\"listorder\":\"9\"},{\"catid\":\"614\",\"catname\":\"直播\",\"parentid\":\"0\",\"catdescription\":\"\",\"caticon\":\"\",\"hide\":\"1\",\"listorder\":\"9\"}]}",
							new TypeToken<Msg>() {
							}.getType());

			for (int i = 0; i < mListItems.getColumn().size(); i++) {
				if (!mListItems.getColumn().get(i).getHide().equals("1"))
					mCloumnItems.add(mListItems.getColumn().get(i));
			}
			for (int i = 0; i < mCloumnItems.size(); i++) {

				if (i < 9) {
					listEntity1.add(mCloumnItems.get(i));
				} else {
					listEntity2.add(mCloumnItems.get(i));
				}

			}
			mStringCache.setStringData("http://www.news-site.example/index.php?m=phone&a=get_category&siteid=8&get_sub_cat=0&order=asc&hide=0",
					gson.toJson(listEntity1));
			mStringCache.setStringData("http://www.news-site.example/index.php?m=phone&a=get_category&siteid=8&get_sub_cat=0&order=asc&hide=1",
					gson.toJson(listEntity2));
		} else {
			// With a cached list present, it is parsed again into listEntity1, which is the tab
			// source for both branches.
			listEntity1 = gson.fromJson(
					mStringCache.getStringData("http://www.news-site.example/index.php?m=phone&a=get_category&siteid=8&get_sub_cat=0&order=asc&hide=0"),
					new TypeToken<ArrayList<Column>>() {
					}.getType());

		}
		// Tabs are always built from the "&hide=0" list, whichever branch ran.
		refreshNavList(listEntity1);

	}

}
