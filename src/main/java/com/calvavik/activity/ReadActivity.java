/*
 * Shows one news article passed in through the launching intent. It downloads the article HTML
 * itself, rewrites every image tag for lazy loading, and hands the result to a WebView. When the
 * page finishes, injected JavaScript wires clicks on large images to a Java bridge that opens a
 * multi-image viewer with the whole image list. A failed download or WebView load stores the
 * failing URL in StringCache so the refresh panel can retry it. Toolbar buttons toggle a local
 * favourite row, open a comment popup or comment page, and start Umeng sharing, whose SSO results
 * return through onActivityResult.
 */
package com.calvavik.activity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebChromeClient.CustomViewCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rennonix.images.StringCache;
import com.evrovio.entity.MsgLikes;
import com.evrovio.entity.News;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.evrovio.util.DatabaseUtils;
import com.evrovio.util.NetworkUtils;
import com.evrovio.view.GifView;
import com.evrovio.view.ReadMsgPopup;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.SmsHandler;
import com.umeng.socialize.sso.TencentWBSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.Header;

/**
 * The article entity mNews is read once in onCreate and then drives loading, favourites, sharing
 * and comments; every callback runs on the UI thread and touches the layout fields directly.
 */
public class ReadActivity extends Activity{
	
	private WebView webView;
	private TextView test1,mView,mZantext;
	private Button mBack,mCollection,mShare,mZan,mMsg;
	private String mUrl;
	private News mNews;
	/**
	 * CollectionState mirrors whether a row for this article exists in the favourites table; it is
	 * read in onCreate and flipped only after a successful insert or delete.
	 */
	private boolean CollectionState=false,ZanState=false;//收藏状态记录,点赞状态记录
	private RelativeLayout  progressBaRelativeLayout, readarticleRelativeLayout,readerrorRelativeLayout;
	private LinearLayout refreshRelativeLayout;
	private ProgressBar pb;
	private GifView gif1;
	private GestureDetector mGestureDetector;
	private FrameLayout frameLayout = null;  
    private LinearLayout readlLinearLayout = null;  
    private WebChromeClient chromeClient = null;  
    private View myView = null;  
    private CustomViewCallback myCallBack = null; 
    private static final OnClickListener TestOnClick=null;

    /** 应用程序缓存目录 */
    private String APP_CACAHE_DIRNAME = "/webcache";
    // 文件
    private File extStorageAppBasePath;
    // 缓存文件
    private File extStorageAppCachePath;
	private UMSocialService mController;
	//更多操作PopupWindow  
	private ReadMsgPopup menuWindow;
	/**
	 * Holds the last four characters of the entity's runtime class name, used as the favourites
	 * table name.
	 */
	private String tableName;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题
		setContentView(R.layout.activity_read);
		Intent  mIntent=getIntent();
		// The caller must put the article under "NewsEntity" inside a Bundle extra named "bundle",
		// or the lookups below fail on a missing bundle or entity.
		Bundle mBundle=mIntent.getBundleExtra("bundle");
		// isPush marks a launch from a notification, which changes what the back button does.
		boolean isPush=mIntent.getBooleanExtra("isPush", false);
		mNews=(News) mBundle.get("NewsEntity");
		gif1 = (GifView) findViewById(R.id.gif1);  // 指定gif图片
	    gif1.setMovieResource(R.drawable.load_photo1);  
	    
	    readlLinearLayout=(LinearLayout) findViewById(R.id.readLinearLayout);
		frameLayout = (FrameLayout) findViewById(R.id.framelayout);
		webView=(WebView) findViewById(R.id.ddgz);
        
        // When offline, the WebView is told to prefer its cache; the article HTML itself is still
        // fetched by startHtmlDate's separate HTTP client.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK); // 设置 缓存模式
            
        }  
		// For a class named com.evrovio.entity.News, length minus 4 starts the substring at
		// "News", so the table is "News"; any class sharing those last four characters would share
		// the table.
		tableName=mNews.getClass().getName().substring(mNews.getClass().getName().length()-4, mNews.getClass().getName().length());
		progressBaRelativeLayout = (RelativeLayout) this.findViewById(R.id.ProgressBar);
		progressBaRelativeLayout.setVisibility(View.VISIBLE);
		refreshRelativeLayout = (LinearLayout) this.findViewById(R.id.article_refresh);
		refreshRelativeLayout.setVisibility(View.GONE);
		readarticleRelativeLayout=(RelativeLayout) this.findViewById(R.id.readarticle_content);
		readerrorRelativeLayout=(RelativeLayout) this.findViewById(R.id.readarticle_error);	
		readerrorRelativeLayout.setVisibility(View.GONE);
		
		// Retries whatever URL the error handlers last saved; it loads that URL straight into the
		// WebView, so this path skips the lazy-load rewriting done by startHtmlDate.
		refreshRelativeLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(NetworkUtils.isNetworkAvailable(ReadActivity.this)){		
					StringCache mCache = new StringCache(ReadActivity.this);
					try {
						readerrorRelativeLayout.setVisibility(View.GONE);
						readarticleRelativeLayout.setVisibility(View.VISIBLE);
						webView.setVisibility(View.VISIBLE);
						webView.loadUrl(mCache.getStringData("error_loadurl"));
					} catch (Exception e) {
						Toast.makeText(ReadActivity.this, "出错了 请联系小编  谢谢亲！", Toast.LENGTH_SHORT).show();
					}
					
				}else{
					Toast.makeText(ReadActivity.this, "请检查您的网络", Toast.LENGTH_SHORT).show();
				}
			}});

		// Exposes the bridge to page scripts as window.imageListener, the name the injected script
		// calls.
		webView.addJavascriptInterface(new JavascriptInterface(),"imageListener");
		webView.setWebViewClient(new MyWebViewClient());
		// The download is asynchronous and its result is loaded only in the success callback, so
		// enabling JavaScript on the next lines still takes effect before the page's scripts run.
		startHtmlDate(mNews.getUrl());	
		webView.getSettings().setJavaScriptEnabled(true);//主要设置这个属性	
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		
		//返回按钮
		mBack=(Button) findViewById(R.id.textbutton);
		mBack.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {		
				// A pushed launch may have no main screen beneath it, so one is started before
				// this one finishes.
				if(isPush){
					Intent intent = new Intent(ReadActivity.this, MainActivity.class);
					startActivity(intent);
					finish();
				}else{
					finish();
				}
			}});
		//收藏按钮
		mCollection=(Button) findViewById(R.id.collectionbutton);
		// The database is opened read-only just long enough to learn whether this article id is
		// already saved, which sets the initial button image.
		final DatabaseUtils mDatabaseUtils = new DatabaseUtils(ReadActivity.this);
		mDatabaseUtils.opReadDatabase();
		CollectionState = mDatabaseUtils.select(tableName,mNews.getId());
		if(CollectionState){
			mCollection.setBackgroundResource(R.drawable.collection_click);
		}
		mDatabaseUtils.close();
		// Each click opens its own write connection and closes it on both branches; adding creates
		// the table on first use and stores the fields needed to rebuild the entity later.
		mCollection.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				DatabaseUtils mDatabaseUtils = new DatabaseUtils(ReadActivity.this);
					boolean opState = mDatabaseUtils.opWriteDatabase();
					if(!CollectionState){
					Toast.makeText(ReadActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
					mCollection.setBackgroundResource(R.drawable.collection_click);
					//数据库是否打开成功
					if(opState)
					 {
						//判断表是否存在
						if(!mDatabaseUtils.hasTable(tableName))
						{
							//创建表格
							mDatabaseUtils.createTable();
						}
						ContentValues mValues = new ContentValues();
						mValues.put("id", mNews.getId());
						mValues.put("title", mNews.getTitle());
						mValues.put("thumb", mNews.getThumb());
						mValues.put("url", mNews.getUrl());
						mValues.put("pageurl", mNews.getPageurl());
						mValues.put("modelid", mNews.getModelid());
						mValues.put("likes", mNews.getLikes());
						//添加数据
						mDatabaseUtils.insert(tableName, mValues);
						CollectionState=true;
					 }else {
						Toast.makeText(ReadActivity.this, "收藏失败", Toast.LENGTH_SHORT).show();	
					}
					mDatabaseUtils.close();
				}else {
					
					if(opState){
					Toast.makeText(ReadActivity.this, "取消收藏", Toast.LENGTH_SHORT).show();
					mCollection.setBackgroundResource(R.drawable.collection);
					// Removal is keyed only by the article id within the class-named table.
					mDatabaseUtils.delete(tableName, mNews.getId());	
					CollectionState = false;
					}else{
						Toast.makeText(ReadActivity.this, "取消收藏失败", Toast.LENGTH_SHORT).show();
					}
					mDatabaseUtils.close();
				}
		}});
		//分享按钮
		mShare=(Button) findViewById(R.id.sharebutton);
		mShare.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				ShareOnClick();
		}});
		//评论按钮
		mMsg=(Button) findViewById(R.id.msgbutton);
		mMsg.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				//实例化ReadMsgPopup
				 menuWindow = new ReadMsgPopup(ReadActivity.this,mNews);
				//显示窗口
				 menuWindow.showAtLocation((View) ReadActivity.this.findViewById(R.id.msgbutton), 
				           Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置
				 menuWindow.openKeyboard();
				
		}});
		//点赞按钮，点击进入评论页
		mZan=(Button) findViewById(R.id.zanbutton);
		mZan.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				// Passes the same serialized article to the comment page under the same
				// "bundle"/"NewsEntity" keys this screen expects.
				Intent commentintent = new Intent();
				Bundle commentbundle = new Bundle();
				commentbundle.putSerializable("NewsEntity", mNews);
				commentintent.putExtra("bundle", commentbundle);
				commentintent.setClass(ReadActivity.this,CommentActivity.class);
				startActivity(commentintent);		
		}});
	}
	
    @Override
    public void onResume() {
        super.onResume();
        // Forwarding lifecycle calls lets the WebView pause and resume its own processing with the
        // activity.
        webView.onResume();
    }
 
    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
    }
	/**
	 * 分享点击的方法
	 * */
	private void ShareOnClick()
	    {
	         /** 
	         * 参数1为当前Activity，参数2为开发者在QQ互联申请的APP ID,参数3为开发者在QQ互联申请的APP kEY. 
	         */
			mController = UMServiceFactory.getUMSocialService("com.calvavik.share");
			// mController is created here, so onActivityResult depends on a share having been
			// started first.
			mController.setShareContent(assemableContent());
	        UMImage localUMImage = new UMImage(this,mNews.getThumb());
	        mController.setShareMedia(localUMImage);
	        String appID = "YOUR_WEIXIN_APP_ID";
	        String appSecret = "YOUR_WEIXIN_APP_SECRET";
	        // 添加微信平台
	        UMWXHandler wxHandler = new UMWXHandler(this,appID,appSecret);
	        wxHandler.setTitle(mNews.getTitle());
	        // The target URL gets "&share=1" appended, which assumes the article URL already
	        // carries a query string.
	        wxHandler.setTargetUrl(mNews.getUrl()+"&share=1");
	        wxHandler.addToSocialSDK();
	        wxHandler.showCompressToast(false);//关闭压缩提示框
	        // 支持微信朋友圈
	        UMWXHandler wxCircleHandler = new UMWXHandler(this,appID,appSecret);
	        wxCircleHandler.setTargetUrl(mNews.getUrl()+"&share=1");
	        wxCircleHandler.setTitle(mNews.getTitle());
	        wxCircleHandler.setToCircle(true);
	        wxCircleHandler.addToSocialSDK();
	        wxCircleHandler.showCompressToast(false);//关闭压缩提示框
	        // 添加QQ支持
	        UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(this,"YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
	        qqSsoHandler.setTargetUrl(mNews.getUrl()+"&share=1");
	        qqSsoHandler.setTitle(mNews.getTitle());
	        qqSsoHandler.addToSocialSDK();
	        // 添加QZone平台
	        QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(this,"YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
	        qZoneSsoHandler.setTargetUrl(mNews.getUrl());
	        qZoneSsoHandler.addToSocialSDK();
	        // Registers the Tencent Weibo SSO handler on the controller config, where
	        // onActivityResult later looks handlers up by request code.
	        mController.getConfig().setSsoHandler(new TencentWBSsoHandler());
	        SmsHandler smsHandler = new SmsHandler();
	        smsHandler.setTargetUrl(mNews.getUrl());
	        smsHandler.addToSocialSDK();
	        // Opens the share board with every platform registered above; the false flag is passed
	        // straight to the SDK.
	        mController.openShare(this, false);
	    }
	
		@Override  
	    protected void onActivityResult(int requestCode, int resultCode, Intent data) {  
	        super.onActivityResult(requestCode, resultCode, data);  
	        // Routes an SSO login result back to the handler registered for this request code;
	        // codes without a handler are ignored.
	        UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(requestCode) ;  
	        if(ssoHandler != null){  
	           ssoHandler.authorizeCallBack(requestCode, resultCode, data);  
	        }  
	    }  
	
		/**
		 * Fetches a JSON likes record, parses it with Gson into MsgLikes, shows the nested like
		 * count and marks ZanState as liked; a failed request only shows a toast.
		 */
		public void startDate(String url){
		AsyncHttpClient asyncHttpClient = new  AsyncHttpClient();//实例化对象
		asyncHttpClient.get(url, null, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,byte[] response) {
				try {
					String sendString=new String(response,"UTF-8");
					Gson gson=new Gson();
					MsgLikes LikesData=gson.fromJson(sendString, new TypeToken<MsgLikes>(){}.getType());
					mZantext.setText(LikesData.getLikes().getLikes());
					ZanState=true;
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}	    		    		 
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,byte[] errorResponse, Throwable e) {
				Toast.makeText(ReadActivity.this, "请求超时，请稍后重试", Toast.LENGTH_SHORT).show();
			}
		});
	}
		
	//设置分享内容的方法
	private String assemableContent()
	{
		// Only the fixed suffix text is returned as share content.
		String title = mNews.getTitle();
		String content = "  来自当代贵州客户端";
		return content;
	}
			
	//监听屏幕的横竖状态 横屏输出2 竖屏输出3
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	    super.onConfigurationChanged(newConfig);
	    // Orientation is read from the current resources rather than from newConfig.
	    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏 
			System.out.println("2");
	    } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {  
	    	System.out.println("3");
        }   
	}
	/**
	 * 注入webview点击事件的 Javascript代码
	 */
	private void InjectWebViewClickListener() {
		Log.i("Tag", "注入 js");
				// The script walks every img, skips those whose src contains one of the filter
				// paths or whose width is 100 or less, and appends each remaining alt plus a comma
				// to imgUrl. All click handlers share that one imgUrl variable, so a click sends
				// the full list, e.g. "a.jpg,b.jpg,", together with the clicked image's alt.
				// Because startHtmlDate copied each src into alt, these alts are the real image
				// URLs.
				webView.loadUrl("javascript:(function(){"
				+ "var objs = document.getElementsByTagName(\"img\"); "
				+ "var imgUrl = \"\";"
				+ "var filter = [\"img//EventHead.png\",\"img//kong.png\",\"hdtz//button.png\"];"
				+"for(var i=0;i<objs.length;i++){"
				+"var isShow = true;"	
				+ "for(var j=0;j<filter.length;j++){"
				+ "if(objs[i].src.indexOf(filter[j])>=0) {isShow = false; break;}"											
				+"}"
				+"if(isShow && objs[i].width>100){"
				+ "imgUrl += objs[i].alt + ',';"
				+"isShow = true;"
                    +"    objs[i].onclick=function()  " 
                    +"    {" 
                    +"          window.imageListener.openImage(imgUrl,this.alt);" 
                    +"    }" 
                    + "}"
                    + "}"
                    + "})()");  
	}
	//加载html并获取html中的img地址
	public void startHtmlDate(final String url) {
		AsyncHttpClient asyncHttpClient = new AsyncHttpClient();// 实例化对象
		asyncHttpClient.get(url, null, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] response) {
				try {
					String sendString = new String(response, "UTF-8");
					// Every closing body tag is replaced with jQuery, the lazyload plugin and a
					// script that fires the custom "sporty" event 100 ms after window load,
					// swapping in all real images at once; HTML with no closing body tag gets no
					// scripts.
					sendString = sendString
							.replace(
									"</body>",
									"<script src=\"file:///android_asset/js/jquery-1.12.0.min.js\"></script> \n"
									+" <script src=\"file:///android_asset/js/jquery.lazyload.min.js\"> </script> \n"
									+" <script type=\"text/javascript\">"
									+"    $(function() { $(\"img.lazy\").lazyload({ event : \"sporty\"})   }); \n"	
									+"     $(window).bind(\"load\", function() {var timeout = setTimeout(function() { $(\"img.lazy\").trigger(\"sporty\") }, 100);}); \n"
									+" </script> \n"
									+" </body>");
					
					// 利用正则表达式获取html中的图片链接
					String img = "<img[^>]+?src=[\"']?([^>'\"]+)[\"']?";
					// Group 1 captures the src value without quotes; the match ends right after
					// the value, so attributes before src are dropped while the rest of the tag,
					// including the closing bracket, stays.
					Pattern pattern = Pattern.compile(img);
					Matcher matcher = pattern.matcher(sendString);
					boolean result = matcher.find();
					StringBuffer sb = new StringBuffer();
					// For `<img width="5" src="a.jpg">` the match is `<img width="5" src="a.jpg"`,
					// replaced by the placeholder tag with data-original="a.jpg" alt="a.jpg",
					// leaving the original `>` in place.
					while (result) {
						int gc = matcher.groupCount();
						// groupCount is 1 for this pattern, so the loop does nothing for group 0
						// and rewrites once for group 1 per match.
						for (int i = 0; i <= gc; i++) {
							if (i == 0) {
								String groupStr = matcher.group(i);
							} else {
								String imgString = "<img  class=\"lazy img-responsive\"  src=\"file:///android_res/drawable/index_top_empty.png\"  data-original=";
								imgString = imgString + "\"" + matcher.group(i)
										+ "\"" + " alt=\"" + matcher.group(i)
										+ "\"";
								// quoteReplacement keeps any $ or backslash in an image URL from
								// being read as a group reference.
								matcher.appendReplacement(sb, Matcher.quoteReplacement(imgString));
							}

						}
						result = matcher.find();
					}
					// appendTail copies everything after the last match; with no images at all, sb
					// receives the whole page unchanged.
					matcher.appendTail(sb);
					// With the HTML passed as a string, links and later loads go through
					// MyWebViewClient like any other page.
					webView.loadDataWithBaseURL(null, sb.toString(), "text/html",
							"utf-8", null);
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] errorResponse, Throwable e) {
				// The same error state as onReceivedError, but without a WebView page: the URL is
				// saved so the refresh panel can retry it.
				progressBaRelativeLayout.setVisibility(View.INVISIBLE);
				readerrorRelativeLayout.setVisibility(View.VISIBLE);
				webView.setVisibility(View.GONE);
				refreshRelativeLayout.setVisibility(View.VISIBLE);
				StringCache mCache = new StringCache(ReadActivity.this);
				mCache.setStringData("error_loadurl", url);
			}
		});
	}
	
	/**
	 * Methods here are called from page JavaScript on a background thread, and each needs the
	 * JavascriptInterface annotation to be visible on newer Android versions.
	 */
	public class JavascriptInterface  {

		@android.webkit.JavascriptInterface
		public void openImage(String imageUrl,String clickUrl) {
			//通过JS获取所有图片地址，按照","进行分割，分割后的结果放置在数组中

			String[] imgs = imageUrl.split(",");
			// String.split drops trailing empty strings, so the trailing comma in "a.jpg,b.jpg,"
			// yields two entries, not three.
			ArrayList<String> imgUrlList = new ArrayList<String>(); // 图片地址列表：用于显示多图
			// The viewer receives the full list under "infos" and the clicked URL under
			// "onClickUrl" to pick its starting image.
			for (String s : imgs) {
				imgUrlList.add(s);
			}
			Log.i("Tag", "图片的张数："+ imgUrlList.size());
			Log.i("Tag", "获取到的图片UrlList："+ imgUrlList);
			Bundle bun = new Bundle();
			bun.putStringArrayList("infos", imgUrlList);
			bun.putString("onClickUrl", clickUrl);
			// 开始WebImageActivity,显示多图
			Intent intent = new Intent(ReadActivity.this,ShowWebImageActivity.class);
			intent.putExtras(bun);
	    	startActivity(intent);

		}
	}
	/**
	 * Keeps navigation inside this WebView and drives the loading and error panels from page
	 * events.
	 */
	public class MyWebViewClient extends WebViewClient {
		/**
		 * 拦截页面内的链接跳转
		 * */
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returning true swallows every link click, so the reader never leaves the article
			// page.
			return true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// Hides the loading overlay once any page, including a retried one, finishes.
			progressBaRelativeLayout.setVisibility(View.INVISIBLE);
			readarticleRelativeLayout.setVisibility(View.INVISIBLE);
			// Runs after every finished load, since a newly loaded DOM has lost any handlers set
			// earlier.
			InjectWebViewClickListener(); // 注入webview点击事件的 Javascript代码
		}
		// 网络出现问题时
		@Override
		public void onReceivedError(WebView view, int errorCode,String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			// Switches to the error panel and saves the failing URL, which the refresh click
			// reloads.
			readerrorRelativeLayout.setVisibility(View.VISIBLE);
			webView.setVisibility(View.GONE);
			refreshRelativeLayout.setVisibility(View.VISIBLE);
			StringCache mCache = new StringCache(ReadActivity.this);
			mCache.setStringData("error_loadurl", failingUrl);
		}
		@Override
		public void onLoadResource(WebView view, String url) {
			super.onPageFinished(view, url);
		}
	}
}
