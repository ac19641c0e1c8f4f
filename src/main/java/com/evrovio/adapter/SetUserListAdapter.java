/*
 * Lists setting rows of two kinds. getItemViewType tells a group header (its label found in the
 * group keys) from a normal row, so each kind gets its own layout and recycled views never cross
 * between kinds. Headers are disabled and have no listener; normal rows call the shared open
 * method, which SetListAdapter also uses.
 */
package com.evrovio.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
 * 用户设置列表: a row whose label is one of the group keys is a group header; any other row opens
 * com.calvavik.activity.<activityName> when tapped.
 */
public class SetUserListAdapter extends BaseAdapter {

	private Context mContext;
	private ArrayList<setListColumn> mList;
	private ArrayList<String> mGroupKey;

	public SetUserListAdapter(Context context, ArrayList<setListColumn> list, ArrayList<String> groupKey) {
		this.mContext = context;
		this.mList = list;
		this.mGroupKey = groupKey;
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
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// contains compares with equals, so a label must match a key exactly to become a header.
		return mGroupKey.contains(mList.get(position).getColumn()) ? 1 : 0;
	}

	@Override
	public boolean isEnabled(int position) {
		// Disabled header rows take no taps or selection in the list.
		return getItemViewType(position) == 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final setListColumn column = mList.get(position);
		boolean header = getItemViewType(position) == 1;
		// Because the view type is reported above, a recycled view already has the layout of this
		// row's kind, so only a null view needs inflating.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					header ? R.layout.set_list_item_tag : R.layout.set_list_item, parent, false);
		}
		((TextView) convertView.findViewById(header ? R.id.set_list_item_tag_text : R.id.set_list_item_text))
				.setText(column.getColumn());
		// Headers get no listener, and because header views are only recycled into header rows,
		// none of them ever carries one.
		if (!header) {
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// No user is passed from here, so the opened screen finds null under UserInfo.
					open(mContext, column, null);
				}
			});
		}
		return convertView;
	}

	/**
	 * Starts the row's screen; an empty or unknown activity name does nothing.
	 */
	static void open(Context context, setListColumn column, UserInfo userInfo) {
		// A row with a null or empty activity name opens nothing.
		if (column.getActivityName() == null || column.getActivityName().equals("")) {
			return;
		}
		try {
			// The name is trimmed and joined to the package prefix; Class.forName throws when no
			// such class exists, and the catch below only prints it.
			Intent intent = new Intent(context, Class.forName("com.calvavik.activity." + column.getActivityName().trim()));
			Bundle bundle = new Bundle();
			bundle.putSerializable("UserInfo", userInfo);
			intent.putExtra("bundle", bundle);
			context.startActivity(intent);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}
}
