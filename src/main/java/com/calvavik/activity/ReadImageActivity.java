/*
 * Shows the pictures of one news entry passed in the launching intent, one picture per page, with
 * its caption and an "n/total" counter. When a network is available it downloads the entry's
 * picture list and caches the raw JSON under the page URL; otherwise it parses that cached JSON.
 * Both paths end in loadImageData, which installs the pager adapter and the page listener. The
 * bottom bar toggles a saved row for the entry in a local table, opens comments, opens a share
 * panel and sends a like request whose reply updates the shown count. imageArrayList is shared
 * between loading and the page listener, so captions follow the list that was loaded.
 */
package com.calvavik.activity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rennonix.images.StringCache;
import com.evrovio.adapter.ReadImageAdapter;
import com.evrovio.entity.ImageMsg;
import com.evrovio.entity.ImageNews;
import com.evrovio.entity.MsgLikes;
import com.evrovio.entity.News;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.evrovio.util.DatabaseUtils;
import com.evrovio.util.NetworkUtils;
import com.evrovio.view.HackyViewPager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.SmsHandler;
import com.umeng.socialize.sso.TencentWBSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.apache.http.Header;

public class ReadImageActivity extends Activity{
	private HackyViewPager mHackyViewPager;
	private ImageView shareImageView,backImageView;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;
    /**
     * Starts as an empty list so the page listener's null check passes before loading, and is
     * replaced by the parsed picture list.
     */
    private ArrayList<ImageNews> imageArrayList = new ArrayList<ImageNews>();
    private ImageNews mImageNews;
	private TextView textView,pageNumberTextView;
    private News mNews;
    /**
     * tableName names the local table for saved entries, and thumbString holds the first
     * comma-separated thumb entry.
     */
    private String tableName,thumbString;
    private Button mBack,mShare,mMsg,mCollection,mZan;
    private TextView mCollecttext,mZantext;
    private StringCache mStringCache;
    private Gson gson;
    private UMSocialService mController;
    /**
     * CollectionState mirrors whether the entry's row was found in tableName. ZanState becomes
     * true only after a like reply is parsed, and from then on taps send no request.
     */
    private boolean CollectionState = false,ZanState = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉界面标题栏
		setContentView(R.layout.activity_read_image);
		
		// Expects a Bundle under "bundle" holding a serializable News under "NewsEntity"; without
		// it this line throws and the activity cannot start.
		mNews = (News)getIntent().getBundleExtra("bundle").get("NewsEntity");
    	
    	// For example, a thumb value of "a.jpg,b.jpg" gives thumbString "a.jpg". trim only strips
    	// whitespace around the whole value.
    	String[] thumbArray = mNews.getThumb().trim().split(",");
    	thumbString = thumbArray[0];
    	
    	// Takes the last four characters of the fully qualified class name, so a class named
    	// com.evrovio.entity.News gives "News".
    	tableName = mNews.getClass().getName().substring(
    			(mNews.getClass().getName().length()-4), mNews.getClass().getName().length());

		mHackyViewPager = (HackyViewPager) findViewById(R.id.read_new_scrollLayout);
		
		textView = (TextView) findViewById(R.id.texttitle);
    	pageNumberTextView = (TextView) findViewById(R.id.page_number);
    	
    	mStringCache = new StringCache(this);
    	
    	gson = new Gson();
    	
    	//获取到一个加载图片配置实例
    	ImageLoaderConfiguration mImageLoaderConfiguration = ImageLoaderConfiguration.createDefault(this);
    	
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.index_common_empty)
				.showImageOnFail(R.drawable.index_common_empty)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.build();
    	// The loader is a process-wide singleton, so the getInstance call below returns the same
    	// object that init configured.
    	ImageLoader.getInstance().init(mImageLoaderConfiguration);
    	
        imageLoader = ImageLoader.getInstance();
        
        // The online path loads asynchronously. The offline path reads the cache synchronously and
        // shows the toast even when cached data was found.
        if(NetworkUtils.isNetworkAvailable(this)){
        	startDate(mNews.getPageurl());
        } else {
        	try {
        		// Any failure here is swallowed and leaves the pager without an adapter: no cached
        		// string, malformed JSON, a missing ddgz part, or an empty list reaching
        		// loadImageData.
        		ImageMsg mImageMsg = (ImageMsg) gson.fromJson(
    					mStringCache.getStringData(mNews.getPageurl()), new TypeToken<ImageMsg>() {}.getType());
        		imageArrayList = mImageMsg.getDdgz().getPicinfo();
    			loadImageData(imageArrayList);
        	} catch (Exception e) {}
        	Toast.makeText(this, R.string.no_network_connection_toast,Toast.LENGTH_SHORT).show();
        }
        
        // Buttons are wired right after loading starts, while on the online path the adapter
        // arrives later through the HTTP callback.
        buttonClick();
	}

	/**
	 * Sends a GET to mUrl, decodes the body as UTF-8, parses it to ImageMsg and shows its picture
	 * list. Only after that does it cache the raw text under mUrl, so a reply that fails to parse
	 * or to display is never cached. Failures do nothing.
	 */
	public void  startDate(final String mUrl){	
		AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
		asyncHttpClient.get(mUrl, null, new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				try {
					String sendString = new  String(responseBody,
							"UTF-8");
					System.out.println(sendString);
					ImageMsg mImageMsg = (ImageMsg) gson.fromJson(
							sendString, new TypeToken<ImageMsg>() {
							}.getType());
					imageArrayList = mImageMsg.getDdgz().getPicinfo();
					loadImageData(imageArrayList);
					mStringCache.setStringData(mUrl, sendString);//缓存数据
				} catch (Exception e) {
					// A refusal without pictures (or an empty set) leaves the page empty, as offline.
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {

			}
		});
    }
	
    private void loadImageData(final ArrayList<ImageNews> images) {
		// A new adapter replaces any earlier one, and the page listener is set again.
		mHackyViewPager.setAdapter(new ReadImageAdapter(this,images,imageLoader,options));
		mHackyViewPager.setCurrentItem(0);
		// images.get(0) throws IndexOutOfBoundsException on an empty list; both callers catch it.
		mImageNews = images.get(0);
		textView.setText(images.get(0).getAlt());
		mHackyViewPager.setOnPageChangeListener(new ImageOnPageChangeListener());
		// With five images, the counter starts at "1/5".
		String page = "1/"+images.size();
		pageNumberTextView.setText(page);
	}
    
    // 滑动详细页面监听类
  	public class ImageOnPageChangeListener implements
  			ViewPager.OnPageChangeListener {

  		public void onPageScrollStateChanged(int arg0) {

  		}

  		public void onPageScrolled(int arg0, float arg1, int arg2) {

  		}

  		/**
  		 * arg0 is zero-based, so selecting the third of five pages (arg0 = 2) shows "3/5". Both
  		 * callers assign imageArrayList before loadImageData installs the adapter, so the field
  		 * matches the pages.
  		 */
  		public void onPageSelected(int arg0) {
  			if (imageArrayList != null) {
  				mImageNews = imageArrayList.get(arg0);
  				textView.setText(imageArrayList.get(arg0).getAlt());
  				String page = (arg0+1)+"/"+imageArrayList.size();
  				pageNumberTextView.setText(page);
  			}
  		}
  	}
    
    private void buttonClick(){
    	mBack = (Button)findViewById(R.id.imagetextbutton);
		mBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		
		mCollection = (Button)findViewById(R.id.imagecollectionbutton);
		mCollecttext = (TextView)findViewById(R.id.imagecollecttext);
    	// Reads the saved state once on open, only to colour the button and text.
    	DatabaseUtils mDatabaseUtils = new DatabaseUtils(this);
    	mDatabaseUtils.opReadDatabase();
    	CollectionState = mDatabaseUtils.select(tableName,mNews.getId());
    	if(CollectionState){
    		mCollection.setBackgroundResource(R.drawable.collection_black_click);
    		mCollecttext.setTextColor(getResources().getColor(R.color.image_text_click));
    	} 
    	mDatabaseUtils.close();
		mCollection.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Each tap opens its own write connection, and opState reports whether that
				// succeeded. In the add branch the button is recoloured before opState is checked;
				// in the remove branch it is recoloured only when the connection opened.
				DatabaseUtils mDatabaseUtils = new DatabaseUtils(ReadImageActivity.this);
				boolean opState = mDatabaseUtils.opWriteDatabase();
				if(!CollectionState){
					//收藏新闻
					Toast.makeText(ReadImageActivity.this, "", Toast.LENGTH_SHORT).show();
					mCollection.setBackgroundResource(R.drawable.collection_black_click);
					mCollecttext.setTextColor(getResources().getColor(R.color.image_text_click));
					if(opState){
		            	//判断是否存在这个表
		        		if(!mDatabaseUtils.hasTable(tableName)) {
		        				//创建这个表
		        				mDatabaseUtils.createTable();
		        		}
		        		ContentValues mValues = new ContentValues();
		    			// The row keeps the fields needed to rebuild the entry: id, title, thumb,
		    			// url, pageurl and modelid.
		    			mValues.put("id", mNews.getId());
		    		    mValues.put("title", mNews.getTitle());
		    		    mValues.put("thumb",mNews.getThumb());
		    		    mValues.put("url",mNews.getUrl());
		    		    mValues.put("pageurl",mNews.getPageurl());
		    		    mValues.put("modelid",mNews.getModelid());
		    		    mDatabaseUtils.insert(tableName, mValues);//插入数据
		    		    CollectionState = true;
		    		} else {
		    			Toast.makeText(ReadImageActivity.this, "", Toast.LENGTH_SHORT).show();
		    		}         	
		     	    mDatabaseUtils.close();
				} else {
					if(opState){
						//删除收藏新闻
						Toast.makeText(ReadImageActivity.this, "", Toast.LENGTH_SHORT).show();
						mCollection.setBackgroundResource(R.drawable.collection_black);
						mCollecttext.setTextColor(getResources().getColor(R.color.text_color));
						mDatabaseUtils.delete(tableName, mNews.getId());
						CollectionState = false;
		    		} else {
		    			Toast.makeText(ReadImageActivity.this, "", Toast.LENGTH_SHORT).show();
		    		}         	
		     	    mDatabaseUtils.close();
				}	
			}	
		});
		
		mShare = (Button)findViewById(R.id.imagesharebutton);
		mShare.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				ShareOnClick();
			}
		});
		
		mMsg = (Button)findViewById(R.id.imagemsgbutton);
		mMsg.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				// Packs the News under the same keys this activity reads, so CommentActivity can
				// unpack it the same way.
				Intent commentintent = new Intent();
    			Bundle commentbundle = new Bundle();
    			//将需要传递的信息添加到Bundle
    			commentbundle.putSerializable("NewsEntity", mNews);
    			//将Bundle添加到Intent
    			commentintent.putExtra("bundle",commentbundle);
    			//设置需要跳转的Activity
    			commentintent.setClass(ReadImageActivity.this, CommentActivity.class);
    			//打开新的Activity
    			startActivity(commentintent);
			}
		});
		
	    mZan = (Button)findViewById(R.id.imagezanbutton);
	    mZantext = (TextView)findViewById(R.id.imagezantext);
	    // The likes value is a string and is shown as it is.
	    mZantext.setText(mNews.getLikes());
		mZan.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				if(!ZanState){
					// Shows the incremented count at once, so "12" becomes "13". parseInt throws
					// NumberFormatException if likes is not numeric. The reply in start1Date then
					// overwrites the text with the count the server returns.
					mZantext.setText(String.valueOf(Integer.parseInt(mNews.getLikes())+1));
					String url = "http://www.newsportal.example/index.php?siteid=8&m=phone&a=add_like"
							+ "&siteid=8&sourcesiteid=1&likesid=c-"
							+mNews.getModelid()+"-"
							+mNews.getId()+"&catid="+mNews.getCatid()+"&order=asc";
					// ZanState stays false until the reply arrives, so taps made before then send
					// the request again.
					start1Date(url);
				}
				// Recolours the button on every tap, whether or not a request was sent.
				mZan.setBackgroundResource(R.drawable.zan_black_click);
				mZantext.setTextColor(getResources().getColor(R.color.image_text_click));
			}
		});
    }
    
	/**
     * 分享点击事件
     * */
    private void ShareOnClick() {
    	// Each tap configures the controller's content and media and registers every share handler
    	// again before opening the panel.
    	mController = UMServiceFactory.getUMSocialService("com.calvavik.share");
    	
    	mController.setShareContent(assemableContent());
    	mController.setShareMedia(new UMImage(this,mNews.getThumb()));
    	
    	String appID = "";
    	String appSecret = "";
    	
    	UMWXHandler wxHandler = new UMWXHandler(this,appID,appSecret);
    	wxHandler.setTitle(mNews.getTitle());
    	wxHandler.setTargetUrl(mNews.getUrl());
    	wxHandler.addToSocialSDK();
    	
   	 	UMWXHandler wxCircleHandler = new UMWXHandler(this,appID,appSecret);
   	    wxCircleHandler.setTargetUrl(mNews.getUrl());
   	    wxCircleHandler.setTitle(mNews.getTitle());
   	    wxCircleHandler.setToCircle(true);
   	    wxCircleHandler.addToSocialSDK();
    		
   	    UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(this, "", "");
   	    qqSsoHandler.setTargetUrl(mNews.getUrl());
   	    qqSsoHandler.setTitle(mNews.getTitle());
   	    qqSsoHandler.addToSocialSDK();
   	    
   	 	QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(this, "", "");
   	 	qZoneSsoHandler.setTargetUrl(mNews.getUrl());
   	 	qZoneSsoHandler.addToSocialSDK();
   	 	
   	 	mController.getConfig().setSsoHandler(new TencentWBSsoHandler());

   	 	SmsHandler smsHandler = new SmsHandler();
   	 	smsHandler.setTargetUrl(mNews.getUrl());
   	 	smsHandler.addToSocialSDK();
   	 	
   	    mController.openShare(this, false);
	}
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards a login result started from the share panel to the handler registered for that
		// request code. mController is assigned only in ShareOnClick.
		UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(requestCode) ;
        if(ssoHandler != null){
           ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }    	
	}
    /**
     * Returns fixed text that becomes the share content.
     */
    private String 	assemableContent(){
    	mNews.getTitle();
    	return "  来自当代贵州客户端";
    }

    /**
     * Sends a GET to the like URL, parses the reply as MsgLikes, shows the server's likes count
     * and then sets ZanState. Only UnsupportedEncodingException is caught here.
     */
    public void start1Date(String mUrl){
		AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
		asyncHttpClient.get(mUrl, null, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				try {
					String sendString = new  String(responseBody,
							"UTF-8");
					Gson gson = new Gson();
					MsgLikes LikesData = (MsgLikes) gson.fromJson(
							sendString, new TypeToken<MsgLikes>() {
							}.getType());
					mZantext.setText(LikesData.getLikes().getLikes());
					ZanState = true;
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				// A network failure or timeout shows a retry toast and leaves ZanState false, so
				// the next tap sends the request again.
				Toast.makeText(ReadImageActivity.this, "请求超时，请稍后重试", Toast.LENGTH_SHORT).show();
			}
		});
    }
}
