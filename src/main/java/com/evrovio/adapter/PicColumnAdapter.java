/*
 * Binds a list of News items to rows of the common_item layout, showing title, input time, view
 * count and type name in an asset font, plus a thumbnail loaded by the shared ImageLoader. getView
 * looks up the item first, so the click listener captures that News object rather than the
 * position. A tap serializes the item into a Bundle stored under "bundle" and starts either an
 * image reader or a text reader depending on its model id, with an isPush flag that differs
 * between the two. Rows are recycled through a CommonViewHolder kept in the view's tag.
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

public class PicColumnAdapter extends BaseAdapter {
	private ArrayList<News> mData;
	private Context mContext;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	private Typeface typeFace;

	public PicColumnAdapter(ArrayList<News> mData, Context context, ImageLoader imageLoader,
			DisplayImageOptions options) {
		super();
		this.mContext = context;
		this.mData = mData;
		typeFace = Typeface.createFromAsset(mContext.getAssets(), "FZJPSSJW.TTF");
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
		// Final so the click listener below opens the item bound in this call, even if the list
		// changes before the tap.
		final News mNews = mData.get(position);
		CommonViewHolder mCommonViewHolder;
		if (convertView == null) {
			mCommonViewHolder = new CommonViewHolder();
			LayoutInflater mInflater = LayoutInflater.from(mContext);
			convertView = mInflater.inflate(R.layout.common_item, null);
			mCommonViewHolder.mTextView = (TextView) convertView.findViewById(R.id.CommontextTitle);
			mCommonViewHolder.mTextViewTime = (TextView) convertView.findViewById(R.id.CommonTitleTime);
			mCommonViewHolder.mTextViewViews = (TextView) convertView.findViewById(R.id.CommonTitleViews);
			mCommonViewHolder.mTextViewColumn = (TextView) convertView.findViewById(R.id.CommonTitleColumn);
			mCommonViewHolder.mImageView = (ImageView) convertView.findViewById(R.id.CommonImgUrl);
			mCommonViewHolder.mLinearLayout = (LinearLayout) convertView.findViewById(R.id.Commonitem);
			convertView.setTag(mCommonViewHolder);
		} else {
			try {
				// If the recycled view carries a tag of another type, the cast fails and the row
				// is inflated afresh, so a view is only bound through a matching holder.
				mCommonViewHolder = (CommonViewHolder) convertView.getTag();
			} catch (Exception e) {
				mCommonViewHolder = new CommonViewHolder();
				LayoutInflater mInflater = LayoutInflater.from(mContext);
				convertView = mInflater.inflate(R.layout.common_item, null);
				mCommonViewHolder.mTextView = (TextView) convertView.findViewById(R.id.CommontextTitle);
				mCommonViewHolder.mTextViewTime = (TextView) convertView.findViewById(R.id.CommonTitleTime);
				mCommonViewHolder.mTextViewViews = (TextView) convertView.findViewById(R.id.CommonTitleViews);
				mCommonViewHolder.mTextViewColumn = (TextView) convertView.findViewById(R.id.CommonTitleColumn);
				mCommonViewHolder.mImageView = (ImageView) convertView.findViewById(R.id.CommonImgUrl);
				mCommonViewHolder.mLinearLayout = (LinearLayout) convertView.findViewById(R.id.Commonitem);
				convertView.setTag(mCommonViewHolder);
			}
		}
		// Typefaces are set again on each bind; this costs little, since all rows share one
		// Typeface object.
		mCommonViewHolder.mTextView.setTypeface(typeFace);
		mCommonViewHolder.mTextViewTime.setTypeface(typeFace);
		mCommonViewHolder.mTextViewViews.setTypeface(typeFace);
		mCommonViewHolder.mTextViewColumn.setTypeface(typeFace);
		mCommonViewHolder.mTextView.setText(mNews.getTitle());
		mCommonViewHolder.mTextViewTime.setText(mNews.getInputtime());
		mCommonViewHolder.mTextViewViews.setText(mNews.getViews());
		mCommonViewHolder.mTextViewColumn.setText(mNews.getTypename());
		mCommonViewHolder.mLinearLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putSerializable("NewsEntity", mNews);
				intent.putExtra("bundle", bundle);
				// Model id "3" selects ReadImageActivity with isPush true, and every other id
				// opens ReadActivity with isPush false; a null model id throws
				// NullPointerException here at tap time.
				if (mNews.getModelid().equals("3")) {
					intent.putExtra("isPush", true);
					intent.setClass(mContext, ReadImageActivity.class);
				} else {
					intent.putExtra("isPush", false);
					intent.setClass(mContext, ReadActivity.class);
				}
				mContext.startActivity(intent);
			}
		});
		// The thumbnail URL is passed as stored on the item, whereas the menu icons in NavAdapter
		// are prefixed with a host.
		imageLoader.displayImage(mNews.getThumb(), mCommonViewHolder.mImageView, options);
		return convertView;
	}

	/**
	 * Holds the row's child views, so findViewById runs only when a row is inflated, not on every
	 * bind.
	 */
	private class CommonViewHolder {
		TextView mTextView;
		TextView mTextViewTime;
		TextView mTextViewViews;
		TextView mTextViewColumn;
		ImageView mImageView;
		LinearLayout mLinearLayout;
	}
}
