/*
 * Shows the "me" page: the stored user's name and avatar, a settings list built from bundled JSON
 * config, and an avatar that leads to user info or login. Login state is set from three sources:
 * the database read in onCreateView, a broadcast carrying a Loginmsg bundle, and a database
 * re-read in onResume. The receiver is registered on the host activity in onCreateView and
 * unregistered in onDestroyView, so the two must stay paired. initData must run after the database
 * read because it depends on mUserInfo.
 */
package com.calvavik.activity;

import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rennonix.images.StringCache;
import com.evrovio.adapter.SetListAdapter;
import com.evrovio.config.DdgzSetConfig;
import com.evrovio.entity.SetColumn;
import com.evrovio.entity.UserInfo;
import com.evrovio.entity.setListColumn;
import com.evrovio.util.DatabaseUserInfo;
import com.evrovio.view.CircleImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的Fragment
 */
public class MeFragment extends Fragment {
	
	private View currentView;
	private TextView userName;
	private CircleImageView mCircleImageView;
	private ListView mListView;
	private RelativeLayout mRelative;
	private List<String> groupkey = new ArrayList<String>();
	private ArrayList<SetColumn> mList = new ArrayList<SetColumn>();
	private ArrayList<setListColumn> mData = new ArrayList<setListColumn>();
	private SetListAdapter mSetListAdapter;	
	private DatabaseUserInfo mDatabaseUtils;
	private UserInfo mUserInfo;
	/**
	 * Chooses the avatar tap target: true opens UserInfoActivity with mUserInfo, false opens
	 * UserLoginActivity.
	 */
	private Boolean loginstate=false;
	/**
	 * Overwritten with getActivity() in onCreateView, so the host must be a MainActivity or that
	 * cast throws ClassCastException.
	 */
	private MainActivity mContext;
	//图片加载库管理对象
	private ImageLoader imageLoader;
	//图片加载库相关配置策略对象
	private DisplayImageOptions options;
	private StringCache mStringCache;
	
	 public MeFragment(MainActivity context) {
		mContext = context;
	}
	/**
	 * Android recreates fragments through the public no-argument constructor; onCreateView sets
	 * mContext either way.
	 */
	public MeFragment() {
	}
	/**
	 * currentView is null until onCreateView runs, and the getter's cast requires the view's
	 * layout params to be FrameLayout.LayoutParams.
	 */
	public void setCurrentViewPararms(FrameLayout.LayoutParams layoutParams) {//此处指定FrameLayout.LayoutParams这个布局参数
	       currentView.setLayoutParams(layoutParams);
	    };
	    public FrameLayout.LayoutParams getCurrentViewParams() {
			return (android.widget.FrameLayout.LayoutParams) currentView.getLayoutParams();
		}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mContext = (MainActivity) getActivity();
		currentView = inflater.inflate(R.layout.slidingpane_me_layout, container, false);
		userName=(TextView) currentView.findViewById(R.id.me_username);
		mCircleImageView = (CircleImageView) currentView.findViewById(R.id.Circle_me_Image);
		ImageLoaderConfiguration configuration = ImageLoaderConfiguration
				.createDefault(getActivity());
		// Shows the logged-out avatar while loading and on failure; RGB_565 uses 2 bytes per pixel
		// instead of 4 for ARGB_8888.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.weidengl)
				.showImageOnFail(R.drawable.weidengl).cacheInMemory(true)
				.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();
		// 图片加载库初始化
		ImageLoader.getInstance().init(configuration);
		imageLoader=ImageLoader.getInstance();
		//获取窗口管理对象
		 WindowManager wm = getActivity().getWindowManager();
		// 声明一个DatabaseUserInfo类对象
		 mDatabaseUtils = new DatabaseUserInfo(mContext);
		// 声明一个StringCache对象
		 mStringCache = new StringCache(getActivity());
		// 打开数据库
		boolean opState = mDatabaseUtils.opWriteDatabase();
		// If the database cannot be opened, mUserInfo stays null, which initData treats as logged
		// out.
		if (opState) {
			// 判断是否有DdcpcUserTable这张表
			if (mDatabaseUtils.hasTable("DdcpcUserTable")) {

				mUserInfo = mDatabaseUtils.getUserInfo();
				if (mUserInfo != null) {
					userName.setText(mUserInfo.getUsername());
					if(mUserInfo.getUserimage()!=null){
						imageLoader.displayImage(mUserInfo.getUserimage(), mCircleImageView, options);
					}					
					loginstate=true;
				}				

			} else {
				// 创建DdcpcUserTable表
				mDatabaseUtils.createTable();
			}
		}
		// 获取当前屏幕的高度值，单位是像素
		int height = wm.getDefaultDisplay().getHeight();
		// Runs after the user lookup above, because which settings rows remain depends on
		// mUserInfo.
		initData();
		
		mCircleImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				// 根据登录状态跳转到会员信息或会员登录
				if (loginstate) {
					Bundle bundle = new Bundle();
					bundle.putSerializable("UserInfo", mUserInfo);
					intent.putExtra("bundle", bundle);
					intent.setClass(mContext, UserInfoActivity.class);
				} else {
					intent.setClass(mContext, UserLoginActivity.class);
				}
				mContext.startActivity(intent);
			}
		});
		
		mListView = (ListView) currentView.findViewById(R.id.me_list);
		
		mRelative = (RelativeLayout) currentView.findViewById(R.id.me_imgae_layout);
		LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) mListView.getLayoutParams();
		LinearLayout.LayoutParams RelativeParams = (LinearLayout.LayoutParams) mRelative.getLayoutParams();
		// List height is screen height minus header height minus 80dp. For example, a 1920 px
		// screen, a 600 px header and density 3 (80dp = 240 px) give 1080 px. Both views need
		// LinearLayout parents for these casts.
		linearParams.height=height-RelativeParams.height-dip2px(getActivity(), 80);
		mListView.setLayoutParams(linearParams);
		mSetListAdapter = new SetListAdapter(mContext,mData,mUserInfo);
		mListView.setAdapter(mSetListAdapter);

		// 注册广播
		registerReceiver();
		return currentView;
	}
	
/**
 * Re-parses DdgzSetConfig.SET_COLUMN on every call, so removals never accumulate across calls.
 * Only the first group's items become mData.
 */
public void initData(){
		
		Gson gson = new Gson();
		mList = gson.fromJson(DdgzSetConfig.SET_COLUMN, new TypeToken<ArrayList<SetColumn>>() {
			}.getType());
		if(mUserInfo!=null){
			System.out.println("ddddddd===>"+mStringCache.getStringData("wecode"));
			// Any value other than exactly the empty string, including null, removes the last row.
			// The row is kept only for a logged-in user with an empty "wecode" entry. For example,
			// 5 rows while logged out become 4, and an empty first group would make remove(-1)
			// throw.
			if(!"".equals(mStringCache.getStringData("wecode"))){
				// 移除列表的最后一项
				mList.get(0).getData().remove((mList.get(0).getData().size()-1));				
			}
			}else{
				// 移除列表的最后一项
				mList.get(0).getData().remove((mList.get(0).getData().size()-1));				
			}
		mData = mList.get(0).getData();
	
		}

  /**
   * Rounds by adding 0.5 before truncating. For example, 80dp at density 1.5 gives 120.5, which
   * becomes 120 px. The rounding is correct only for non-negative input, and px2dip applies the
   * same scheme in reverse: 120 px / 1.5 + 0.5 = 80.5, which becomes 80.
   */
  public static int dip2px(Context context, float dipValue){ 
	   final float scale = context.getResources().getDisplayMetrics().density; 
	   return (int) (dipValue * scale + 0.5f); 
	} 
  public static int px2dip(Context context, float pxValue){ 
	   final float scale = context.getResources().getDisplayMetrics().density; 
	   return (int) (pxValue / scale + 0.5f); 
	} 
	// 动态注册一个接受广播
	private void registerReceiver() {
		// 实例化一个IntentFilter对象
		IntentFilter dynamicFilter = new IntentFilter();
		// Senders must use this exact action string, spelling included, or the receiver never
		// fires.
		dynamicFilter.addAction("com.activtiy.MeFragment");
		// 注册广播
		mContext.registerReceiver(dynamicReceiver, dynamicFilter);
	}

	// 注销一个接受广播
	private void unRegisterReceiver() {
		// 注销广播
		mContext.unregisterReceiver(dynamicReceiver);
	}

	// 动态注册广播接受者
	private BroadcastReceiver dynamicReceiver = new BroadcastReceiver() {
		// 获取收到的广播信息
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("com.activtiy.MeFragment")) {
				// Senders must include a Loginmsg bundle. A null UserInfo inside it is read as
				// logout and resets the avatar and the login prompt.
				Bundle bundle = intent
						.getBundleExtra("Loginmsg");
				mUserInfo = new UserInfo();
				mUserInfo = (UserInfo) bundle.get(
						"UserInfo");
				if (mUserInfo == null) {
					loginstate = false;
					mCircleImageView
							.setImageResource(R.drawable.weidengl);
					userName.setText("立即登录");
				} else {
					// A blank avatar URL leaves the previous image in place and only updates the
					// name.
					if(mUserInfo.getUserimage()!=null&&!TextUtils
							.isEmpty(mUserInfo.getUserimage().toString().trim())){
					imageLoader.displayImage(mUserInfo.getUserimage(), mCircleImageView, options);
					}	
					userName.setText(mUserInfo.getUsername());
					loginstate = true;
				}
				
			}
			
		}
	};
	@Override
	public void onDestroyView() {
		// Unregisters before super, matching the registration in onCreateView, since onCreateView
		// runs again whenever the view is rebuilt.
		unRegisterReceiver();
		super.onDestroyView();
	}
	@Override
	public void onResume() {
		super.onPause();
		// Re-reads the database so logins or logouts done in other activities show after returning
		// here.
		mUserInfo = mDatabaseUtils.getUserInfo();
		if (mUserInfo == null) {
			loginstate = false;
			mCircleImageView
					.setImageResource(R.drawable.weidengl);
			userName.setText("立即登录");
		} else {
			if(mUserInfo.getUserimage()!=null&&!TextUtils
					.isEmpty(mUserInfo.getUserimage().toString().trim())){
			imageLoader.displayImage(mUserInfo.getUserimage(), mCircleImageView, options);
			}
			userName.setText(mUserInfo.getUsername());
		}
		Log.v("huahua", "IndexFragment-->onPause()");
		

	}
}
