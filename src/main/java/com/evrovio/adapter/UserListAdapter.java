/*
 * Backs a profile-settings list in which each row is a setListColumn. Row position 2 is drawn as a
 * gender radio group. Rows whose column name appears in mGroupKey get a header layout. Every other
 * row shows its label beside the matching UserInfo value and, when clicked, opens the activity
 * that the row names. Checking a gender button goes through updateGender to getSMS, which posts
 * the change. Only a reply whose data equals 200 updates the shared mUserInfo and the local user
 * table through updateinfo. Rows drawn after that read the new value.
 */
package com.evrovio.adapter;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calvavik.activity.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evrovio.entity.SMSmsg;
import com.evrovio.entity.UserInfo;
import com.evrovio.entity.setListColumn;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.evrovio.util.DatabaseUserInfo;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.apache.http.Header;

public class UserListAdapter extends BaseAdapter {
	/**
	 * Rows in display order. Positions index this list directly, and getItemId returns the
	 * position itself.
	 */
	private ArrayList<setListColumn> mList;
	private Context mContext;
	/**
	 * Column names that mark header rows, matched with contains against each row's getColumn.
	 */
	private ArrayList<String> mGroupKey;
	private Typeface typeFace;
	/**
	 * Profile shared by rendering, click handlers and the network callback. getView reads it,
	 * clicks pass it to the launched activity, and a successful gender reply changes it.
	 */
	private UserInfo mUserInfo;
	/**
	 * Supplied by the caller and used only to parse the server reply in getSMS.
	 */
	private Gson gson;

	public UserListAdapter(Context context, ArrayList<setListColumn> mData,
			ArrayList<String> mGroup, UserInfo mUserInfo, Gson gson) {
		this.mContext = context;
		this.mList = mData;
		this.mGroupKey = mGroup;
		this.mUserInfo = mUserInfo;
		this.gson = gson;
		// Loaded once per adapter rather than once per row, then applied to every text view bound
		// in getView.
		typeFace = Typeface.createFromAsset(mContext.getAssets(),
				"FZJPSSJW.TTF");
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHodler mViewHodler;
		RadioViewHodler Radiohodler;
		System.out.println(position);
		// True when this row is a header. It is read only in the non-gender branch, where it picks
		// the layout and decides whether a recycled view can be reused.
		boolean GroupKey = mGroupKey.contains(mList.get(position).getColumn());
		final setListColumn column = mList.get(position);
		// the third row is the gender selector
		if (position==2) {
			// A fresh view gets the radio layout, and its children are cached in a holder stored
			// as the view's tag.
			if (convertView == null) {
				Radiohodler = new RadioViewHodler();
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.set_userinforadio_item, null);
				Radiohodler.mTextView = (TextView) convertView
						.findViewById(R.id.addexam_userradio_item_text);
				Radiohodler.mRadioGroup = (RadioGroup) convertView
						.findViewById(R.id.usersex);
				Radiohodler.maleButton = (RadioButton) convertView
						.findViewById(R.id.male);
				Radiohodler.femaleButton = (RadioButton) convertView
						.findViewById(R.id.female);
				convertView.setTag(Radiohodler);
			} else {
				// A recycled view may carry a ViewHodler from a text row. The cast then throws
				// ClassCastException, which is caught, and a new radio row is inflated in its
				// place.
				try {
					Radiohodler = (RadioViewHodler) convertView.getTag();
				} catch (Exception e) {
					Radiohodler = new RadioViewHodler();
					convertView = LayoutInflater.from(mContext).inflate(
							R.layout.set_userinforadio_item, null);
					Radiohodler.mTextView = (TextView) convertView
							.findViewById(R.id.addexam_userradio_item_text);
					Radiohodler.mRadioGroup = (RadioGroup) convertView
							.findViewById(R.id.usersex);
					Radiohodler.maleButton = (RadioButton) convertView
							.findViewById(R.id.male);
					Radiohodler.femaleButton = (RadioButton) convertView
							.findViewById(R.id.female);
					convertView.setTag(Radiohodler);
				}
			}
			Radiohodler.mTextView.setText(mList.get(position).getColumn());
			Radiohodler.mTextView.setTypeface(typeFace);
			Radiohodler.mTextView.getPaint().setFakeBoldText(true);
			Radiohodler.maleButton.setTypeface(typeFace);
			Radiohodler.femaleButton.setTypeface(typeFace);

			// A null, empty or "男" gender checks male; any other value checks female, so exactly
			// one button is set when the row binds.
			if (mUserInfo.getGender() == null
					|| mUserInfo.getGender().toString().equals("")
					|| mUserInfo.getGender().toString().equals("男")) {
				Radiohodler.maleButton.setChecked(true);
			} else {
				Radiohodler.femaleButton.setChecked(true);
			}

			// The listener is replaced on every bind, so a recycled radio view does not keep a
			// callback from an earlier bind.
			Radiohodler.mRadioGroup
					.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

						@Override
						public void onCheckedChanged(RadioGroup group,
								int checkedId) {
							// A request is sent only when the chosen value differs from
							// mUserInfo's gender. mUserInfo changes only after the server accepts,
							// so until then each toggle compares against the old stored value.
							if (checkedId == R.id.male) {
								System.out.println("选中男 变更性别为男");
								if (!"男".equals(mUserInfo.getGender())) {
									updateGender("男");
								}
							} else {
								System.out.println("选中nv 变更性别为nv");
								if (!"女".equals(mUserInfo.getGender())) {
									updateGender("女");
								}

							}

						}
					});
		} else {
			// Reuse needs a ViewHodler tag whose kind matches this row, and a null mRelativeLayout
			// marks a header holder. Example: a header row (GroupKey true) offered a value-row
			// view (layout not null) gives true != false, so the view is re-inflated.
			if (convertView == null || !(convertView.getTag() instanceof ViewHodler)
					|| GroupKey != (((ViewHodler) convertView.getTag()).mRelativeLayout == null)) {
				mViewHodler = new ViewHodler();
				// Header holders keep every field null. That null layout is what the reuse check
				// above tests and what the fill step below skips.
				if (GroupKey) {
					convertView = LayoutInflater.from(mContext).inflate(
							R.layout.set_userlist_item_tag, null);

				} else {
					convertView = LayoutInflater.from(mContext).inflate(
							R.layout.set_userinfolist_item, null);
					mViewHodler.mTextView = (TextView) convertView
							.findViewById(R.id.userinfo_item_text);
					mViewHodler.mTitleTextView = (TextView) convertView
							.findViewById(R.id.setinfo_userlist_item_text);
					mViewHodler.mRelativeLayout = (RelativeLayout) convertView
							.findViewById(R.id.set_userinfo_layout);
				}
				convertView.setTag(mViewHodler);
			} else {
				// Only a recycled view with a matching holder and layout reaches this cast.
				mViewHodler = (ViewHodler) convertView.getTag();
			}
			// Only value rows are filled in; a header view is returned as inflated.
			if (mViewHodler.mRelativeLayout != null) {
				System.out.println("dsfskkdeijkdie===>"
						+ mUserInfo.getUsername());

				mViewHodler.mTextView.setText(mList.get(position).getColumn());
				mViewHodler.mTextView.setTypeface(typeFace);
				// The value is chosen by the row's label text. For "签名" it is the description, or
				// "未设置" when the description is empty. For "修改密码" it is blank. Each matched branch
				// sets the text explicitly, so a recycled view does not show another row's value.
				if (mList.get(position).getColumn().toString().equals("签名")) {
					if (mUserInfo.getDescription() != null
							&& !mUserInfo.getDescription().equals("")) {
						mViewHodler.mTitleTextView.setText(mUserInfo
								.getDescription());
					} else {
						mViewHodler.mTitleTextView.setText("未设置");
					}
				} else if (mList.get(position).getColumn().toString()
						.equals("修改密码")) {
					mViewHodler.mTitleTextView.setText("");
				} else if (mList.get(position).getColumn().toString().equals("昵称")) {
					if (mUserInfo.getUsername() != null
							&& !mUserInfo.getUsername().equals("")) {
						mViewHodler.mTitleTextView
								.setText(mUserInfo.getUsername());
					} else {
						mViewHodler.mTitleTextView.setText("");
					}

				} else if (mList.get(position).getColumn().toString().equals("性别")) {
					if (mUserInfo.getPhone() != null
							&& !mUserInfo.getPhone().equals("")) {
						mViewHodler.mTitleTextView.setText(mUserInfo.getPhone());
					} else {
						mViewHodler.mTitleTextView.setText("");
					}
				} else if (mList.get(position).getColumn().toString().equals("手机")) {
					if (mUserInfo.getPhone() != null
							&& !mUserInfo.getPhone().equals("")) {
						mViewHodler.mTitleTextView.setText(mUserInfo.getPhone());
					} else {
						mViewHodler.mTitleTextView.setText("");
					}
					
				}else if (mList.get(position).getColumn().toString().equals("邮箱")) {
					if (mUserInfo.getEmail() != null
							&& !mUserInfo.getEmail().equals("")) {
						mViewHodler.mTitleTextView.setText(mUserInfo.getEmail());
					} else {
						mViewHodler.mTitleTextView.setText("");
					}
					
				}else if (mList.get(position).getColumn().toString().equals("地址")) {
					if (mUserInfo.getLocation() != null
							&& !mUserInfo.getLocation().equals("")) {
						mViewHodler.mTitleTextView.setText(mUserInfo.getLocation());
					} else {
						mViewHodler.mTitleTextView.setText("");
					}
				}
				mViewHodler.mTitleTextView.setTypeface(typeFace);
				mViewHodler.mTextView.getPaint().setFakeBoldText(true);

				// The listener is rebound on each bind and captures the final column, so a click
				// acts on the row now shown at this position.
				mViewHodler.mRelativeLayout
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								// An empty activity name makes the row inert; otherwise the name
								// is trimmed and resolved under the com.calvavik.activity
								// package, and an unknown name is only logged.
								if (!column.getActivityName().equals("")) {
									Intent intent = new Intent();
									try {
										Class mclass = Class
												.forName("com.calvavik.activity."
														+ column
																.getActivityName()
																.trim());
										Bundle bundle = new Bundle();
										// The profile travels as a Serializable under "UserInfo"
										// inside a Bundle stored as the extra "bundle". The target
										// activity must read it from that nesting.
										bundle.putSerializable("UserInfo", mUserInfo);
										intent.putExtra("bundle", bundle);
										intent.setClass(mContext, mclass);
										mContext.startActivity(intent);
									} catch (ClassNotFoundException e) {
										e.printStackTrace();
									}
								}
							}
						});
			}

		}
		return convertView;
	}

	/**
	 * Holder for both header and value rows. For header rows all three fields stay null.
	 */
	private class ViewHodler {
		TextView mTextView;
		TextView mTitleTextView;
		RelativeLayout mRelativeLayout;
	}

	/**
	 * Holder for the gender row's label and its two radio buttons.
	 */
	private class RadioViewHodler {
		TextView mTextView;
		RadioGroup mRadioGroup;
		RadioButton maleButton;
		RadioButton femaleButton;
	}

	/**
	 * 修改性别
	 */
	private void updateGender(final String Gender) {
		// Form parameters for the settings call. The user id comes from mUserInfo, and the new
		// value is sent as "gender".
		RequestParams hotparams = new RequestParams();
		hotparams.put("a", "member_setting");

		hotparams.put("siteid", "8");

		hotparams.put("uid", mUserInfo.getUid());
		hotparams.put("gender", Gender);
		// token_name is sent only when it is non-null, non-empty and not "手机"; otherwise the field
		// is left out.
		if(mUserInfo.getToken_name()!=null&&!mUserInfo.getToken_name().equals("")&&!mUserInfo.getToken_name().equals("手机")){

				hotparams.put("token_name", mUserInfo.getToken_name());
		}
		// Gender is passed on so the response handler can store exactly the value that was sent.
		getSMS("https://www.sitehost.example/index.php?m=sms", hotparams,
				Gender);

	}

	/***
	 * 更新User info表
	 * 
	 * @param mValues
	 * @param context
	 * @param uid
	 */
	private static void updateinfo(ContentValues mValues, Context context,
			String uid) {
		// 把信息存进数据库

		DatabaseUserInfo mDatabaseUtils = new DatabaseUserInfo(context);
		// The update runs only when opening for write succeeds. close is called either way.
		boolean opState = mDatabaseUtils.opWriteDatabase();
		if (opState) {
			mDatabaseUtils.Update(mValues, uid);
		}
		mDatabaseUtils.close();

	}

	/**
	 * 短信接口
	 */
	public void getSMS(String mUrl, RequestParams params, final String Gender) {
		// A new client is made per call. The post returns at once, and the handler runs when the
		// reply arrives.
		AsyncHttpClient client = new AsyncHttpClient();
		client.post(mUrl, params, new AsyncHttpResponseHandler() {
			// 请求成功
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				String sendString;
				try {
					// The body is decoded as UTF-8 and mapped to SMSmsg by Gson. A data value of
					// 200 counts as success.
					sendString = new String(responseBody, "UTF-8");
					System.out.println("内容==》" + sendString);

					SMSmsg sms = gson.fromJson(sendString,
							new TypeToken<SMSmsg>() {
							}.getType());

					if (sms.getData() == 200) {

						ContentValues mValues = new ContentValues();

						// On success the database row and mUserInfo both take the new gender, so
						// the list and the stored profile agree.
						mValues.put("gender", Gender);
						// The shown user follows too, so the radio listener compares against
						// the new value.
						mUserInfo.setGender(Gender);
						updateinfo(mValues, mContext,
								mUserInfo.getUid());

					}else{
						// Any other data value shows a long toast asking the user to retry.
						// mUserInfo and the database keep the old gender.
						Toast.makeText(mContext, "修改失败，请重新修改", Toast.LENGTH_LONG).show();
					}

				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}

			}

			// 请求失败
			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
					Throwable error) {
				// A transport failure is only logged. No toast is shown and no state changes.
				error.printStackTrace();
			}

		});
	}
}
