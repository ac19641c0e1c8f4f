package com.calvavik.activity;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.evrovio.entity.UserInfo;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * 主界面: a sliding pane whose left side is the column menu (MenuFragment); the content shows
 * one of four pages (news, pictures and videos, services, me) chosen by the bottom tabs, and the
 * user pane (RightFragment) that the current page slides aside to reveal. It owns the QQ and
 * Weibo sign-in objects the user pane uses and announces a sign-in with the
 * "com.activtiy.MeFragment" broadcast.
 */
public class MainActivity extends FragmentActivity implements OnSlideButtonClickListener {

	private static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
	private static final String WEIBO_APP_KEY = "YOUR_WEIBO_APP_KEY";
	private static final String WEIBO_REDIRECT_URL = "https://api.weibo.com/oauth2/default.html";
	private static final String WEIBO_SCOPE = "all";

	private MySlidingPanelLayout mSlidingPane;
	private FrameLayout mRightFrame;
	private RadioGroup mTabs;

	private ContentFragment mContentFragment;
	private PvFragment mPvFragment;
	private NewsFragment mNewsFragment;
	private MeFragment mMeFragment;
	private Fragment mCurrentFragment;
	/** the width the current page moves aside by to show the user pane */
	private int mRightWidth;

	private Tencent mTencent;
	private SsoHandler mSsoHandler;

	/** QQ 登录结果 */
	private IUiListener loginListener = new IUiListener() {
		@Override
		public void onComplete(Object response) {
			try {
				// A response that is not a JSONObject, or has no "openid", ends in the catch and
				// shows the failure toast.
				JSONObject json = (JSONObject) response;
				UserInfo user = new UserInfo();
				user.setToken_name("QQ");
				user.setUid(json.getString("openid"));
				// Unlike openid, a missing access_token does not fail the sign-in; optString gives
				// an empty text.
				user.setAccess_token(json.optString("access_token"));
				user.setUsername("QQ用户");
				loginSuccess(user);
			} catch (Exception e) {
				Toast.makeText(MainActivity.this, "QQ登录失败", Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		public void onError(UiError error) {
			Toast.makeText(MainActivity.this, "QQ登录失败: " + error.errorMessage, Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onCancel() {
			Toast.makeText(MainActivity.this, "取消登录", Toast.LENGTH_SHORT).show();
		}
	};

	/** 微博登录结果 */
	private WeiboAuthListener weiboListener = new WeiboAuthListener() {
		@Override
		public void onComplete(Bundle values) {
			Oauth2AccessToken token = Oauth2AccessToken.parseAccessToken(values);
			// A token that is missing or already expired is reported as a failed sign-in.
			if (token.isSessionValid()) {
				UserInfo user = new UserInfo();
				user.setToken_name("微博");
				user.setUid(token.getUid());
				user.setAccess_token(token.getToken());
				user.setUsername("微博用户");
				loginSuccess(user);
			} else {
				Toast.makeText(MainActivity.this, "微博登录失败", Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		public void onWeiboException(WeiboException e) {
			Toast.makeText(MainActivity.this, "微博登录失败: " + e.getMessage(), Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onCancel() {
			Toast.makeText(MainActivity.this, "取消登录", Toast.LENGTH_SHORT).show();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.slidingpane_main_layout);
		mSlidingPane = (MySlidingPanelLayout) findViewById(R.id.main_sliding);
		mRightFrame = (FrameLayout) findViewById(R.id.main_right_frame);
		mTabs = (RadioGroup) findViewById(R.id.main_page_tabs);
		// This is read from the layout params, so the frame needs a fixed width in the layout;
		// match_parent or wrap_content would give -1 or -2 here.
		mRightWidth = mRightFrame.getLayoutParams().width;

		mTencent = Tencent.createInstance(QQ_APP_ID, getApplicationContext());
		mSsoHandler = new SsoHandler(this, new AuthInfo(this, WEIBO_APP_KEY, WEIBO_REDIRECT_URL, WEIBO_SCOPE));

		// Each page is created once and reused; showPage hides and shows them instead of replacing
		// them.
		mContentFragment = new ContentFragment(this);
		mPvFragment = new PvFragment(this);
		mNewsFragment = new NewsFragment(this);
		mMeFragment = new MeFragment(this);
		getFragmentManager().beginTransaction()
				.add(R.id.main_menu_frame, new MenuFragment(this))
				.add(R.id.main_right_frame, new RightFragment(this, loginListener, mSsoHandler, weiboListener, mTencent))
				.commit();

		findViewById(R.id.main_menu_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onSlideButtonClick();
			}
		});
		findViewById(R.id.main_user_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toggleRightPane();
			}
		});
		mTabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.main_tab_pv:
					showPage(mPvFragment);
					break;
				case R.id.main_tab_serve:
					showPage(mNewsFragment);
					break;
				case R.id.main_tab_me:
					showPage(mMeFragment);
					break;
				default:
					showPage(mContentFragment);
					break;
				}
			}
		});
		// This fires the listener. The news tab id is not among the cases, so the default branch
		// shows mContentFragment; any id not listed does the same.
		mTabs.check(R.id.main_tab_news);
	}

	/**
	 * Shows one page in the content frame; each page is added the first time it is chosen and
	 * only hidden afterwards, so it keeps its lists.
	 */
	private void showPage(Fragment page) {
		// Choosing the current page again changes nothing, not even the user pane.
		if (page == mCurrentFragment) {
			return;
		}
		// This must run before mCurrentFragment changes, because setPageOffset moves whichever
		// page is current.
		closeRightPane();
		FragmentTransaction ft = getFragmentManager().beginTransaction();
		if (mCurrentFragment != null) {
			ft.hide(mCurrentFragment);
		}
		if (page.isAdded()) {
			ft.show(page);
		} else {
			ft.add(R.id.main_content_frame, page);
		}
		ft.commit();
		mCurrentFragment = page;
		// Stays false until the new page reports its pager position through OnPageChanged.
		mSlidingPane.setHasScrollCrash(false);
	}

	/**
	 * 侧边栏按钮: opens the column menu, or closes it when open.
	 */
	@Override
	public void onSlideButtonClick() {
		if (mSlidingPane.isOpen()) {
			mSlidingPane.closePane();
		} else {
			mSlidingPane.openPane();
		}
	}

	/**
	 * On the first page of a pager a rightward swipe opens the menu; on the other pages it
	 * belongs to the pager.
	 */
	@Override
	public void OnPageChanged(int index) {
		mSlidingPane.setHasScrollCrash(index == 0);
	}

	/**
	 * Slides the current page left by the user pane's width to show the pane, or back.
	 */
	private void toggleRightPane() {
		if (mRightFrame.getVisibility() == View.VISIBLE) {
			closeRightPane();
		} else if (mCurrentFragment != null) {
			mRightFrame.setVisibility(View.VISIBLE);
			setPageOffset(mRightWidth);
		}
	}

	private void closeRightPane() {
		if (mRightFrame.getVisibility() == View.VISIBLE) {
			mRightFrame.setVisibility(View.GONE);
			setPageOffset(0);
		}
	}

	/**
	 * A margin of -offset on the left and +offset on the right moves the page left while keeping
	 * its width. Offset 240 gives left -240 and right 240; offset 0 puts it back.
	 */
	private void setPageOffset(int offset) {
		FrameLayout.LayoutParams params;
		if (mCurrentFragment == mContentFragment) {
			params = mContentFragment.getCurrentViewParams();
		} else if (mCurrentFragment == mPvFragment) {
			params = mPvFragment.getCurrentViewParams();
		} else if (mCurrentFragment == mNewsFragment) {
			params = mNewsFragment.getCurrentViewParams();
		} else {
			params = mMeFragment.getCurrentViewParams();
		}
		params.leftMargin = -offset;
		params.rightMargin = offset;
		// The params go back through the same page they were read from.
		if (mCurrentFragment == mContentFragment) {
			mContentFragment.setCurrentViewPararms(params);
		} else if (mCurrentFragment == mPvFragment) {
			mPvFragment.setCurrentViewPararms(params);
		} else if (mCurrentFragment == mNewsFragment) {
			mNewsFragment.setCurrentViewPararms(params);
		} else {
			mMeFragment.setCurrentViewPararms(params);
		}
	}

	/**
	 * Keeps the signed-in user in the local user table and tells the Me page and the user pane.
	 */
	private void loginSuccess(UserInfo user) {
		// The user is stored before the broadcast goes out.
		RegisterActivity.insertinfo(user, this);
		Intent intent = new Intent("com.activtiy.MeFragment");
		// Limits the broadcast to this app's own receivers.
		intent.setPackage(getPackageName());
		Bundle bundle = new Bundle();
		bundle.putSerializable("UserInfo", user);
		intent.putExtra("Loginmsg", bundle);
		sendBroadcast(intent);
		Toast.makeText(this, "登录成功", Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both sign-ins return here: QQ reports to loginListener, and Weibo to the listener it was
		// started with.
		Tencent.onActivityResultData(requestCode, resultCode, data, loginListener);
		mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		// Back closes the menu first, then the user pane, and only then leaves.
		if (mSlidingPane.isOpen()) {
			mSlidingPane.closePane();
		} else if (mRightFrame.getVisibility() == View.VISIBLE) {
			closeRightPane();
		} else {
			super.onBackPressed();
		}
	}
}
