/*
 * Shows News items as common video rows. getView binds the title, input time, views and type name,
 * loads the thumbnail through the caller's ImageLoader and options, and wires a click that opens a
 * reader. A click passes the item as "NewsEntity" in a nested bundle. It opens ReadImageActivity
 * for model id "3" and ReadActivity otherwise. Row views are recycled through a holder kept in the
 * view tag.
 */
package com.evrovio.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvavik.activity.R;
import com.calvavik.activity.ReadActivity;
import com.calvavik.activity.ReadImageActivity;
import com.evrovio.entity.News;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class VideoColumnAdapter extends BaseAdapter {

	/**
	 * Items in display order. Positions index the list directly, and getItemId returns the
	 * position.
	 */
	private ArrayList<News> mData;
	private Context mContext;
	private Typeface typeFace;
	/**
	 * Loader and display options from the caller, used only in getView to fetch each row's
	 * thumbnail.
	 */
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	
	public VideoColumnAdapter(ArrayList<News> mData, Context mContext,
			ImageLoader imageLoader, DisplayImageOptions options) {
		super();
		this.mContext = mContext;
		this.mData = mData;
		// Loaded once per adapter and applied to the four text views on each bind.
		typeFace = Typeface.createFromAsset(mContext.getAssets(),
				"FZJPSSJW.TTF");
		this.imageLoader = imageLoader;
		this.options = options;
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
		final News mNews = mData.get(position);
		CommonViewHolder mCommonViewHolder;

		// A fresh row is inflated, and its seven child views are cached in a holder set as the
		// tag.
		if (convertView == null) {
			mCommonViewHolder = new CommonViewHolder();
			LayoutInflater mInflater = LayoutInflater.from(mContext);
			convertView = mInflater.inflate(R.layout.video_common_item, null);
			mCommonViewHolder.mTextView = (TextView) convertView
					.findViewById(R.id.CommontextTitle);
			mCommonViewHolder.mTimeTextView = (TextView) convertView
					.findViewById(R.id.video_list_Itemtime);
			mCommonViewHolder.mTextViewTime = (TextView) convertView
					.findViewById(R.id.CommonTitleTime);
			mCommonViewHolder.mTextViewViews = (TextView) convertView
					.findViewById(R.id.CommonTitleViews);
			mCommonViewHolder.mTextViewColumn = (TextView) convertView
					.findViewById(R.id.CommonTitleColumn);
			
			mCommonViewHolder.mImageView = (ImageView) convertView
					.findViewById(R.id.CommonImgUrl);
			mCommonViewHolder.mLinearLayout = (LinearLayout) convertView
					.findViewById(R.id.Commonitem);
			convertView.setTag(mCommonViewHolder);
		} else {
			// A tag that is not a CommonViewHolder throws ClassCastException on the cast. It is
			// caught, and a new row is inflated and tagged.
			try {
				mCommonViewHolder = (CommonViewHolder) convertView.getTag();
			} catch (Exception e) {
				mCommonViewHolder = new CommonViewHolder();
				LayoutInflater mInflater = LayoutInflater.from(mContext);

				convertView = mInflater.inflate(R.layout.video_common_item,
						null);

				mCommonViewHolder.mTextView = (TextView) convertView
						.findViewById(R.id.CommontextTitle);
				mCommonViewHolder.mTimeTextView = (TextView) convertView
						.findViewById(R.id.video_list_Itemtime);
				mCommonViewHolder.mTextViewTime = (TextView) convertView
						.findViewById(R.id.CommonTitleTime);
				mCommonViewHolder.mTextViewViews = (TextView) convertView
						.findViewById(R.id.CommonTitleViews);
				mCommonViewHolder.mTextViewColumn = (TextView) convertView
						.findViewById(R.id.CommonTitleColumn);
				mCommonViewHolder.mImageView = (ImageView) convertView
						.findViewById(R.id.CommonImgUrl);
				mCommonViewHolder.mLinearLayout = (LinearLayout) convertView
						.findViewById(R.id.Commonitem);

				convertView.setTag(mCommonViewHolder);
			}

		}

		// Typeface and texts are set on every bind, because a recycled view still shows the
		// previous item's content.
		mCommonViewHolder.mTextView.setTypeface(typeFace);

		mCommonViewHolder.mTextViewTime.setTypeface(typeFace);
		mCommonViewHolder.mTextViewViews.setTypeface(typeFace);
		mCommonViewHolder.mTextViewColumn.setTypeface(typeFace);
		
		mCommonViewHolder.mTextView.setText(mNews.getTitle());
		
		
		mCommonViewHolder.mTextViewTime.setText(mNews.getInputtime());
		mCommonViewHolder.mTextViewViews.setText(mNews.getViews());
		mCommonViewHolder.mTextViewColumn.setText(mNews.getTypename());

		
		mCommonViewHolder.mTimeTextView.setText("03:21");
		// The listener is replaced each bind and captures the final mNews, so a click opens the
		// item currently shown in this row.
		mCommonViewHolder.mLinearLayout
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						Bundle bundle = new Bundle();
						bundle.putSerializable("NewsEntity", mNews);
						intent.putExtra("bundle", bundle);

						// model 3 is a picture gallery
						if (mNews.getModelid().equals("3")) {
							intent.setClass(mContext, ReadImageActivity.class);
						} else {
							// Only the ReadActivity path carries isPush set to false.
							intent.putExtra("isPush", false);
							intent.setClass(mContext, ReadActivity.class);
						}
						mContext.startActivity(intent);
					}
				});

		 // The thumbnail request is made on every bind, so a recycled ImageView is pointed at the
		 // new item's image.
		 imageLoader.displayImage(mNews.getThumb(), mCommonViewHolder.mImageView, options);
		return convertView;
	}

	/**
	 * Caches the row's child views so binding skips findViewById.
	 */
	private class CommonViewHolder {

		TextView mTextView;
		TextView mTextViewTime;
		TextView mTextViewViews;
		TextView mTextViewColumn;

		TextView mTimeTextView;
		ImageView mImageView;
		LinearLayout mLinearLayout;
	}
}
