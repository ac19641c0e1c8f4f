/*
 * Shows the user's profile screen: a grouped settings list built from a JSON config, a round
 * avatar the user can replace, and a logout button. The UserInfo passed in the launching intent's
 * "bundle" extra supplies the list adapter, the avatar URL and every server and database call, and
 * onRestart replaces it with the copy read back from the local database. Tapping the avatar opens
 * a camera/gallery popup, and CropHelper runs the capture and crop and calls back through the
 * CropHandler methods. onPhotoCropped uploads the result, and the image URI is saved locally only
 * when the server answers with data 200. Logout deletes the local user row, signs out of Tencent
 * for "qq" accounts, broadcasts an empty login message and closes the screen.
 */
package com.calvavik.activity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evrovio.adapter.UserListAdapter;
import com.evrovio.config.DdgzSetConfig;
import com.evrovio.entity.SMSmsg;
import com.evrovio.entity.SetColumn;
import com.evrovio.entity.UserInfo;
import com.evrovio.entity.setListColumn;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.evrovio.photosdeal.BitmapUtil;
import com.evrovio.photosdeal.CropHandler;
import com.evrovio.photosdeal.CropHelper;
import com.evrovio.photosdeal.CropParams;
import com.evrovio.util.DatabaseUserInfo;
import com.evrovio.view.CircleImageView;
import com.evrovio.view.SelectPicPopupWindow;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.tencent.tauth.Tencent;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * 用户信息的页面
 * 
 */
public class UserInfoActivity extends Activity implements CropHandler {
	private ListView mListView;
	/**
	 * Group titles in config order, matching the order of the header rows in mData. The adapter
	 * receives this list as a raw ArrayList.
	 */
	private List<String> groupkey = new ArrayList<String>();
	private ArrayList<SetColumn> mList;
	/**
	 * Flattened rows for the adapter: each group's header column followed by that group's items,
	 * so positions count headers as well as items.
	 */
	private ArrayList<setListColumn> mData;
	private UserListAdapter mUserListAdapter;
	private DisplayImageOptions options;
	private ImageLoader imageLoader;
	/**
	 * Current user, read from the intent in onCreate and replaced from the database in onRestart;
	 * its uid and token name go into every request and database write.
	 */
	private UserInfo mUserInfo;
	private static final String PHOTO_FILE_NAME = "temp_photo.jpg";
	private File tempFile;
	private static final int PHOTO_REQUEST_CAREMA = 1;
	private static final int PHOTO_REQUEST_GALLERY = 2;
	private static final int PHOTO_REQUEST_CUT = 3;
	private CircleImageView mCircleImageView;
	private Gson gson;

	/**
	 * Shared with CropHelper through getCropParams. Its compress flag decides whether
	 * onPhotoCropped or onCompressed paints the avatar.
	 */
	private CropParams mCropParams;

	private SelectPicPopupWindow menuWindow;

	private Button mOutButton;

	public UserInfoActivity() {
		this.mList = new ArrayList<SetColumn>();
		this.mData = new ArrayList<setListColumn>();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_info);
		// The launching intent must carry a "bundle" extra holding a UserInfo under "UserInfo".
		// Without the extra, getBundleExtra returns null and this line throws
		// NullPointerException.
		mUserInfo = (UserInfo) getIntent().getBundleExtra("bundle").get(
				"UserInfo");
		gson = new Gson();
		mCropParams = new CropParams(this);
		mCircleImageView = (CircleImageView) findViewById(R.id.UserCircleImage);
		// 用户自己已经设置头像，就进行显示头像
		if (mUserInfo.getUserimage() != null
				&& !mUserInfo.getUserimage().toString().trim().equals("")) {
			ImageLoaderConfiguration configuration = ImageLoaderConfiguration
					.createDefault(this);
			options = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.weidengl)
					.showImageOnFail(R.drawable.weidengl).cacheInMemory(true)
					.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565)
					.imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();

			ImageLoader.getInstance().init(configuration);
			imageLoader = ImageLoader.getInstance();
			imageLoader.displayImage(mUserInfo.getUserimage(),
					mCircleImageView, options);
		}
		mCircleImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showPicturePopupWindow();
			}
		});
		// Must run before the adapter is built, because it fills mData and groupkey, which the
		// adapter receives.
		initData();
		mListView = (ListView) findViewById(R.id.UserInfo_list);
		mUserListAdapter = new UserListAdapter(this, mData, (ArrayList) groupkey,
				mUserInfo,gson);
		mListView.setAdapter(mUserListAdapter);
		mOutButton = (Button) findViewById(R.id.userlogout_button);
		mOutButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// 退出登录
				ContentValues mValues = new ContentValues();
				mValues.put("loginststate", "0");
				// Passing "outLogin" makes updateinfo delete the user row, so the loginststate
				// value put above is not written.
				updateinfo(mValues, UserInfoActivity.this, mUserInfo.getUid(),
						"outLogin");
				// Only accounts whose token name is "qq" are also signed out of the Tencent SDK.
				if ("qq".equals(mUserInfo.getToken_name())) {
					Tencent mTencent = Tencent.createInstance("YOUR_TENCENT_APP_ID",
							getApplicationContext());
					mTencent.logout(UserInfoActivity.this);
				}
				// Called last because it finishes the activity.
				UserSendBroadcast();
			}
		});
	}

	private void UserSendBroadcast() {
		// 设置跳转发送信息
		Intent intent = new Intent();
		// The broadcast is limited to this app's package by setPackage and carries a null UserInfo
		// inside the "Loginmsg" bundle.
		intent.setAction("com.activtiy.MeFragment");
		intent.setPackage(getPackageName());
		Bundle bundle = new Bundle();
		bundle.putSerializable("UserInfo", null);
		intent.putExtra("Loginmsg", bundle);
		sendBroadcast(intent);
		finish();
	}

	/**
	 * list-item的设置
	 */
	public void initData() {
		List<SetColumn> ListData = new ArrayList<SetColumn>();
		Gson gson = new Gson();
		mList = gson.fromJson(DdgzSetConfig.SET_USERINFO,
				new TypeToken<ArrayList<SetColumn>>() {
				}.getType());
		// Each group adds one header column plus its items to mData. For example, groups of 3 and
		// 4 items give 9 entries, at indices 0 to 8.
		int len = mList.size();
		for (int i = 0; i < len; i++) {// 获得分组的个数
			setListColumn column = new setListColumn();// 要自定义一个类，存储分组的信息和分组中的所有项目
			column.setColumn(mList.get(i).getGroup());
			groupkey.add(mList.get(i).getGroup());
			mData.add(column);
			mData.addAll(mList.get(i).getData());
			// For any token name other than "手机", including null, the entry at index 6 of mData is
			// removed once per group, right after that group's entries are appended.
			if (mUserInfo.getToken_name()==null || !mUserInfo.getToken_name().equals("手机")) {
				mData.remove(6);
			}
		}
	}

	public void gallery() {
		Intent intent = CropHelper.buildGalleryIntent(mCropParams);
		// Request codes 127 and 128 are not checked here, because onActivityResult hands every
		// result to CropHelper.
		startActivityForResult(intent, 127);
	}

	public void camera() {
		Intent intent = CropHelper.buildCameraIntent(mCropParams);
		startActivityForResult(intent, 128);
	}

	/**
	 * 选择头像
	 */
	public void showPicturePopupWindow() {
		menuWindow = new SelectPicPopupWindow(UserInfoActivity.this,
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The popup is dismissed first for every button, including ids that start
						// nothing.
						menuWindow.dismiss();
						switch (v.getId()) {
						case R.id.takePhotoBtn: // 相机
							camera();
							break;
						case R.id.pickPhotoBtn: // 相册
							gallery();
							break;
						default:
							break;
						}
					}
				});
		// 显示窗口
		menuWindow.showAtLocation((View) findViewById(R.id.UserCircleImage),
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); // 设置layout在PopupWindow中显示的位置
	}

	public void uploadFile(final Uri uri) throws Exception {
		// Converting to java.net.URI and then to File works only for file: URIs. Any other scheme
		// makes the File constructor throw IllegalArgumentException, which propagates to the
		// caller.
		URI mURI = new URI(uri.toString());
		File file = new File(mURI);
		final AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		params.put("a", "upload_headpic");
		// siteid is sent as the integer 8 here, while the email and location screens send the
		// string "8".
		params.put("siteid", Integer.parseInt("8"));
		params.put("uid", mUserInfo.getUid());
		params.put("upfile", file); // 上传文件
		// 添加短信token做为验证
		if(mUserInfo.getToken_name()!=null && !mUserInfo.getToken_name().equals("") && !mUserInfo.getToken_name().equals("手机")){
			params.put("token_name", mUserInfo.getToken_name());
		}
		client.post("https://www.newsportal.example/index.php?m=sms", params,
				new AsyncHttpResponseHandler() {
					@Override
					public void onProgress(int bytesWritten, int totalSize) {
						super.onProgress(bytesWritten, totalSize);
						int count = (int) ((bytesWritten * 1.0 / totalSize) * 100);
						Log.e("上传 Progress>>>>>", bytesWritten + " / " + totalSize);
					}

					@Override
					public void onRetry(int retryNo) {
						super.onRetry(retryNo);
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						try {
							String sendString = new String(responseBody,
									"UTF-8");
							System.out.println("内容==》" + sendString);
							SMSmsg sms = gson.fromJson(sendString,
									new TypeToken<SMSmsg>() {
									}.getType());
							// Success is read from the data field of the JSON body, not from the
							// HTTP status. Only data 200 stores the URI, and the stored userimage
							// is the local cropped-file URI string, not anything returned by the
							// server.
							if (sms.getData() == 200) {
								ContentValues mValues = new ContentValues();
								mValues.put("userimage", uri.toString());
								updateinfo(mValues, UserInfoActivity.this,
										mUserInfo.getUid(), "insertImage");
								Toast.makeText(UserInfoActivity.this, "上传成功",Toast.LENGTH_LONG).show();
							} else {
								Toast.makeText(UserInfoActivity.this, "上传失败",Toast.LENGTH_LONG).show();
							}
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						Toast.makeText(UserInfoActivity.this, "上传失败",
								Toast.LENGTH_LONG).show();
					}
				});
	}

	/**
	 * 更新userinfo对象信息
	 */
	public static void updateinfo(ContentValues mValues, Context context,
			String uid, String funName) {
		// 获取用户的个人信息
		DatabaseUserInfo mDatabaseUtils = new DatabaseUserInfo(context);
		boolean opState = mDatabaseUtils.opWriteDatabase();
		if (opState) {
			// "outLogin" deletes the row for uid in DdcpcUserTable and ignores mValues; any other
			// funName applies mValues as an update to that uid.
			if (funName.equals("outLogin")) {
				mDatabaseUtils.delete("DdcpcUserTable", uid);
			} else {
				mDatabaseUtils.Update(mValues, uid);
			}
		}
		// The helper is closed whether or not the database could be opened for writing.
		mDatabaseUtils.close();
	}

	/**
	 * 从数据库更新mUserInfo对象
	 */
	@Override
	public void onRestart() {
		super.onRestart();
		DatabaseUserInfo mDatabaseUtils = new DatabaseUserInfo(this);
		boolean opState = mDatabaseUtils.opWriteDatabase();
		if (opState) {
			// Re-reads the user so that changes written to the database while this activity was
			// stopped show up in a freshly built adapter. If the database cannot be opened, the
			// old user and adapter stay.
			mUserInfo = mDatabaseUtils.getUserInfo();
			mUserListAdapter = new UserListAdapter(this, mData,
					(ArrayList) groupkey, mUserInfo,gson);
			mListView.setAdapter(mUserListAdapter);
		}
		mDatabaseUtils.close();
		Log.v("huahua", "IndexFragment-->onPause()");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every result, whatever its request code, goes to CropHelper.handleResult with this
		// activity as the CropHandler.
		CropHelper.handleResult(this, requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		// CropHelper's cache directory is cleared before the superclass teardown.
		CropHelper.clearCacheDir();
		super.onDestroy();
	}

	@Override
	public CropParams getCropParams() {
		return mCropParams;
	}

	@Override
	public void onPhotoCropped(Uri uri) {
		// With compression on, the avatar is painted later in onCompressed. In either case the
		// cropped URI is uploaded.
		if (!mCropParams.compress) {
			mCircleImageView.setImageBitmap(BitmapUtil.decodeUriAsBitmap(this,
					uri));
		}

		try {
			uploadFile(uri);
		} catch (Exception e) {
			// Errors thrown before the request starts, such as from a non-file URI, are only
			// printed.
			e.printStackTrace();
		}
	}

	@Override
	public void onCompressed(Uri uri) {
		mCircleImageView.setImageBitmap(BitmapUtil.decodeUriAsBitmap(this, uri));
	}

	@Override
	public void onCancel() {
		Toast.makeText(this, "Crop canceled!", Toast.LENGTH_LONG).show();
	}

	@Override
	public void onFailed(String message) {
		Toast.makeText(this, "Crop failed: " + message, Toast.LENGTH_LONG)
				.show();
	}

	@Override
	public void handleIntent(Intent intent, int requestCode) {
		// Lets CropHelper launch its camera, gallery or crop intents through this activity, so
		// their results return to onActivityResult.
		this.startActivityForResult(intent, requestCode);
	}
}
