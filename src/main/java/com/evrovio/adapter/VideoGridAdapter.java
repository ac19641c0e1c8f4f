/*
 * Shows News items as grid cells. Each cell shows the item's title and thumbnail, and a click
 * opens ReadActivity with the item under "NewsEntity" in a nested bundle and isPush set to false.
 * One constructor takes an ImageFetcher and gives it a loading drawable and a disk cache named by
 * IMAGE_CACHE_DIR_TOP. The other takes an ImageLoader and display options, which getView uses for
 * thumbnails. Cell views are recycled through a holder kept in the view tag.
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
import com.rennonix.images.ImageCache;
import com.rennonix.images.ImageFetcher;
import com.evrovio.entity.News;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class VideoGridAdapter extends BaseAdapter {
	private ArrayList<News> mData;
	/**
	 * Inflater supplied by the caller and used for every cell, both fresh and replacement.
	 */
	private LayoutInflater minflater;
	private Context mContext;
	private Typeface typeFace;
	private ImageFetcher mImageFetcher_piccommon;
	/**
	 * Cache folder name passed to ImageCache in the first constructor.
	 */
	private static final String IMAGE_CACHE_DIR_TOP = "piccommonthumbs";//图片缓存文件夹
	private ImageLoader imageLoader;
	private DisplayImageOptions options;

	public VideoGridAdapter(LayoutInflater inflater, ArrayList<News> mData,
			Context mContext, ImageFetcher ImageFetcher_piccommon) {
		this.mContext = mContext;
		this.minflater = inflater;
		this.mData = mData;
		typeFace = Typeface.createFromAsset(mContext.getAssets(),
				"FZJPSSJW.TTF");
		mImageFetcher_piccommon = ImageFetcher_piccommon;

		// A new cache is built per adapter. It is attached, with a placeholder drawable, to the
		// fetcher the caller passed in, which changes that shared fetcher.
		ImageCache cImageCache_picommon = new ImageCache(mContext,
				IMAGE_CACHE_DIR_TOP);
		mImageFetcher_piccommon.setLoadingImage(R.drawable.picvideo_common_empty);
		mImageFetcher_piccommon.setImageCache(cImageCache_picommon);
	}

	public VideoGridAdapter(LayoutInflater inflater, ArrayList<News> mData,
			Context mContext, ImageLoader imageLoader, DisplayImageOptions options) {
		this.mContext = mContext;
		this.minflater = inflater;
		this.mData = mData;
		typeFace = Typeface.createFromAsset(mContext.getAssets(),
				"FZJPSSJW.TTF");

		this.imageLoader = imageLoader;
		this.options = options;
	}

	@Override
	public int getCount() {
		System.out.println("mData====" + mData.size());
		// The item count is the list size, and positions map one to one onto list entries.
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
		ViewHolder mViewHolder;

		// A fresh cell is inflated, and its title, image and container views are cached in the
		// tag's holder.
		if (convertView == null) {
			mViewHolder = new ViewHolder();
			convertView = minflater.inflate(R.layout.video_gridview_item, null);
			mViewHolder.mTextView = (TextView) convertView
					.findViewById(R.id.video_Itemtitle);
			mViewHolder.mImageView = (ImageView) convertView
					.findViewById(R.id.video_ItemImage);
			mViewHolder.mLinearLayout = (LinearLayout) convertView
					.findViewById(R.id.video_Item);
			convertView.setTag(mViewHolder);
		} else {
			// A tag of another type makes the cast throw ClassCastException. It is caught, and the
			// cell is re-inflated with a new holder.
			try {
				mViewHolder = (ViewHolder) convertView.getTag();
			} catch (Exception e) {
				mViewHolder = new ViewHolder();
				convertView = minflater.inflate(R.layout.video_gridview_item,
						null);
				mViewHolder.mTextView = (TextView) convertView
						.findViewById(R.id.video_Itemtitle);
				mViewHolder.mImageView = (ImageView) convertView
						.findViewById(R.id.video_ItemImage);
				mViewHolder.mLinearLayout = (LinearLayout) convertView
						.findViewById(R.id.video_Item);
				convertView.setTag(mViewHolder);
			}
		}

		mViewHolder.mTextView.setTypeface(typeFace);

		// The title is set on each bind so a recycled cell drops the previous item's text.
		mViewHolder.mTextView.setText(mNews.getTitle());
		// The listener is rebound on each bind and captures the final mNews, so the click opens
		// the item in this cell.
		mViewHolder.mLinearLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putSerializable("NewsEntity", mNews);
				intent.putExtra("bundle", bundle);
                intent.putExtra("isPush", false);
				intent.setClass(mContext, ReadActivity.class);
				mContext.startActivity(intent);
			}
		});
		// The thumbnail load is issued on every bind, so a recycled ImageView receives the current
		// item's image.
		imageLoader.displayImage(mNews.getThumb(), mViewHolder.mImageView, options);
		return convertView;
	}

	/**
	 * Holder for the cell's title, thumbnail and clickable container.
	 */
	private class ViewHolder {

		TextView mTextView;
		ImageView mImageView;
		LinearLayout mLinearLayout;

	}
}
