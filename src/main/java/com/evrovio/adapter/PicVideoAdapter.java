/*
 * Drives a list of two kinds of row: row 0 is a picture section with a headline item, a button to
 * the first column's page and a nested grid of pictures, and every later row is a video section
 * with a button to the second column's page and a nested grid of videos. The row count comes from
 * the column list, while the content comes from three separate News lists. Both nested grid
 * adapters are built once in the constructor over the picture and video lists and reattached on
 * each bind.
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
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvavik.activity.PicColumnActivity;
import com.calvavik.activity.R;
import com.calvavik.activity.ReadActivity;
import com.calvavik.activity.ReadImageActivity;
import com.evrovio.entity.Column;
import com.evrovio.entity.News;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.Serializable;
import java.util.ArrayList;

public class PicVideoAdapter extends BaseAdapter {

	private ArrayList<News> mData;
	/**
	 * These starting lists are replaced by the constructor arguments before any use.
	 */
	private ArrayList<News> mPicData = new ArrayList<News>();
	private ArrayList<News> mVideoData = new ArrayList<News>();
	private News mNews;
	private Context mContext;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	private Typeface typeFace;
	private ArrayList<Column> mColumnData;
	private PicGridAdapter mPicGridAdapter;
	private VideoGridAdapter mVideoGridAdapter;
	private LayoutInflater minflater;
	
	public PicVideoAdapter(LayoutInflater inflater, ArrayList<Column> ColumnData, Context context,
			ArrayList<News> Data, ArrayList<News> PicData, ArrayList<News> VideoData, ImageLoader imageLoader, DisplayImageOptions options) {
		super();
		mContext = context;
		minflater = inflater;
		mColumnData = ColumnData;
		typeFace = Typeface.createFromAsset(mContext.getAssets(), "FZJPSSJW.TTF");
		mData = Data;
		mPicData = PicData;
		mVideoData = VideoData;
		this.imageLoader = imageLoader;
		this.options = options;
		// Built once here so each bind only reattaches them to the row's GridView instead of
		// creating new adapters.
		mPicGridAdapter = new PicGridAdapter(minflater, mPicData,  mContext, imageLoader, options);
		mVideoGridAdapter = new VideoGridAdapter(minflater, mVideoData, mContext, imageLoader, options);
	}

	@Override
	public int getCount() {
		// One row per column; with two columns there is one picture row and one video row, while
		// three columns give positions 0, 1 and 2, where both 1 and 2 show the same video section.
		return mColumnData.size();
	}

	@Override
	public Object getItem(int position) {
		return mColumnData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Only position 0 is the picture section; every other position falls to the video branch.
		if (position == 0) {
			// Row 0 uses the first News of mData as its headline, so mData must hold at least one
			// item whenever the column list is non-empty.
			final News mNews = mData.get(position);
			PicViewHolder mPicViewHolder;
			if (convertView == null) {
				mPicViewHolder = new PicViewHolder();
				convertView = minflater.inflate(R.layout.pic_listview_item, null);
				mPicViewHolder.mTextView = (TextView) convertView.findViewById(R.id.pic_ToptextTitle);
				mPicViewHolder.mImageView = (ImageView) convertView.findViewById(R.id.pic_TopImgUrl);
				mPicViewHolder.mImageButton = (ImageButton) convertView.findViewById(R.id.pic_button);
				mPicViewHolder.mGridView = (GridView) convertView.findViewById(R.id.PicGridView);
				mPicViewHolder.mLinearLayout = (LinearLayout) convertView.findViewById(R.id.picvideoitem);
				convertView.setTag(mPicViewHolder);
			} else {
				try {
					// No view types are declared, so both kinds of row share one recycling pool
					// and a video row can arrive here; its VideoViewHolder tag fails this cast,
					// and a picture row is inflated instead.
					mPicViewHolder = (PicViewHolder) convertView.getTag();
				} catch (Exception e) {
					mPicViewHolder = new PicViewHolder();
					convertView = minflater.inflate(R.layout.pic_listview_item, null);
					mPicViewHolder.mTextView = (TextView) convertView.findViewById(R.id.pic_ToptextTitle);
					mPicViewHolder.mImageView = (ImageView) convertView.findViewById(R.id.pic_TopImgUrl);
					mPicViewHolder.mImageButton = (ImageButton) convertView.findViewById(R.id.pic_button);
					mPicViewHolder.mGridView = (GridView) convertView.findViewById(R.id.PicGridView);
					mPicViewHolder.mLinearLayout = (LinearLayout) convertView.findViewById(R.id.picvideoitem);
					convertView.setTag(mPicViewHolder);
				}
			}
			mPicViewHolder.mTextView.setTypeface(typeFace);
			mPicViewHolder.mTextView.setText(mData.get(0).getTitle());
			mPicViewHolder.mLinearLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putSerializable("NewsEntity", mNews);
					intent.putExtra("bundle", bundle);
					// Model id "3" opens the image reader without an isPush extra; other ids open
					// ReadActivity with isPush false.
					if (mNews.getModelid().equals("3")) {
						intent.setClass(mContext, ReadImageActivity.class);
					} else {
						intent.putExtra("isPush", false);
						intent.setClass(mContext, ReadActivity.class);
					}
					mContext.startActivity(intent);
				}
			});
			imageLoader.displayImage(mData.get(0).getThumb(), mPicViewHolder.mImageView, options);
			mPicViewHolder.mImageButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					// The first column goes to PicColumnActivity; the cast requires Column to be
					// Serializable, or it throws ClassCastException when tapped.
					bundle.putSerializable("ColumnEntity", (Serializable) mColumnData.get(0));
					intent.putExtra("bundle", bundle);
					intent.setClass(mContext, PicColumnActivity.class);
					mContext.startActivity(intent);
				}
			});
			mPicViewHolder.mGridView.setAdapter(mPicGridAdapter);
			return convertView;
		} else {
			// When the video list is null, nothing is bound, and convertView is returned exactly
			// as it was passed in.
			if (mVideoData != null) {
				VideoViewHolder mVideoViewHolder;
				if (convertView == null) {
					mVideoViewHolder = new VideoViewHolder();
					convertView = minflater.inflate(R.layout.video_listview_item, null);
					mVideoViewHolder.mImageButton = (ImageButton) convertView.findViewById(R.id.video_button);
					mVideoViewHolder.mGridView = (GridView) convertView.findViewById(R.id.VideoGridView);
					convertView.setTag(mVideoViewHolder);
				} else {
					try {
						// A recycled picture row fails this cast and is replaced by a fresh video
						// row, matching the picture branch.
						mVideoViewHolder = (VideoViewHolder) convertView.getTag();
					} catch (Exception e) {
						mVideoViewHolder = new VideoViewHolder();
						convertView = minflater.inflate(R.layout.video_listview_item, null);
						mVideoViewHolder.mImageButton = (ImageButton) convertView.findViewById(R.id.video_button);
						mVideoViewHolder.mGridView = (GridView) convertView.findViewById(R.id.VideoGridView);
						convertView.setTag(mVideoViewHolder);
					}
				}
				mVideoViewHolder.mImageButton.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						Intent intent = new Intent();
						Bundle bundle = new Bundle();
						// Always column index 1, whatever the row's position, so the column list
						// needs at least two entries before this button is tapped.
						bundle.putSerializable("ColumnEntity", (Serializable) mColumnData.get(1));
						intent.putExtra("bundle", bundle);
						intent.setClass(mContext, PicColumnActivity.class);
						mContext.startActivity(intent);
					}
				});
				mVideoViewHolder.mGridView.setAdapter(mVideoGridAdapter);
			}
			return convertView;
		}
	}

	/**
	 * Holds row 0's child views, so findViewById runs only when a picture row is inflated.
	 */
	private class PicViewHolder {
		TextView mTextView;
		ImageButton mImageButton;
		ImageView mImageView;
		GridView mGridView;
		LinearLayout mLinearLayout;
	}

	private class VideoViewHolder {
		ImageButton mImageButton;
		GridView mGridView;
	}
}
