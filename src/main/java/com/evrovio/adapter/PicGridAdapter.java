/*
 * Fills a grid of picture items: each cell shows a News title in an asset font and its thumbnail
 * through the shared ImageLoader. A tap always opens ReadImageActivity with the item serialized in
 * a Bundle under "bundle". Cells are inflated with the LayoutInflater the caller passes in and
 * recycled through a ViewHolder kept in the view's tag. PicVideoAdapter builds one of these for
 * its picture section and reattaches it on each bind.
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
import com.calvavik.activity.ReadImageActivity;
import com.evrovio.entity.News;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class PicGridAdapter extends BaseAdapter {
	private LayoutInflater minflater;
	private ArrayList<News> mData;
	private Context mContext;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	private Typeface typeFace;

	public PicGridAdapter(LayoutInflater inflater,ArrayList<News> mData, Context context, ImageLoader imageLoader,
			DisplayImageOptions options) {
		super();
		this.mContext = context;
		// The caller's inflater is kept and used for every cell, rather than one obtained from the
		// context.
		minflater=inflater;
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
		// Final so the click listener opens the item bound in this call, not whatever sits at the
		// position when tapped.
		final News mNews = mData.get(position);
		ViewHolder mViewHolder;
		if (convertView == null) {
			mViewHolder = new ViewHolder();
			convertView = minflater.inflate(R.layout.pic_gridview_item, null);
			mViewHolder.mTextView = (TextView) convertView.findViewById(R.id.pic_Itemtitle);
			mViewHolder.mImageView = (ImageView) convertView.findViewById(R.id.pic_ItemImage);
			mViewHolder.mLinearLayout = (LinearLayout) convertView.findViewById(R.id.pic_Item);
			convertView.setTag(mViewHolder);
		} else {
			try {
				// A recycled cell tagged with another holder type fails the cast, and a fresh cell
				// is inflated in its place.
				mViewHolder = (ViewHolder) convertView.getTag();
			} catch (Exception e) {
				mViewHolder = new ViewHolder();
				convertView = minflater.inflate(R.layout.pic_gridview_item, null);
				mViewHolder.mTextView = (TextView) convertView.findViewById(R.id.pic_Itemtitle);
				mViewHolder.mImageView = (ImageView) convertView.findViewById(R.id.pic_ItemImage);
				mViewHolder.mLinearLayout = (LinearLayout) convertView.findViewById(R.id.pic_Item);
				convertView.setTag(mViewHolder);
			}
		}
		mViewHolder.mTextView.setTypeface(typeFace);
		mViewHolder.mTextView.setText(mNews.getTitle());
		// Unlike PicColumnAdapter, there is no model id check and no isPush extra, so every cell
		// goes to the image reader.
		mViewHolder.mLinearLayout.setOnClickListener((new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putSerializable("NewsEntity", mNews);
				intent.putExtra("bundle", bundle);
				intent.setClass(mContext, ReadImageActivity.class);
				mContext.startActivity(intent);
			}
		}));
		imageLoader.displayImage(mNews.getThumb(), mViewHolder.mImageView, options);
		return convertView;
	}

	private class ViewHolder {
		TextView mTextView;
		ImageView mImageView;
		LinearLayout mLinearLayout;
	}
}
