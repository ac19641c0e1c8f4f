/*
 * Shows whether a newer app build is available and lets the user start its download. On Wi-Fi,
 * onCreate calls getAppVersion, which fetches the version JSON, stores the body in StringCache
 * under the request URL and hands it to checkVersion. Off Wi-Fi, onCreate passes the cached body
 * straight to checkVersion. checkVersion parses the body into a Version and compares its numeric
 * code with MyApplication.localversionCode. It then either wires the button to start UpdateService
 * and close the screen, or hides the content and button and reports the app as current.
 */
package com.calvavik.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evrovio.entity.Version;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.evrovio.util.NetworkUtils;
import com.rennonix.images.StringCache;
import com.evrovio.util.UpdateService;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;

/**
 * 	通过http请求获取服务器上的版本号信息，与本地版本信息比较
 *	如果本地小于服务器，启动service下载新版本
 *	布局文件在res/layout中的activity_setupapp.xml
 */
public class SetUpAppActivity extends Activity {
	private TextView mVersionTextView, mContent;
	private Button mButton;
	private StringCache mStringCache;
	private Gson gson;
	private Version mVersion;
	private MyApplication myApplication;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setupapp);
		mVersionTextView = (TextView)findViewById(R.id.upappversion);
		mContent = (TextView)findViewById(R.id.upappcontent);
		mButton = (Button)findViewById(R.id.upappbut);
		mStringCache = new StringCache(this);
		gson = new Gson();
		/*-----------------如果是wifi则从服务器获取;否则读取缓存----------------------*/
		if (NetworkUtils.isWifi(this)) { //判断状态，监测到wifi 服务器获取--解析
			getAppVersion("http://www.news-site.example/index.php?m=pversion&c=pversion&a=phone_version&siteid=8");
		} else { //缓存
			try {
				// The key must be the same literal URL that getAppVersion stores under. An
				// exception while reading the cache is swallowed, which leaves the views as
				// inflated.
				checkVersion(mStringCache.getStringData("http://www.news-site.example/index.php?m=pversion&c=pversion&a=phone_version&siteid=8"));
			} catch (Exception e) {}
		}
	}
	
	/**
	 * 解析返回的Json，netVersion存储服务器版本号
	 * 与本地比较，并给出升级选项
	 */
	private void checkVersion(String urlString) {
		// netVersion stays 0 when the JSON fails to parse, the version name is empty or the code
		// is not an integer. In those cases the up-to-date branch is taken unless the local code
		// is below 0.
		int netVersion = 0;
		mVersion = new Version();
		//解析获取的json
		try {
			mVersion = gson.fromJson(urlString,
					new TypeToken<Version>() {}.getType());
			// Only a non-empty version name lets the separate version code be parsed. For example,
			// version "2.1" with code "5" gives netVersion 5, which beats a local code of 4.
			if (!mVersion.getVersion().equals(""))
				netVersion = Integer.parseInt(mVersion.getVersionCode());
		} catch (Exception e1) {}
		//判断版本号是否一致
		myApplication=(MyApplication)getApplication();
		if (MyApplication.localversionCode < netVersion) {
			mVersionTextView.setText("可更新版本至v" + mVersion.getVersion());
			mContent.setText(mVersion.getDescription());
			mButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// 启动后台服务，下载新版本apk
					Intent updateIntent = new Intent(SetUpAppActivity.this,
							UpdateService.class);
					// The service receives the app name resource as the extra "app_name", and the
					// activity finishes right after starting it.
					updateIntent.putExtra("app_name", getResources()
							.getString(R.string.app_name));
					startService(updateIntent);
					Toast.makeText(SetUpAppActivity.this, "下载程序启动成功",
							Toast.LENGTH_SHORT).show();
					mButton.setVisibility(View.GONE);
					finish();
				}
			});
		} else {
			mContent.setVisibility(View.GONE);
			mButton.setVisibility(View.GONE);
			mVersionTextView.setText("您的版本已经是最新版");
		}
	}
	
	/**
	 * 执行http请求
	 */
	public void getAppVersion(String url) {
		String mUrl=url;
		AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
		asyncHttpClient.get(mUrl, null, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				try {
					String html=  new String(responseBody, "UTF-8"); 
					System.out.println("内容==》"+html); //html存储返回的json
					// The body is stored before it is checked, so the next launch without Wi-Fi
					// reads this body.
					mStringCache.setStringData("http://www.news-site.example/index.php?m=pversion&c=pversion&a=phone_version&siteid=8", html);
					checkVersion(html);
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				// A failed request leaves the screen in its inflated state, and the cache is not
				// consulted here.
				System.out.println("2");
			}
		}); 
	}
	
}
