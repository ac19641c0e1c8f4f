/*
 * Feeds a news list whose position 0 holds a list of News for a top carousel and whose later
 * positions each hold one News row. Rows are recycled through two holder classes kept as view
 * tags, and a row is rebuilt whenever the tag cannot be cast to the holder its position needs.
 * Each bind of position 0 hands the carousel list to a new GuideAdapter through showGuideView.
 * Each news row shows its title, time, view count and thumbnail. Clicking a row marks it read,
 * greys its title and opens one of four screens chosen by modelid and specialid.
 */
package com.evrovio.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvavik.activity.R;
import com.calvavik.activity.ReadActivity;
import com.calvavik.activity.ReadImageActivity;
import com.calvavik.activity.SpecialIndexActivity;
import com.calvavik.activity.WebViewActivity;
import com.evrovio.entity.News;
import com.evrovio.util.NewsDeal;
import com.evrovio.view.GuideSwitchScrollLayout;
import com.evrovio.view.PullToRefreshTchListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/******************************************
 * 类描述： 当代贵州首页新闻适配器<br>
 ******************************************/
public class DdgzIndexAdapter extends BaseAdapter {

	/**
	 * Must be an Activity, because getView casts it to read the display metrics. It also starts
	 * the screens opened by a row click.
	 */
	private Context mContext;
	private final Typeface typeFace;

	/**
	 * Kept by reference, not copied. Element 0 must be an ArrayList of News and every other
	 * element a News, or the casts in getView throw.
	 */
	private ArrayList<Object> mSIData;

	private ImageLoader imageLoader;

	/**
	 * Replaced by a new instance each time position 0 is bound.
	 */
	private GuideAdapter guideAdapter;

	private DisplayImageOptions options;
	/**
	 * Passed to every GuideAdapter so the carousel can work with the pull-to-refresh list.
	 */
	private PullToRefreshTchListView mPullToRefreshTchListView;

	private ListView mlistView;

	public DdgzIndexAdapter(Context context, Typeface typeFace,
			ArrayList<Object> SIData, ImageLoader imageLoader,
			DisplayImageOptions options,
			PullToRefreshTchListView mPullToRefreshTchListView) {
		super();
		this.mContext = context;
		this.typeFace = typeFace;
		this.mSIData = SIData;
		this.imageLoader = imageLoader;
		this.options = options;
		this.mPullToRefreshTchListView = mPullToRefreshTchListView;
	}

	@Override
	public int getCount() {
		// The carousel counts as one item, so three news rows plus the carousel give a count of 4.
		return mSIData.size();
	}

	@Override
	public Object getItem(int position) {
		return mSIData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are not stable when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// 自定义视图
		if (position == 0) {
			ViewHolder viewHolder = null;
			ArrayList<News> guideData = new ArrayList<News>();
			// Unchecked cast: the first element is taken to be the carousel's News list.
			guideData = (ArrayList<News>) mSIData.get(0);

			if (convertView == null) {
				// The screen width sizes the carousel.
				DisplayMetrics dm = new DisplayMetrics();
				((Activity) mContext).getWindowManager().getDefaultDisplay()
						.getMetrics(dm);
				viewHolder = new ViewHolder();

				LayoutInflater inflater = LayoutInflater.from(mContext);

				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.guide_new_item, null);
				viewHolder.mRelativeLayout = (RelativeLayout) convertView
						.findViewById(R.id.guide_item);
				// The height is 9/16 of the screen width. For example, 1080 px wide gives 1080 * 9
				// / 16 = 607.5, truncated to 607.
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
						dm.widthPixels, (int) (dm.widthPixels * 9f / 16f));
				viewHolder.mRelativeLayout.setLayoutParams(lp);

				viewHolder.mGuideSwitchScrollLayout = (GuideSwitchScrollLayout) convertView
						.findViewById(R.id.ScrollLayout);
				viewHolder.titleTextView = (TextView) convertView
						.findViewById(R.id.guide_title);
				viewHolder.flagTextView = (TextView) convertView
						.findViewById(R.id.guide_flag);

				convertView.setTag(viewHolder);
			} else {
				// The adapter reports a single view type, so the ListView may pass in a recycled
				// news row here. The cast then throws, and the catch inflates a fresh carousel
				// row.
				try {
					viewHolder = (ViewHolder) convertView.getTag();
				} catch (Exception e) {
					DisplayMetrics dm = new DisplayMetrics();
					((Activity) mContext).getWindowManager()
							.getDefaultDisplay().getMetrics(dm);
					viewHolder = new ViewHolder();

					LayoutInflater inflater = LayoutInflater.from(mContext);

					convertView = LayoutInflater.from(mContext).inflate(
							R.layout.guide_new_item, null);
					viewHolder.mRelativeLayout = (RelativeLayout) convertView
							.findViewById(R.id.guide_item);
					RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
							dm.widthPixels, (int) (dm.widthPixels * 9f / 16f));
					viewHolder.mRelativeLayout.setLayoutParams(lp);

					viewHolder.mGuideSwitchScrollLayout = (GuideSwitchScrollLayout) convertView
							.findViewById(R.id.ScrollLayout);
					viewHolder.titleTextView = (TextView) convertView
							.findViewById(R.id.guide_title);
					viewHolder.flagTextView = (TextView) convertView
							.findViewById(R.id.guide_flag);

					convertView.setTag(viewHolder);
				}
			}
			// Runs on every bind, not only on inflation, so each bind creates a new GuideAdapter
			// with its own timer thread.
			showGuideView(guideData, viewHolder.mRelativeLayout,
					viewHolder.mGuideSwitchScrollLayout,
					viewHolder.titleTextView, viewHolder.flagTextView);
		} else {

			// Positions from 1 on are expected to hold a single News.
			final News mNews = (News) mSIData.get(position);

			TypeContentViewHolder mTypeContentViewHolder;
			if (convertView == null) {
				mTypeContentViewHolder = new TypeContentViewHolder();
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.ddgz_item, null);

				mTypeContentViewHolder.title = (TextView) convertView
						.findViewById(R.id.ddgz_item_title);
				mTypeContentViewHolder.thumb = (ImageView) convertView
						.findViewById(R.id.ddgz_item_img);
				mTypeContentViewHolder.mTextViewTime = (TextView) convertView
						.findViewById(R.id.ddgz_item_time);
				mTypeContentViewHolder.mTextViewViews = (TextView) convertView
						.findViewById(R.id.ddgz_item_views);
				mTypeContentViewHolder.mViews = (ImageView) convertView
						.findViewById(R.id.ddgz_item_hit_logo);
				mTypeContentViewHolder.mSpecialLogoView = (ImageView) convertView
						.findViewById(R.id.ddgz_item_commonlogo);
				mTypeContentViewHolder.Special_contentlist = (RelativeLayout) convertView
						.findViewById(R.id.ddgz_item_relativeLayout);

				convertView.setTag(mTypeContentViewHolder);
			} else {
				// Mirrors the carousel branch: a recycled carousel row fails this cast and is
				// replaced by a freshly inflated news row.
				try {
					mTypeContentViewHolder = (TypeContentViewHolder) convertView
							.getTag();
				} catch (Exception e) {
					mTypeContentViewHolder = new TypeContentViewHolder();
					convertView = LayoutInflater.from(mContext).inflate(
							R.layout.ddgz_item, null);

					mTypeContentViewHolder.title = (TextView) convertView
							.findViewById(R.id.ddgz_item_title);
					mTypeContentViewHolder.thumb = (ImageView) convertView
							.findViewById(R.id.ddgz_item_img);
					mTypeContentViewHolder.mTextViewTime = (TextView) convertView
							.findViewById(R.id.ddgz_item_time);
					mTypeContentViewHolder.mTextViewViews = (TextView) convertView
							.findViewById(R.id.ddgz_item_views);
					mTypeContentViewHolder.mViews = (ImageView) convertView
							.findViewById(R.id.ddgz_item_hit_logo);
					mTypeContentViewHolder.mSpecialLogoView = (ImageView) convertView
							.findViewById(R.id.ddgz_item_commonlogo);
					mTypeContentViewHolder.Special_contentlist = (RelativeLayout) convertView
							.findViewById(R.id.ddgz_item_relativeLayout);

					convertView.setTag(mTypeContentViewHolder);
				}
			}
			// An islook value of "1" marks the item as already read and draws its title in grey.
			if (mNews.getIslook() != null && mNews.getIslook().equals("1")) {
				// 第二次阅读
				mTypeContentViewHolder.title.setTextColor(Color.rgb(170, 170,
						170));
			}
			mTypeContentViewHolder.title.setText(mNews.getTitle()); // 设置标题
			mTypeContentViewHolder.mTextViewTime.setText(mNews.getInputtime()); // 更新时间
			mTypeContentViewHolder.mTextViewViews.setText(mNews.getViews()); // 阅读次数

			// A non-empty specialid swaps the time for a badge. Modelid "24" gets the live badge
			// and any other modelid gets the special badge. Getting here requires modelid to be
			// non-null.
			if (mNews.getSpecialid() != null
					&& !mNews.getSpecialid().equals("")) {
				if (mNews.getModelid().equals("24")) {
					// 显示直播标签
					mTypeContentViewHolder.mTextViewTime
							.setVisibility(View.GONE);
					mTypeContentViewHolder.mSpecialLogoView
							.setVisibility(View.VISIBLE);
					mTypeContentViewHolder.mSpecialLogoView
							.setBackgroundDrawable(mContext.getResources()
									.getDrawable(R.drawable.ddgz_zhibo_logo));
				} else {
					// 显示专题标签
					mTypeContentViewHolder.mTextViewTime
							.setVisibility(View.GONE);
					mTypeContentViewHolder.mSpecialLogoView
							.setVisibility(View.VISIBLE);
					mTypeContentViewHolder.mSpecialLogoView
							.setBackgroundDrawable(mContext.getResources()
									.getDrawable(R.drawable.ddgz_special_logo));
				}
			} else {
				// Both branches set the visibility of the time and the badge, so a recycled row
				// does not keep the previous item's layout.
				mTypeContentViewHolder.mSpecialLogoView.setVisibility(View.GONE);
				mTypeContentViewHolder.mTextViewTime
						.setVisibility(View.VISIBLE); // 设置默认为时间
			}
			// A final copy lets the click listener grey this row's title right away, without a
			// rebind.
			final TextView setTextView = mTypeContentViewHolder.title;
			imageLoader.displayImage(mNews.getThumb(),
					mTypeContentViewHolder.thumb, options); // 设置图片

			// The listener is set again on every bind, so it always acts on the News now shown in
			// this row.
			mTypeContentViewHolder.Special_contentlist
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// Marks the item read in memory, so later binds draw it grey. The id
							// is then passed to NewsDeal.updateNewsinfo.
							mNews.setIslook("1");
							setTextView.setTextColor(Color.rgb(170, 170, 170));
							NewsDeal.updateNewsinfo(mContext, mNews.getId());
							// The checks run in order. Modelid "3" wins even when specialid is
							// set, so an item with modelid "3" and specialid "12" opens
							// ReadImageActivity, not the special screen.
							if (mNews.getModelid().equals("3")) {
								// 点击图片
								Intent intent = new Intent();
								Bundle bundle = new Bundle();
								// The whole News goes in a bundle under "NewsEntity", so News must
								// be Serializable.
								bundle.putSerializable("NewsEntity", mNews);
								intent.putExtra("bundle", bundle);
								intent.putExtra("isPush", false);
								intent.setClass(mContext,
										ReadImageActivity.class);
								mContext.startActivity(intent);
							} else if (mNews.getModelid().equals("24")) {

								Intent intent = new Intent();
								Bundle bundle = new Bundle();
								// The bundle is empty here. The web screen gets only the URL and a
								// fixed title.
								intent.putExtra("bundle", bundle);
								intent.putExtra("WebUrl", mNews.getUrl());
								intent.putExtra("WebName", "先锋");
								intent.setClass(mContext, WebViewActivity.class);
								mContext.startActivity(intent);
							} else if (mNews.getSpecialid() != null
									&& !mNews.getSpecialid().equals("")) {
								// Reached only when modelid is neither "3" nor "24" and specialid
								// is non-empty. The special screen gets the item's URL.
								Intent intent = new Intent();
								Bundle bundle = new Bundle();
								intent.putExtra("bundle", bundle);
								intent.putExtra("isPush", false);
								intent.putExtra("SpecialUrl", mNews.getUrl());
								intent.setClass(mContext,
										SpecialIndexActivity.class);
								mContext.startActivity(intent);
							} else {
								// Every other item opens the article reader with the serialized
								// News.
								Intent intent = new Intent();
								Bundle bundle = new Bundle();
								bundle.putSerializable("NewsEntity", mNews);
								intent.putExtra("bundle", bundle);
								intent.putExtra("isPush", false);
								intent.putExtra("isPush", false);
								intent.setClass(mContext, ReadActivity.class);
								mContext.startActivity(intent);
							}

						}

					});
		}
		return convertView;
	}

	/**
	 * Builds a new GuideAdapter for the given carousel views each time. refreshPage then loads the
	 * pictures and sets the first title.
	 */
	private void showGuideView(ArrayList<News> mFocus,
			RelativeLayout mRelativeLayout,
			GuideSwitchScrollLayout mgGuideSwitchScrollLayout,
			TextView titTextView, TextView flagtTextView) {
		// 初始化图片滚动
		guideAdapter = new GuideAdapter(mContext, mPullToRefreshTchListView,
				mgGuideSwitchScrollLayout, titTextView, flagtTextView,
				imageLoader, options);
		guideAdapter.refreshPage(mFocus);
	}

	/**
	 * 类描述：类似ViewHolder<br>
	 */
	private static class TypeContentViewHolder {
		/**
		 * Views of one news row, filled once when the row is inflated and reused on later binds.
		 */
		TextView title, mTextViewTime, mTextViewViews; // 新闻标题
		ImageView thumb, mViews, mSpecialLogoView;
		RelativeLayout Special_contentlist;
	}

	/**
	 * 类描述：滚动图的ViewHolder
	 * 
	 */
	private static class ViewHolder {
		/**
		 * Views of the carousel row, filled once when the row is inflated.
		 */
		TextView titleTextView;
		TextView flagTextView;
		GuideSwitchScrollLayout mGuideSwitchScrollLayout;
		RelativeLayout mRelativeLayout;
	}
}
