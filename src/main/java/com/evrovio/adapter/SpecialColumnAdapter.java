/*
 * Shows each name of the given list as one centred, grey-backed text cell; count, items and ids
 * all come straight from the list and its positions.
 */
package com.evrovio.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.custom.vg.list.CustomAdapter;

import java.util.List;

/**
 * 专题栏目标签: one tag cell per section name of a special topic.
 */
public class SpecialColumnAdapter extends CustomAdapter {

	private Context mContext;
	private List<String> mNames;

	public SpecialColumnAdapter(Context context, List<String> names) {
		this.mContext = context;
		this.mNames = names;
	}

	@Override
	public int getCount() {
		return mNames.size();
	}

	@Override
	public Object getItem(int position) {
		return mNames.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view is cast back to TextView, so it must be a cell this method made; the
		// padding values are in pixels.
		TextView cell = convertView == null ? new TextView(mContext) : (TextView) convertView;
		cell.setText(mNames.get(position));
		cell.setGravity(Gravity.CENTER);
		cell.setPadding(16, 8, 16, 8);
		cell.setBackgroundColor(0xfff0f0f0);
		return cell;
	}
}
