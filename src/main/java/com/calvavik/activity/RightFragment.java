/*
 * Builds the right-hand sliding panel: a user header with avatar and name, a grouped settings
 * list, and QQ, WeChat and Weibo login rows. The hosting MainActivity supplies the QQ and Weibo
 * listeners and handles through the five-argument constructor. The login methods only start each
 * SDK flow and leave the results to those listeners. onCreateView inflates the layout and calls
 * initData before the list adapter is built, so the adapter sees filled lists. It then wires the
 * click handlers and registers a broadcast receiver, which onDestroy unregisters.
 */
package com.calvavik.activity;

import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evrovio.adapter.SetUserListAdapter;
import com.evrovio.config.DdgzSetConfig;
import com.evrovio.entity.SetColumn;
import com.evrovio.entity.setListColumn;
import com.evrovio.view.CircleImageView;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;
import java.util.List;

public class RightFragment extends Fragment{
	/**
	 * Serves as both the Context and the launcher for every Intent and SDK call here; the
	 * five-argument constructor sets it, and otherwise onCreate takes it from getActivity.
	 */
	private MainActivity mContext;
	private Button rightButton;
	private View rightView;
	
	private CircleImageView mCircleImageView;
	private ImageButton mImageButton;
	private TextView userName;
	
	private Typeface typeFace;
	
	private RelativeLayout QQLogin;
	public RelativeLayout WeiBoLogin;
	private RelativeLayout WeiXinLogin;

	/**
	 * The QQ and Weibo objects below are set only by the five-argument constructor; with the
	 * no-argument constructor they stay null.
	 */
	private WeiboAuthListener weibeoListener;
	private Oauth2AccessToken mAccessToken;	
	private SsoHandler mSsoHandler;
	private AuthInfo mAuthInfo;
	private Tencent mTencent;
	private IUiListener loginListener;
	
    /**
     * Created on the first WeChat login and reused on later taps.
     */
    private IWXAPI api;
    
    /**
     * Group names in the order they appear in the config, handed to the list adapter together with
     * mData.
     */
    private List<String> groupkey = new ArrayList<String>();
    private ListView mListView;
    private SetUserListAdapter mSetUserListAdapter;
    private ArrayList<SetColumn> mList = new ArrayList<SetColumn>();
    /**
     * Flat row list for the adapter: each group contributes one header row followed by its own
     * items.
     */
    private ArrayList<setListColumn> mData = new ArrayList<setListColumn>();
    
    public RightFragment(MainActivity context,IUiListener loginListener,SsoHandler mSsoHandler,WeiboAuthListener Listener,Tencent mTencent) {
        this.mContext = context;
        this.loginListener = loginListener;
        this.weibeoListener = Listener;
        this.mSsoHandler = mSsoHandler;
		this.mTencent = mTencent;
    }

    public RightFragment() {
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps a context already set by the five-argument constructor; otherwise it falls back to
        // the attached activity, which must be a MainActivity or the cast throws
        // ClassCastException.
        if (mContext == null) {
            mContext = (MainActivity) getActivity();
        }
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
    	rightView = inflater.inflate(R.layout.slidingpane_right_layout,
                container, false);
    	rightButton = (Button) rightView.findViewById(R.id.rightbutton);
    	rightButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
			}
		});
    	initData();
    	userName = (TextView) rightView.findViewById(R.id.right_username);
    	// The font is loaded from the app assets, and createFromAsset throws if the file cannot be
    	// found there.
    	typeFace = Typeface.createFromAsset(mContext.getAssets(), "FZJPSSJW.TTF");
    	userName.setTypeface(typeFace);
    	mCircleImageView = (CircleImageView) rightView.findViewById(R.id.CircleImage);
    	mCircleImageView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(mContext, UserInfoActivity.class);
				mContext.startActivity(intent);
			}
		});
    	mImageButton = (ImageButton) rightView.findViewById(R.id.setting);
    	mImageButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(mContext, SetActivity.class);
				mContext.startActivity(intent);
			}
		});
    	mListView = (ListView) rightView.findViewById(R.id.setUser_list);
    	// groupkey is declared as List but created as an ArrayList, so this cast succeeds.
    	mSetUserListAdapter = new SetUserListAdapter(mContext, mData, (ArrayList<String>) groupkey);
    	mListView.setAdapter(mSetUserListAdapter);
    	
    	QQLogin = (RelativeLayout) rightView.findViewById(R.id.userlist_outsite_qq);
    	QQLogin.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				QQlogin();
			}
		});
    	WeiXinLogin = (RelativeLayout) rightView.findViewById(R.id.userlist_outsite_weixin);
    	WeiXinLogin.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				WeiXinlogin();
			}
		});
    	WeiBoLogin = (RelativeLayout) rightView.findViewById(R.id.userlist_outsite_weibo);
    	WeiBoLogin.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				WeiBologin();
			}
		});
    	
    	// The receiver is registered on the activity rather than the fragment, so onDestroy must
    	// unregister this same instance through mContext.
    	registerReceiver();
        return rightView;
    }

    /**
     * Parses the JSON in DdgzSetConfig.SET_USERCOLUMN into groups and flattens them into mData,
     * appending to the field lists. Example: groups A with items a1, a2 and B with b1 give mData
     * [header A, a1, a2, header B, b1] and groupkey [A, B].
     */
    public void initData(){
	  	ArrayList<String> list = new ArrayList<String>();
    	Gson gson = new Gson();
		mList = gson.fromJson(DdgzSetConfig.SET_USERCOLUMN, new TypeToken<ArrayList<SetColumn>>(){}.getType());
		for(int i = 0; i < mList.size(); i++){
			groupkey.add(mList.get(i).getGroup());
			setListColumn mSetListColumn = new setListColumn();
			mSetListColumn.setColumn(mList.get(i).getGroup());
			mData.add(mSetListColumn);
			mData.addAll(mList.get(i).getData());
		}
    }
    
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with registerReceiver in onCreateView; unregistering a receiver that is not
		// registered throws IllegalArgumentException.
		unRegisterReceiver();
	}
    
	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}
	
	/**
	 * Starts QQ login only when the Tencent session is not already valid, so a tap while logged in
	 * does nothing; the outcome is delivered to loginListener.
	 */
	public void QQlogin() {
		if (!mTencent.isSessionValid()) {
			mTencent.login(mContext, "all",loginListener);
		}
	}
	public void QQlogout(){
		mTencent.logout(mContext);
	}
	
	/**
	 * Creates and registers the WeChat API once. If WeChat is installed, it sends an authorization
	 * request for the user-info scope; otherwise it shows a toast. The answer arrives later
	 * through the WeChat SDK and is not returned here.
	 */
	public void WeiXinlogin() {
		if (api == null) {
			api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", false);
			api.registerApp("YOUR_WECHAT_APP_ID");
		}

		if (!api.isWXAppInstalled()) {
			Toast.makeText(mContext, "没有安装微信,请先安装微信!", Toast.LENGTH_SHORT).show();
		} else {
			final SendAuth.Req req = new SendAuth.Req();
			req.scope = "snsapi_userinfo";
			req.state = "wechat_sdk_demo_test";
			api.sendReq(req);
		}
	}
	
	/**
	 * Hands authorization to the SSO handler; success or failure is reported to weibeoListener.
	 */
	public void WeiBologin(){
		mSsoHandler.authorize(weibeoListener);
	}
	
    private void registerReceiver(){        
        IntentFilter dynamicFilter = new IntentFilter();
        dynamicFilter.addAction("com.activtiy.MeFragment");      //添加要监听的广播动作
        mContext.registerReceiver(dynamicReceiver, dynamicFilter);
    }
    
    private void unRegisterReceiver(){
    	mContext.unregisterReceiver(dynamicReceiver);
    }
    
    /**
     * Initialized along with the instance, so it already exists when onCreateView registers it.
     */
    private BroadcastReceiver dynamicReceiver = new BroadcastReceiver() {
        
        @Override
        public void onReceive(Context context, Intent intent) {
            // Shows the broadcast's msg extra as a toast and prints the same text; a missing extra
            // is formatted as the text null.
            if(intent.getAction().equals("com.activtiy.MeFragment")) {
                String msg = intent.getStringExtra("msg");
                String strAlert = String.format("%s%s", "CActivity----->收到广播:", msg);
                Toast.makeText(context, strAlert, Toast.LENGTH_SHORT).show();
                System.out.println(strAlert);
            }
        }
    };
}
