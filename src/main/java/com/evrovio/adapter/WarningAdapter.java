/*
 * Fills one row of item_service_warninglist per Warning in the given list with its sender,
 * headline, send time and description. The colour comes from severityColor, which turns the
 * severity text into a colour resource id that getView then resolves. The headline and the time
 * take that colour, and the given typeface goes on the sender, headline and description.
 */
package com.evrovio.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calvavik.activity.R;
import com.veldavo.activity.entity.yj.Warning;

import java.util.ArrayList;

/**
 * 天气预警列表: sender, send time, headline and description of each warning; the headline and
 * the time take the colour of the warning's severity.
 */
public class WarningAdapter extends BaseAdapter {

	private Context mContext;
	private Typeface typeFace;
	private ArrayList<Warning> mList;

	public WarningAdapter(Context context, Typeface typeFace, ArrayList<Warning> list) {
		this.mContext = context;
		this.typeFace = typeFace;
		this.mList = list;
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
			// A row is inflated only when no view is offered for reuse; a reused row keeps its
			// views and all four texts are overwritten below.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_service_warninglist, parent, false);
		}
		Warning warning = mList.get(position);
		int color = mContext.getResources().getColor(severityColor(warning.getSeverity()));
		TextView title = (TextView) convertView.findViewById(R.id.warning_title);
		TextView headline = (TextView) convertView.findViewById(R.id.warning_con);
		TextView time = (TextView) convertView.findViewById(R.id.warning_time);
		TextView description = (TextView) convertView.findViewById(R.id.warning_description);
		title.setText(warning.getSender());
		headline.setText(warning.getHeadline());
		headline.setTextColor(color);
		time.setText(warning.getSend_time());
		time.setTextColor(color);
		description.setText(warning.getDescription());
		// The time keeps the layout's typeface.
		title.setTypeface(typeFace);
		headline.setTypeface(typeFace);
		description.setTypeface(typeFace);
		return convertView;
	}

	/**
	 * Returns a resource id, not a colour. Matching is exact and case-sensitive: "Red" gives red,
	 * but "red", null or any other value falls through to orange.
	 */
	private int severityColor(String severity) {
		if ("Red".equals(severity)) {
			return R.color.warningColorRed;
		} else if ("Yellow".equals(severity)) {
			return R.color.warningColorYellow;
		} else if ("Blue".equals(severity)) {
			return R.color.warningColorBlue;
		}
		return R.color.warningColorOrange;
	}
}
