/*
 * Decides which screen follows the launch page. onCreate registers for push once, and each
 * onResume first reads any notification click. If the first-run check passes, it marks the app as
 * guided and opens GuideActivity. Otherwise a push click opens ReadActivity with the parsed News,
 * and without one it loads the start-advert list: from the network when online, or from the cached
 * response when offline. GetResultData then picks GuideAdvertActivity or StarActivity, and the
 * branches finish this activity so the launch page leaves the back stack.
 */
package com.calvavik.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rennonix.images.StringCacheGuide;
import com.evrovio.entity.Advert;
import com.evrovio.entity.Advmsg;
import com.evrovio.entity.News;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.evrovio.util.NetworkUtils;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushManager;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 启动页
 */
public class MainGuideActivity extends Activity {
	
	// 声明一个Intent对象 
		private Intent mIntent;
		public int IsGotoStarActivity; 
		/**
		 * Keeps the request URL so the async callback caches the response under the same key that
		 * the offline branch in onResume reads back.
		 */
		private String mCacheUrlStringGuide;		
		//声明一个StringCacheGuide对象
		private StringCacheGuide mStringCacheGuide;
		
		private Gson gson;
		
		///接受推送结果
		 private XGPushClickedResult click;
		 /**
		  * Filled only when a push click carries custom content, then handed to ReadActivity
		  * inside a nested bundle.
		  */
		 private News mNews;
		 //声明一个上下文Context对象
		 private Context mContext;
		 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	      super.onCreate(savedInstanceState);
	      setContentView(R.layout.activity_guidemain);
	      // Shared by the offline parse in onResume and the network callback in GetImageData; the
	      // push parse builds its own instance.
	      gson = new Gson();
	    //声明上下文对象
	    	mContext = this;
	 // 声明一个StringCacheGuide对象
			mStringCacheGuide = new StringCacheGuide(mContext);
	    //注册信鸽推送
			XGPushManager.registerPush(getApplicationContext(),
			                new XGIOperateCallback() {
			                    @Override
			                    public void onSuccess(Object data,int flag) {
			                        // Success only logs the token; nothing here stores it, and the
			                        // start flow in onResume does not wait for registration.
			                        System.out.println("+++ register push sucess. token:" + data);
			                    }
			                    @Override
			                    public void onFail(Object data,int errCode, String msg) {
			                        Log.w("TPush", "+++ register push fail. token:" + data
			                                + ", errCode:" + errCode + ",msg:" + msg);
			                        System.out.println("+++ register push fail. token:" + data
			                                + ", errCode:" + errCode + ",msg:" + msg);
			                    }
			                });
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		Log.v("huahua", "IndexFragment-->onResume()");
		 // A null result is treated as "not opened from a notification" and decides between the
		 // advert flow and ReadActivity at the branch further down.
		 click =XGPushManager.onActivityStarted(this);
			if(click!=null){
				System.out.println("test ");
			String content = click.getCustomContent();
			// Custom content must be a JSON object whose "key1" value is itself a JSON string of a
			// News. The notification's own title and text then overwrite the parsed ones. A
			// JSONException only prints and leaves mNews as it was.
			if (content != null && content.length() != 0) {
				try {
					// json
					JSONObject jsonObject = new JSONObject(content);
					// json-key
					String result = jsonObject.getString("key1");
					// 转成实体
					Gson gson = new Gson();
					mNews = gson.fromJson(result, new TypeToken<News>() {
					}.getType()); 
					mNews.setTitle(click.getTitle());
					mNews.setDescription(click.getContent());
					} catch (JSONException e) {
						e.printStackTrace();
						System.out.println("test error");	
					}
			}
			}	        
		 	 // 判断是否是第一次运行这个应用
			boolean mFirst = GuideBoolean.activityIsGuided(this,
					getClass().getName());
			System.out.println("IsGotoStarActivity====" + mFirst);
			// True takes the first-run branch. The flag is saved before leaving, so the next
			// launch goes to the else branch.
			if (mFirst) {
				// 设置已经启动过了
				GuideBoolean.setIsGuided(this, getClass().getName());

				// 实例化Intent对象
				try {
					mIntent = new Intent();
					// 通过Intent对象跳转两个Activity
					mIntent.setClass(this, GuideActivity.class);
					this.startActivity(mIntent);
					finish();
				} catch (Exception e) {
					e.printStackTrace();
				}

			} else {
				// The push check sits inside the non-first-run branch, so on a first launch a
				// notification click still leads to GuideActivity.
				if(click==null){
				if (NetworkUtils.isNetworkAvailable(mContext)) {
					
					 // The request is asynchronous, so finish() below runs before the response
					 // arrives. The next screen is started later from the callback through
					 // GetResultData.
					 GetImageData("http://www.portal.example/index.php?m=phone&a=get_start_ad&siteid=8&sourcesiteid=1&spaceid=52&order=asc&show_all=1");
				} else {
					// 不存在网路,取出缓存数据
					try {
						// Offline: reads the raw JSON that GetImageData cached under the same URL.
						Advmsg mAdmsg = gson.fromJson(
								mStringCacheGuide.getStringData("http://www.portal.example/index.php?m=phone&a=get_start_ad&siteid=8&sourcesiteid=1&spaceid=52&order=asc&show_all=1"),
								new TypeToken<Advmsg>() {
								}.getType());
						GetResultData(mAdmsg.getAdvertData());

					} catch (Exception e) {
						// Also reached when nothing is cached, because the parse or getAdvertData
						// then throws; the start page then opens without an advert.
						Toast.makeText(mContext, R.string.no_network_connection_toast,
								Toast.LENGTH_SHORT).show();
						// An empty list makes GetResultData choose StarActivity, so the user still
						// moves on.
						GetResultData(new ArrayList<Advert>());
					}
				}
				}else{
					mIntent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putSerializable("NewsEntity", mNews);
					mIntent.putExtra("bundle", bundle);
					mIntent.putExtra("isPush",true);
					mIntent.setClass(this, ReadActivity.class);
					startActivity(mIntent);
				}
				finish();
			}
	}
	

	@Override
	public void onPause() {
		super.onPause();
		XGPushManager.onActivityStoped(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.v("huahua", "activity-->onDestroy()");
	}
	public void GetImageData(String urlpath) {

		mCacheUrlStringGuide = urlpath;
		AsyncHttpClient mAsyncHttp = new AsyncHttpClient();
		mAsyncHttp.get(mCacheUrlStringGuide, null,
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						// Only status 200 is parsed. Other codes just log, and this callback
						// starts no next screen.
						if (statusCode == 200) {
							try {
								String strings = new String(responseBody,
										"UTF-8");
								// The raw body is cached before parsing, so a body that fails to
								// parse is still stored and will later hit the offline catch
								// branch.
								mStringCacheGuide.setStringData(mCacheUrlStringGuide,
										strings);
								Advmsg mAdmsg = gson.fromJson(
										strings,
										new TypeToken<Advmsg>() {
										}.getType());
								GetResultData(mAdmsg.getAdvertData());

							} catch (Exception e) {
								e.printStackTrace();
								GetResultData(new ArrayList<Advert>());
							}

						} else {
							System.out.println("链接错误");
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						System.out.println(error);
						// A network failure takes the same empty-list fallback to StarActivity.
						GetResultData(new ArrayList<Advert>());
					}
				});

	}

	/**
	 * More than one advert opens GuideAdvertActivity with the count and the list. For example, 3
	 * adverts give AdvNum=3, while zero or one advert opens StarActivity, so a single advert is
	 * not shown.
	 */
	public void GetResultData(ArrayList<Advert> ColumData) {
		// 创建一个Intent通过Intent进行数据传值
		if (ColumData.size() > 1) {
			mIntent = new Intent();
			mIntent.setClass(MainGuideActivity.this,
					GuideAdvertActivity.class);
			mIntent.putExtra("AdvNum", ColumData.size());
			mIntent.putExtra("AdvContent", ColumData);
			startActivity(mIntent);			
		} else {
			mIntent = new Intent();
			mIntent.setClass(MainGuideActivity.this, StarActivity.class);
			startActivity(mIntent);
		} 
		finish();

	}
}
