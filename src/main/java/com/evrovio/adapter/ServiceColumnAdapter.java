/*
 * Fills a grid with the column names of the given list, inflating column_grid_item for a new cell
 * and reusing recycled ones.
 */
package com.evrovio.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calvavik.activity.R;
import com.evrovio.entity.Column;

import java.util.ArrayList;

/**
 * 编辑栏目页面: the columns not yet chosen, one cell each; the cell's column_tv_id carries its
 * position as tag, which SelectColumnActivity reads on a tap.
 */
public class ServiceColumnAdapter extends BaseAdapter {
	private Context mContext;
	private Activity mActivity;
	/**
	 * Public so the owning screen can change the list in place; the adapter reads it on every
	 * call, so notifyDataSetChanged is enough to show a change.
	 */
	public ArrayList<Column> list;

	public ServiceColumnAdapter(Context context, Activity activity, ArrayList<Column> list) {
		this.mContext = context;
		this.mActivity = activity;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.column_grid_item, parent, false);
		}
		TextView mTextView = (TextView) convertView.findViewById(R.id.column_tv_id);
		mTextView.setText(list.get(position).getCatname());
		// The tag is rewritten on each call, so a recycled cell reports its current position.
		mTextView.setTag(position);
		return convertView;
	}
}
