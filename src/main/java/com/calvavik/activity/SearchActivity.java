/*
 * Runs a keyword news search against a remote endpoint and shows the results in a pull-to-refresh
 * list with paging. The search button requests the first page, and reaching the footer asks for
 * the next one. Both go through postData, whose response handler passes the decoded body to
 * HandleData with a tag naming the step. HandleData either replaces the list, builds the next-page
 * URL or appends a page, and bottomInt carries the next start offset between these calls.
 * addAllItem and removeAllItem keep mListData and infoHashMap in step, so each id is shown once.
 */
package com.calvavik.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evrovio.adapter.SerchAdapter;
import com.evrovio.entity.MsgNews;
import com.evrovio.entity.News;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.evrovio.util.NetworkUtils;
import com.evrovio.view.PullToRefreshTchListView;
import com.evrovio.view.PullToRefreshTchListView.OnRefreshListener;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.Header;

/*
 * 搜索页面
 */
public class SearchActivity extends Activity{
	private Button setButton;
	/**
	 * Backing list of the adapter; it is changed in place and the adapter is then notified.
	 */
	private ArrayList<News> mListData = new ArrayList<News>();
	/**
	 * Maps the trimmed news id of every item in mListData to that item, and is used to drop
	 * duplicates across pages.
	 */
	private HashMap<String, News> infoHashMap = new HashMap<String, News>();
	private PullToRefreshTchListView mPullToRefreshTchListView;
	private int bottomInt;
	private Button searchclick;
	private Gson gson;
	private EditText search_edit;
	private SerchAdapter mSerchAdapter;
	String urlString;
	String catUrl;
	/**
	 * Base search URL; page size and start offset are appended for each request.
	 */
	String url = "http://www.news-portal.example/index.php?m=phone&a=search&siteid=8&sourcesiteid=1&search_type=1";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_search);
		// Start offset for loading more results. The first search asks for 10 results from index
		// 0, so the next page starts at 10. A value of 0 means there are no more pages.
		bottomInt = 10;
		gson = new Gson();
		setButton = (Button) findViewById(R.id.setbutton);
		searchclick = (Button) findViewById(R.id.searchclick);
		search_edit = (EditText) findViewById(R.id.search_edit);
		mPullToRefreshTchListView = (PullToRefreshTchListView) findViewById(R.id.serch_list);
		mPullToRefreshTchListView.findViewById(R.id.pull_to_refresh_updated_at).setVisibility(View.INVISIBLE);
		mPullToRefreshTchListView.findViewById(R.id.pull_to_refresh_text).setVisibility(View.INVISIBLE);
		mPullToRefreshTchListView.findViewById(R.id.loadmore_text).setVisibility(View.INVISIBLE);
		mPullToRefreshTchListView.findViewById(R.id.pull_to_refresh_image).setPadding(0, 0, 0, 0);
		mPullToRefreshTchListView.findViewById(R.id.pull_to_refresh_header).setPadding(0, 0, 0, 0);

		setButton.setOnClickListener(new OnClickListener() {		
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		mPullToRefreshTchListView.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onPullRefresh() {
				mPullToRefreshTchListView.findViewById(R.id.pull_to_refresh_header).setVisibility(View.INVISIBLE);			
				mPullToRefreshTchListView.findViewById(R.id.pull_to_refresh_progress).setVisibility(View.INVISIBLE);
				mPullToRefreshTchListView.findViewById(R.id.pull_to_refresh_image).setVisibility(View.INVISIBLE);
				mPullToRefreshTchListView.findViewById(R.id.pull_to_refresh_image).setPadding(0, 0, 0, 0);
				mPullToRefreshTchListView.findViewById(R.id.pull_to_refresh_header).setPadding(0, 0, 0, 0);
				mPullToRefreshTchListView.findViewById(R.id.pull_to_refresh_progress).setPadding(0, 0, 0, 0);
				mPullToRefreshTchListView.findViewById(R.id.pull_to_refresh_progress).setMinimumHeight(0);
				mPullToRefreshTchListView.onRefreshComplete();
			}
			
			@SuppressLint("ShowToast") @Override
			public void onFooterRefresh() {
				TextView loadMoreView = (TextView) findViewById(R.id.loadmore_text);
				if (NetworkUtils.isNetworkAvailable(SearchActivity.this)) {
					// HandleData sets bottomInt to 0 when a page comes back empty, so no further
					// request is sent from here.
					if (bottomInt == 0) {
						Toast.makeText(SearchActivity.this, "内容已发布完", Toast.LENGTH_SHORT)
								.show();
						loadMoreView.setVisibility(View.GONE);
						loadMoreView.setVisibility(View.INVISIBLE);
						mPullToRefreshTchListView.onLoadMoreComplete();
					} else {
						loadMoreView.setVisibility(View.GONE);
						loadMoreView.setVisibility(View.INVISIBLE);						
						// The keyword is read again from the field, so text edited after a search
						// changes what later pages ask for.
						String editString = search_edit.getText().toString().trim();
						RequestParams params = new RequestParams();
						params.put("keyword", editString);
						// HandleData's GetBottomData branch builds the paged URL and sends the
						// request; the url passed here is the base URL field.
						HandleData(params,url,"","GetBottomData");
						loadMoreView.setVisibility(View.VISIBLE);
					}
				} else {
					Toast.makeText(SearchActivity.this,
							R.string.no_network_connection_toast, Toast.LENGTH_SHORT).show();
				}
			}
		});
		searchclick.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(NetworkUtils.isNetworkAvailable(SearchActivity.this)){
					String editString = search_edit.getText().toString().trim();
					// After trimming, blank or space-only input is rejected with a toast.
					if(editString.equals("")){
						Toast.makeText(SearchActivity.this, "请填写搜索内容", Toast.LENGTH_SHORT).show();
					}else{			
						    // Hides the soft keyboard attached to the search field before the
						    // request is sent.
						    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);    
						    imm.hideSoftInputFromWindow(search_edit.getWindowToken(), 0);  
						    RequestParams params = new RequestParams();
							params.put("keyword", editString);
							// A new search always fetches the first 10 results and replaces the
							// current list in HandleData; paging starts again after them.
							bottomInt = 10;
							postData(params,url +"&num=10&start_index=0","" ,"LoadData");
					}
				}else{
					Toast.makeText(SearchActivity.this,
							R.string.no_network_connection_toast, Toast.LENGTH_SHORT).show();
					}
			}
		});
		mSerchAdapter = new SerchAdapter(mListData, SearchActivity.this);
		mPullToRefreshTchListView.setAdapter(mSerchAdapter);
	}

	/**
	 * Appends only news whose trimmed id is not yet in infoHashMap, keeping the first copy and the
	 * incoming order. Example: the incoming ids are 5, 7, 5 and the map already holds 7, so only
	 * the first 5 is added. An exception, such as one from a null list or a null id, is caught and
	 * printed, and the adapter is then not notified.
	 */
	public void addAllItem(ArrayList<News> list) {
		try {
			if (mListData != null) {
				for (int i = 0; i < list.size(); i++) {
					News infoEntity = list.get(i);
					if (!infoHashMap.containsKey(infoEntity.getId().trim())) {
						infoHashMap.put(infoEntity.getId().trim(), infoEntity);
						mListData.add(infoEntity);
					}
				}
			}
			mSerchAdapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Clears the map as well, so ids from an earlier search can be shown again.
	 */
	public void removeAllItem() {
		try {
			if (mListData != null) {
				mListData.clear();
				infoHashMap.clear();
				mSerchAdapter.notifyDataSetChanged();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Despite its name, sends an HTTP GET to urlSerch with params as the query. On success the
	 * body is decoded as UTF-8 and handed to HandleData with funName. On failure the list's
	 * refresh or load-more state is ended according to funName, and a toast is shown.
	 */
	public void postData(final RequestParams params, String urlSerch, String data, final String funName) {
		AsyncHttpClient syncHttpClient = new AsyncHttpClient();
		syncHttpClient.get(urlSerch, params,
				new AsyncHttpResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						try {
							String sendString = new String(responseBody, "UTF-8");
							HandleData(params,"",sendString,funName);
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
					}
					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						System.out.println("error" + error);
						// Any tag other than LoadData, in practice BottomLoadData, belongs to a
						// load-more request.
						if ("LoadData".equals(funName)) {
							mPullToRefreshTchListView.onRefreshComplete();
						} else {
							mPullToRefreshTchListView.onLoadMoreComplete();
						}
						Toast.makeText(SearchActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
					}
				});
	}
	/**
	 * Dispatches on funName: LoadData replaces the list with the parsed first page, GetBottomData
	 * sends the next-page request, and BottomLoadData appends a page and advances the offset. Any
	 * other tag does nothing. url is used only by GetBottomData, and data only by the two parsing
	 * branches.
	 */
	private void HandleData(final RequestParams params,String url,String data,String funName) {
		switch (funName) {
		case "LoadData":
			MsgNews serchData = gson.fromJson(data, new TypeToken<MsgNews>() {}.getType());
			// Clearing first keeps a new search from mixing with older results.
			removeAllItem();
			addAllItem(serchData.getNews());
			mPullToRefreshTchListView.onRefreshComplete();
			break;
		case "GetBottomData":
			// For example, with bottomInt 10 this gives url&num=10&start_index=10& followed by the
			// keyword params rendered as text. The params are embedded in the url because postData
			// is called with null params.
			String GetBottomurlString = url + "&num=10&start_index="+String.valueOf(bottomInt)+"&" +params;
			postData(null, GetBottomurlString , data, "BottomLoadData");
			break;
		case "BottomLoadData":
			MsgNews BottomnightData = gson.fromJson(data, new TypeToken<MsgNews>() {}.getType());
			// An empty page marks the end by setting bottomInt to 0, which the footer handler
			// checks before sending another request.
			if (BottomnightData.getNews().size() == 0) {
				Toast.makeText(this, "已加载完", Toast.LENGTH_SHORT).show();
				bottomInt = 0;
			} else {
				addAllItem(BottomnightData.getNews());
				// Example: after a search bottomInt is 10, and a non-empty page fetched from
				// start_index 10 raises it to 20 for the next request. The step is always 10,
				// however many items came back or were kept after deduplication.
				bottomInt = bottomInt + 10;
			}
			// Ends the load-more state in both branches.
			mPullToRefreshTchListView.onLoadMoreComplete();
			break;
		}
	}
}
