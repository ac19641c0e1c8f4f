/*
 * Lists the setting rows from the given list with set_list_item. A tap is passed to
 * SetUserListAdapter.open together with the user given at construction.
 */
package com.evrovio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calvavik.activity.R;
import com.evrovio.entity.UserInfo;
import com.evrovio.entity.setListColumn;

import java.util.ArrayList;

/**
 * 设置列表: one row per setting; a tap opens com.calvavik.activity.<activityName> with the
 * user under "UserInfo" in the "bundle" extra.
 */
public class SetListAdapter extends BaseAdapter {

	private Context mContext;
	private ArrayList<setListColumn> mList;
	private UserInfo mUserInfo;

	public SetListAdapter(Context context, ArrayList<setListColumn> list, UserInfo userInfo) {
		this.mContext = context;
		this.mList = list;
		this.mUserInfo = userInfo;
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
		if (convertView == null) {
			// A recycled row is kept and only its text and listener are replaced below.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.set_list_item, parent, false);
		}
		final setListColumn column = mList.get(position);
		((TextView) convertView.findViewById(R.id.set_list_item_text)).setText(column.getColumn());
		// Set on each call so a recycled row opens the setting now at its position.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// open does nothing for a row with no activity name, and only prints the error
				// when the named class is missing.
				SetUserListAdapter.open(mContext, column, mUserInfo);
			}
		});
		return convertView;
	}
}
