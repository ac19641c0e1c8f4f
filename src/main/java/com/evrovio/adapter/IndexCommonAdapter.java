/*
 * Renders a mixed-layout news list whose row layout is chosen by position. Position 0 uses the
 * large topitem layout, position 2 the hot_item layout, positions 3 and 4 the hot_common_item
 * layout, and every other position (1, and 5 onward) the common_item layout. Each branch reuses a
 * recycled row only when the row's tag holds that branch's holder class, and otherwise inflates a
 * new row. It then binds text in a font loaded once from assets, starts the thumbnail load through
 * the shared ImageLoader, and installs a click listener. A tap opens the special-topic screen when
 * the item has a special id, and the article reader otherwise.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvavik.activity.R;
import com.calvavik.activity.ReadActivity;
import com.calvavik.activity.SpecialIndexActivity;
import com.evrovio.entity.News;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class IndexCommonAdapter extends BaseAdapter {

	private ArrayList<News> mData;
	private Context mContext;
	/**
	 * Supplied by the caller and used for every row inflation in getView.
	 */
	private android.view.LayoutInflater minflater;
	// 定义字体样式
	private Typeface typeFace;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;

	public IndexCommonAdapter(LayoutInflater inflater, ArrayList<News> data,
			Context context, ImageLoader imageLoader,
			DisplayImageOptions options) {
		mContext = context;
		minflater = inflater;
		mData = data;
		// Created once from the bundled asset font and applied to every text view bound
		// afterwards. createFromAsset fails at construction if the asset cannot be found.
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
		// Ids are plain positions, so they change whenever the underlying list changes.
		return position;
	}

	/**
	 * 方法摘要：适配器处理
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Declared final so the click listeners created below capture this row's item. Each bind
		// installs a new listener, so a recycled row always opens the item it currently shows.
		final News mNews = mData.get(position);
		
		// With seven items, rows come out as: 0 top, 1 common, 2 hot, 3 and 4 hot common, 5 and 6
		// common. getViewTypeCount is not overridden, so the list may hand a recycled row of any
		// layout to any position. That is why every branch checks the tag's class below.
		if (position == 0) {
			ViewHolder mViewHolder;
			if (convertView == null) {
				// 如果是第一次进入为空mViewHolder也需要new 时
				mViewHolder = new ViewHolder();

				// 获取xml
				convertView = minflater.inflate(R.layout.topitem, null);
				mViewHolder.mTextView = (TextView) convertView
						.findViewById(R.id.ToptextTitle);
				mViewHolder.mTextViewTime = (TextView) convertView
						.findViewById(R.id.TopTitleTime);
				mViewHolder.mTextViewViews = (TextView) convertView
						.findViewById(R.id.TopTitleViews);
				mViewHolder.mTextViewColumn = (TextView) convertView
						.findViewById(R.id.TopTitleColumn);
				mViewHolder.mSpecialLogoView = (ImageView) convertView
						.findViewById(R.id.specialTopLogo);
				mViewHolder.mImageView = (ImageView) convertView
						.findViewById(R.id.TopImgUrl);
				mViewHolder.mLinearLayout = (LinearLayout) convertView
						.findViewById(R.id.Toptestlist);
				convertView.setTag(mViewHolder);

			} else {
				// 有数据的时候，获取getTag
				try {
					// A row recycled from another branch holds a different holder class, so this
					// cast throws ClassCastException. The catch inflates a topitem row to replace
					// it, and the new row is the one returned.
					mViewHolder = (ViewHolder) convertView.getTag();
				} catch (Exception e) {
					mViewHolder = new ViewHolder();

					// 获取xml
					convertView = minflater.inflate(R.layout.topitem, null);
					mViewHolder.mTextView = (TextView) convertView
							.findViewById(R.id.ToptextTitle);
					mViewHolder.mTextViewTime = (TextView) convertView
							.findViewById(R.id.TopTitleTime);
					mViewHolder.mTextViewViews = (TextView) convertView
							.findViewById(R.id.TopTitleViews);
					mViewHolder.mTextViewColumn = (TextView) convertView
							.findViewById(R.id.TopTitleColumn);
					mViewHolder.mSpecialLogoView = (ImageView) convertView
							.findViewById(R.id.specialTopLogo);
					mViewHolder.mImageView = (ImageView) convertView
							.findViewById(R.id.TopImgUrl);
					mViewHolder.mLinearLayout = (LinearLayout) convertView
							.findViewById(R.id.Toptestlist);
					convertView.setTag(mViewHolder);
				}

			}
			// 设置字体
			mViewHolder.mTextView.setTypeface(typeFace);
			mViewHolder.mTextViewTime.setTypeface(typeFace);
			mViewHolder.mTextViewViews.setTypeface(typeFace);
			mViewHolder.mTextViewColumn.setTypeface(typeFace);
			// 为各个控制赋值
			mViewHolder.mTextView.setText(mNews.getTitle());
			// Time, view count and column name are taken straight from the News getters with no
			// formatting.
			mViewHolder.mTextViewTime.setText(mNews.getInputtime());
			mViewHolder.mTextViewViews.setText(mNews.getViews());
			mViewHolder.mTextViewColumn.setText(mNews.getTypename());
			// A null or empty special id marks an ordinary article, so the special-topic badge is
			// hidden for it.
			if (mNews.getSpecialid() == null || mNews.getSpecialid().equals("")) {
				mViewHolder.mSpecialLogoView.setVisibility(View.GONE);
			}

			// 添加点击事件
			mViewHolder.mLinearLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Routing rule shared by all four layouts. A non-empty special id sends the
					// item's URL to SpecialIndexActivity under SpecialUrl; otherwise the News
					// object itself is serialized into the bundle for ReadActivity. In both cases
					// the intent carries a bundle extra and isPush set to false.
					if (mNews.getSpecialid() != null
							&& !mNews.getSpecialid().equals("")) {
						// Writes the special URL to standard output before navigating.
						System.out.println(mNews.getUrl());
						Intent intent = new Intent();
						Bundle bundle = new Bundle();
						intent.putExtra("bundle", bundle);
						intent.putExtra("isPush", false);
						intent.putExtra("SpecialUrl", mNews.getUrl());
						intent.setClass(mContext, SpecialIndexActivity.class);
						mContext.startActivity(intent);
					} else {
						Intent intent = new Intent();
						Bundle bundle = new Bundle();
						bundle.putSerializable("NewsEntity", mNews);
						intent.putExtra("bundle", bundle);
						intent.putExtra("isPush", false);
						intent.setClass(mContext, ReadActivity.class);
						mContext.startActivity(intent);
					}

				}
			});

			// Starts the thumbnail load into this row's image view with the shared display
			// options. The thumb is passed as returned, with no trimming or empty check.
			imageLoader.displayImage(mNews.getThumb(), mViewHolder.mImageView,
					options);

		} else if (position == 2) {
			// Position 2 only: a single headline with an image in the hot_item layout, without the
			// time, views or column fields.
			HotViewHolder mHotViewHolder;
			if (convertView == null) {
				// 如果是第一次进入为空mViewHolder也需要new 时
				mHotViewHolder = new HotViewHolder();

				// 获取xml
				convertView = minflater.inflate(R.layout.hot_item, null);
				mHotViewHolder.mTextView_one = (TextView) convertView
						.findViewById(R.id.hot_one_textTitle);
				mHotViewHolder.mImageView_one = (ImageView) convertView
						.findViewById(R.id.hot_one_ImgUrl);
				mHotViewHolder.mRelativeLayout_one = (RelativeLayout) convertView
						.findViewById(R.id.hot_list_one);
				convertView.setTag(mHotViewHolder);

			} else {
				// 有数据的时候，获取getTag
				try {
					// Fails with ClassCastException for rows built by any other branch, and the
					// catch re-inflates a hot_item row.
					mHotViewHolder = (HotViewHolder) convertView.getTag();
				} catch (Exception e) {
					mHotViewHolder = new HotViewHolder();

					// 获取xml
					convertView = minflater.inflate(R.layout.hot_item, null);
					mHotViewHolder.mTextView_one = (TextView) convertView
							.findViewById(R.id.hot_one_textTitle);
					mHotViewHolder.mImageView_one = (ImageView) convertView
							.findViewById(R.id.hot_one_ImgUrl);
					mHotViewHolder.mRelativeLayout_one = (RelativeLayout) convertView
							.findViewById(R.id.hot_list_one);
					convertView.setTag(mHotViewHolder);
				}

			}
			// 设置字体
			mHotViewHolder.mTextView_one.setTypeface(typeFace);
			// 为各个控制赋值
			mHotViewHolder.mTextView_one.setText(mNews.getTitle());
			// 添加点击事件
			mHotViewHolder.mRelativeLayout_one
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// Same special-id routing as the top row, including the console print
							// of the URL.
							if (mNews.getSpecialid() != null
									&& !mNews.getSpecialid().equals("")) {
								System.out.println(mNews.getUrl());
								Intent intent = new Intent();
								Bundle bundle = new Bundle();
								intent.putExtra("bundle", bundle);
								intent.putExtra("isPush", false);
								intent.putExtra("SpecialUrl", mNews.getUrl());
								intent.setClass(mContext,
										SpecialIndexActivity.class);
								mContext.startActivity(intent);
							} else {
								Intent intent = new Intent();
								Bundle bundle = new Bundle();
								bundle.putSerializable("NewsEntity", mNews);
								intent.putExtra("bundle", bundle);
								intent.putExtra("isPush", false);
								intent.setClass(mContext, ReadActivity.class);
								mContext.startActivity(intent);
							}

						}
					});

			// Loads the thumb into the hot row's image view using the same shared options as the
			// other layouts.
			imageLoader.displayImage(mNews.getThumb(),
					mHotViewHolder.mImageView_one, options);

		}else if(position == 3||position == 4){
			// Positions 3 and 4 share the hot_common_item layout and its holder, so a row recycled
			// between them passes the cast and is rebound in place.
			HotCommonViewHolder mHotCommonViewHolder;
			if (convertView == null) {
				// 如果是第一次进入为空mViewHolder也需要new 时
				mHotCommonViewHolder = new HotCommonViewHolder();

				// 获取xml
				convertView = minflater.inflate(R.layout.hot_common_item, null);
				mHotCommonViewHolder.mTextView_Common = (TextView) convertView
						.findViewById(R.id.hot_common_textTitle);
				mHotCommonViewHolder.mImageView_Common = (ImageView) convertView
						.findViewById(R.id.hot_common_ImgUrl);
				mHotCommonViewHolder.mRelativeLayout_Common = (RelativeLayout) convertView
						.findViewById(R.id.hot_list_common);
				convertView.setTag(mHotCommonViewHolder);

			} else {
				// 有数据的时候，获取getTag
				try {
					// Rows from any other branch fail this cast and are replaced by a newly
					// inflated hot_common_item row.
					mHotCommonViewHolder = (HotCommonViewHolder) convertView.getTag();
				} catch (Exception e) {
					mHotCommonViewHolder = new HotCommonViewHolder();

					// 获取xml
					convertView = minflater.inflate(R.layout.hot_common_item, null);
					mHotCommonViewHolder.mTextView_Common = (TextView) convertView
							.findViewById(R.id.hot_common_textTitle);
					mHotCommonViewHolder.mImageView_Common = (ImageView) convertView
							.findViewById(R.id.hot_common_ImgUrl);
					mHotCommonViewHolder.mRelativeLayout_Common = (RelativeLayout) convertView
							.findViewById(R.id.hot_list_common);
					convertView.setTag(mHotCommonViewHolder);
				}

			}
			// 设置字体
			mHotCommonViewHolder.mTextView_Common.setTypeface(typeFace);
			// 为各个控制赋值
			mHotCommonViewHolder.mTextView_Common.setText(mNews.getTitle());
			// 添加点击事件
			mHotCommonViewHolder.mRelativeLayout_Common
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// Same routing as the other branches, but without printing the URL.
							if (mNews.getSpecialid() != null
									&& !mNews.getSpecialid().equals("")) {
								Intent intent = new Intent();
								Bundle bundle = new Bundle();
								intent.putExtra("bundle", bundle);
								intent.putExtra("isPush", false);
								intent.putExtra("SpecialUrl", mNews.getUrl());
								intent.setClass(mContext,
										SpecialIndexActivity.class);
								mContext.startActivity(intent);
							} else {
								Intent intent = new Intent();
								Bundle bundle = new Bundle();
								bundle.putSerializable("NewsEntity", mNews);
								intent.putExtra("bundle", bundle);
								intent.putExtra("isPush", false);
								intent.setClass(mContext, ReadActivity.class);
								mContext.startActivity(intent);
							}

						}
					});

			imageLoader.displayImage(mNews.getThumb(),
					mHotCommonViewHolder.mImageView_Common, options);

		}
		else {
			// Every remaining position, meaning 1 and all from 5 onward, uses common_item. That
			// layout carries the same fields as topitem under different ids.
			CommonViewHolder mCommonViewHolder;
			if (convertView == null) {
				// 如果是第一次进入为空mViewHolder也需要new 时
				mCommonViewHolder = new CommonViewHolder();

				// 获取xml
				convertView = minflater.inflate(R.layout.common_item, null);
				mCommonViewHolder.mTextView = (TextView) convertView
						.findViewById(R.id.CommontextTitle);
				mCommonViewHolder.mTextViewTime = (TextView) convertView
						.findViewById(R.id.CommonTitleTime);
				mCommonViewHolder.mTextViewViews = (TextView) convertView
						.findViewById(R.id.CommonTitleViews);
				mCommonViewHolder.mTextViewColumn = (TextView) convertView
						.findViewById(R.id.CommonTitleColumn);
				mCommonViewHolder.mSpecialLogoView = (ImageView) convertView
						.findViewById(R.id.specialCommonLogo);
				mCommonViewHolder.mImageView = (ImageView) convertView
						.findViewById(R.id.CommonImgUrl);
				mCommonViewHolder.mLinearLayout = (LinearLayout) convertView
						.findViewById(R.id.Commonitem);
				convertView.setTag(mCommonViewHolder);

			} else {
				// 有数据的时候，获取getTag
				try {
					// A cast failure here means the recycled row came from another branch, so a
					// common_item row is inflated instead.
					mCommonViewHolder = (CommonViewHolder) convertView.getTag();
				} catch (Exception e) {
					mCommonViewHolder = new CommonViewHolder();

					// 获取xml
					convertView = minflater.inflate(R.layout.common_item, null);
					mCommonViewHolder.mTextView = (TextView) convertView
							.findViewById(R.id.CommontextTitle);
					mCommonViewHolder.mTextViewTime = (TextView) convertView
							.findViewById(R.id.CommonTitleTime);
					mCommonViewHolder.mTextViewViews = (TextView) convertView
							.findViewById(R.id.CommonTitleViews);
					mCommonViewHolder.mTextViewColumn = (TextView) convertView
							.findViewById(R.id.CommonTitleColumn);
					mCommonViewHolder.mSpecialLogoView = (ImageView) convertView
							.findViewById(R.id.specialCommonLogo);
					mCommonViewHolder.mImageView = (ImageView) convertView
							.findViewById(R.id.CommonImgUrl);
					mCommonViewHolder.mLinearLayout = (LinearLayout) convertView
							.findViewById(R.id.Commonitem);
					convertView.setTag(mCommonViewHolder);
				}

			}
			// 设置字体
			mCommonViewHolder.mTextView.setTypeface(typeFace);
			mCommonViewHolder.mTextViewTime.setTypeface(typeFace);
			mCommonViewHolder.mTextViewViews.setTypeface(typeFace);
			mCommonViewHolder.mTextViewColumn.setTypeface(typeFace);
			// 为各个控制赋值
			mCommonViewHolder.mTextView.setText(mNews.getTitle());
			mCommonViewHolder.mTextViewTime.setText(mNews.getInputtime());
			mCommonViewHolder.mTextViewViews.setText(mNews.getViews());
			mCommonViewHolder.mTextViewColumn.setText(mNews.getTypename());
			// The badge is only hidden here, matching the top row's rule for a null or empty
			// special id.
			if (mNews.getSpecialid() == null || mNews.getSpecialid().equals("")) {
				mCommonViewHolder.mSpecialLogoView.setVisibility(View.GONE);
			}
			// 添加点击事件
			mCommonViewHolder.mLinearLayout
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// Identical routing to the top row, so common rows and the top row
							// open the same screens for the same item.
							if (mNews.getSpecialid() != null
									&& !mNews.getSpecialid().equals("")) {
								System.out.println(mNews.getUrl());
								Intent intent = new Intent();
								Bundle bundle = new Bundle();
								intent.putExtra("bundle", bundle);
								intent.putExtra("isPush", false);
								intent.putExtra("SpecialUrl", mNews.getUrl());
								intent.setClass(mContext,
										SpecialIndexActivity.class);
								mContext.startActivity(intent);
							} else {
								Intent intent = new Intent();
								Bundle bundle = new Bundle();
								bundle.putSerializable("NewsEntity", mNews);
								intent.putExtra("bundle", bundle);
								intent.putExtra("isPush", false);
								intent.setClass(mContext, ReadActivity.class);
								mContext.startActivity(intent);
							}

						}
					});

			// Thumbnail load for common rows, again passing getThumb unchanged.
			imageLoader.displayImage(mNews.getThumb(),
					mCommonViewHolder.mImageView, options);

		}

		// Returns the possibly replaced convertView, so the list receives the row the holder was
		// actually bound to.
		return convertView;
	}

	/**
	 * 存放控件
	 */
	private class ViewHolder {

		/**
		 * Fields for the position 0 topitem row. The holder's class is what tells a later bind
		 * which layout a recycled row was built from.
		 */
		TextView mTextView, mTextViewTime, mTextViewViews, mTextViewColumn;
		ImageView mImageView, mSpecialLogoView;
		LinearLayout mLinearLayout;
	}

	/**
	 * Same fields as ViewHolder but a separate class, so top and common rows never pass each
	 * other's tag cast and are re-inflated when swapped.
	 */
	private class CommonViewHolder {
		TextView mTextView, mTextViewTime, mTextViewViews, mTextViewColumn;
		ImageView mImageView, mSpecialLogoView;
		LinearLayout mLinearLayout;
	}
	
	/**
	 * Holder for the single position 2 hot_item row.
	 */
	private class HotViewHolder {
		
		TextView mTextView_one;
		ImageView mImageView_one;
		RelativeLayout mRelativeLayout_one;
	}
	
	/**
	 * Holder shared by the rows at positions 3 and 4.
	 */
	private class HotCommonViewHolder {
		
		TextView mTextView_Common;
		ImageView mImageView_Common;
		RelativeLayout mRelativeLayout_Common;
	}
}
