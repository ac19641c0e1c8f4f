/*
 * Fills a list from the given News list. Each row shows the title, column, view count, time and
 * thumbnail, and a tap starts a reader screen with the News placed in a bundle.
 */
package com.evrovio.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvavik.activity.R;
import com.calvavik.activity.ReadActivity;
import com.calvavik.activity.ReadImageActivity;
import com.evrovio.entity.News;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 搜索结果: one row per result; a tap opens the picture reader for picture sets (modelid 3) and
 * the article reader otherwise.
 */
public class SerchAdapter extends BaseAdapter {

	private ArrayList<News> mData;
	private Context mContext;
	/**
	 * Turns the epoch-second inputtime into text with minute precision for each row.
	 */
	private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");

	public SerchAdapter(ArrayList<News> data, Context context) {
		this.mData = data;
		this.mContext = context;
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as it is, so every field below is set again on each call.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.common_item, parent, false);
		}
		final News mNews = mData.get(position);
		((TextView) convertView.findViewById(R.id.CommontextTitle)).setText(mNews.getTitle());
		((TextView) convertView.findViewById(R.id.CommonTitleColumn)).setText(mNews.getTypename());
		((TextView) convertView.findViewById(R.id.CommonTitleViews)).setText(mNews.getViews());
		String time = mNews.getInputtime();
		// A time that is not a number makes parseLong throw, and the raw text is shown instead.
		try {
			// search results carry the time in epoch seconds
			time = format.format(new Date(Long.parseLong(time) * 1000));
		} catch (NumberFormatException e) {
		}
		((TextView) convertView.findViewById(R.id.CommonTitleTime)).setText(time);
		// Hidden on every call so a recycled row never shows the logo.
		convertView.findViewById(R.id.specialCommonLogo).setVisibility(View.GONE);
		ImageLoader.getInstance().displayImage(mNews.getThumb(), (ImageView) convertView.findViewById(R.id.CommonImgUrl));
		// A new listener is set on each call, so a recycled row opens the News now at this
		// position.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putSerializable("NewsEntity", mNews);
				intent.putExtra("bundle", bundle);
				intent.putExtra("isPush", false);
				// modelid is compared as text, and "3".equals also copes with a null modelid,
				// which goes to ReadActivity.
				intent.setClass(mContext, "3".equals(mNews.getModelid()) ? ReadImageActivity.class : ReadActivity.class);
				mContext.startActivity(intent);
			}
		});
		return convertView;
	}
}
