/*
 * Shows a list of weather warnings fetched as an HTML-wrapped JSON page. onCreate styles the
 * header with a font from assets and, only on Wi-Fi, calls getAppVersion with the address from the
 * system property or its default. The response handler decodes the page as GBK, strips tags with
 * delHTMLTag, parses the remaining text into MsgWarning and passes its list to addAllItem.
 * addAllItem appends to mListItems, which backs WarningAdapter, and refreshes the list. Pull and
 * footer refresh only end the refresh indicators.
 */
package com.calvavik.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rennonix.images.StringCache;
import com.evrovio.adapter.DdgzIndexAdapter;
import com.evrovio.adapter.IndexCommonAdapter;
import com.evrovio.adapter.WarningAdapter;
import com.veldavo.activity.entity.yj.MsgWarning;
import com.veldavo.activity.entity.yj.Warning;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.evrovio.util.NetworkUtils;
import com.evrovio.view.Collect_HeadView;
import com.evrovio.view.PullToRefreshTchListView;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.Header;

/**
 * 天气预警
 */
public class WarningActivity extends Activity {
	/**
	 * delHTMLTag compiles its own local copies of these patterns rather than reading these
	 * constants.
	 */
	private static final String REGEX_HTML = "<[^>]+>";
	private static final String REGEX_SCRIPT = "<script[^>]*?>[\\s\\S]*?<\\/script>";
	private static final String REGEX_SPACE = "\\s*|\t|\r|\n";
	private static final String REGEX_STYLE = "<style[^>]*?>[\\s\\S]*?<\\/style>";
	private Collect_HeadView mheadView;
	private Typeface typeFace;
	private WarningAdapter mWarningAdapter;
	private PullToRefreshTchListView mPullToRefreshTchListView;
	private Gson gson;
	/**
	 * The same list object is handed to WarningAdapter in onCreate, so items that addAllItem
	 * appends in place become visible after notifyDataSetChanged.
	 */
	private ArrayList<Warning> mListItems = new ArrayList<Warning>();
	@SuppressWarnings("unused")
	private HashMap<String, Warning> infoHashMap = new HashMap<String, Warning>();
	private DdgzIndexAdapter mDdgzIndexAdapter;
	private StringCache mStringCache;
    private Button mSelectAllButton;
    private IndexCommonAdapter mIndexCommonAdapter;
    public WarningActivity(){
    	
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_warning);
		gson = new Gson();
		mStringCache = new StringCache(this);
		mheadView = (Collect_HeadView) findViewById(R.id.collect_headview);
		typeFace = Typeface.createFromAsset(getAssets(), "FZJPSSJW.TTF");
		mheadView.setText("天气预警");
		mheadView.setTypeface(typeFace);
		mheadView.setTextColor(getResources().getColor(R.color.warningColor));
		mheadView.editButton.setVisibility(View.GONE);
		// On mobile data or with no connection, no request is made and the list stays empty for
		// the life of the screen.
		if(NetworkUtils.isWifi(this)){
			// The warnings page's address can be replaced through the system property
			// "calvavik.warning.url" (the tests point it at the stand-in server).
			getAppVersion(System.getProperty("calvavik.warning.url", "http://203.0.113.10:1080/Ldhb/mesg.html"));
		}
		mPullToRefreshTchListView = (PullToRefreshTchListView) findViewById(R.id.warning_list);
		mPullToRefreshTchListView.setOnRefreshListener(new PullToRefreshTchListView.OnRefreshListener() {

			@SuppressLint("SimpleDateFormat")
			@Override
			public void onPullRefresh() {
				// The current time, to the minute, is formatted for the refresh header.
				SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
				String date = format.format(new Date());// 设置刷新显示的文字信息
				if (NetworkUtils.isNetworkAvailable(WarningActivity.this)) {
					// Pull-to-refresh only stamps the completion time when a network is available
					// and reloads no data; with no network it ends without a time.
					mPullToRefreshTchListView.onRefreshComplete(date);
				} else {
					mPullToRefreshTchListView.onRefreshComplete();
				}
			}

			@Override
			public void onFooterRefresh() {
				TextView view = (TextView) findViewById(R.id.loadmore_text);
				// The footer only closes its loading state; no further page is requested.
				mPullToRefreshTchListView.onLoadMoreComplete();
			}
		});
		typeFace = Typeface.createFromAsset(getAssets(), "FZJPSSJW.TTF");
		// addAllItem uses mWarningAdapter, which is assigned here, at the end of onCreate.
		mWarningAdapter = new WarningAdapter(this,typeFace, mListItems);
		mPullToRefreshTchListView.setAdapter(mWarningAdapter);
	}

	public void getAppVersion(String mUrl){
		AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
		asyncHttpClient.get(mUrl, null, new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				try {
					// This page is decoded as GBK, unlike the UTF-8 used for the member_setting
					// replies on the other screens.
					String sendString = new String(responseBody, "gbk");
					// Stripping markup leaves the JSON text. Example:
					// "<html><body>{\"data\":[...]}</body></html>" becomes "{\"data\":[...]}",
					// which Gson maps onto MsgWarning.
					String data = delHTMLTag(sendString);
					MsgWarning index_Focus = gson.fromJson(data, new TypeToken<MsgWarning>() {}.getType());
					addAllItem(index_Focus.getData());	
					} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
					}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				// A failed request only prints to stdout, so the list simply stays as it was.
				System.out.println("2");
			}
			
		});
	}
	
	/**
	 * Appends every entry of list in order, with no duplicate check, so a second fetch would add
	 * the same warnings again.
	 */
	public void addAllItem(ArrayList<Warning> list) {
		if (mListItems!=null) {
			for (int i = 0; i < list.size(); i++) {
				Warning infoEntity = list.get(i);
				mListItems.add(infoEntity);
			}
		}
		// The adapter is notified even when nothing was added.
		mWarningAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Removes whole script and style blocks, including their content, before removing all
	 * remaining tags. Example: "<p>a</p><script>x()</script>" becomes "<p>a</p>" and then "a". If
	 * plain tags were stripped first, "x()" would be left in the text. All patterns ignore case.
	 */
	public static String delHTMLTag(String htmlStr) {
		String regEx_script = "<script[^>]*?>[\\s\\S]*?<\\/script>";
		String regEx_style = "<style[^>]*?>[\\s\\S]*?<\\/style>";
		String regEx_html = "<[^>]+>";

		Pattern p_script = Pattern.compile(regEx_script,Pattern.CASE_INSENSITIVE);
		Matcher m_script = p_script.matcher(htmlStr);
		htmlStr = m_script.replaceAll(""); // 过滤script标签

		Pattern p_style = Pattern.compile(regEx_style,Pattern.CASE_INSENSITIVE);
		Matcher m_style = p_style.matcher(htmlStr);
		htmlStr = m_style.replaceAll(""); // 过滤style标签

		Pattern p_html = Pattern.compile(regEx_html,Pattern.CASE_INSENSITIVE);
		Matcher m_html = p_html.matcher(htmlStr);
		htmlStr = m_html.replaceAll(""); // 过滤html标签

		// Trimming removes whitespace left at the ends where tags were removed.
		return htmlStr.trim(); // 返回文本字符串
	}	
}
