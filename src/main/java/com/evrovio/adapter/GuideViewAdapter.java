/*
 * Supplies the pages of a ViewPager carousel from a list of News items. setNews installs the list
 * and triggers a refresh. instantiateItem inflates one page per position, loads its thumbnail
 * through the shared ImageLoader, and wires a tap that opens either a web page or the article
 * reader. Both setNews and setOnViewChangeListener must be called before the pager lays out pages,
 * because getCount reads the list and setPrimaryItem calls the listener. Since getItemPosition
 * reports every page as gone, each notifyDataSetChanged rebuilds all live pages from the current
 * list.
 */
package com.evrovio.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.calvavik.activity.R;
import com.calvavik.activity.ReadActivity;
import com.calvavik.activity.WebViewActivity;
import com.evrovio.entity.News;
import com.evrovio.view.OnViewChangeListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;

public class GuideViewAdapter extends PagerAdapter {

	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	private Context mContext;
	private DisplayMetrics dm;
	private String urlString;
	/**
	 * Keyed by each item's URL, filled in instantiateItem. If two items share a URL, only the page
	 * instantiated later stays in the map.
	 */
	private HashMap<String, View> viewHashMap = new HashMap<String, View>();
	private ArrayList<News> infosArrayList;
	private OnViewChangeListener onViewChangeListener;
	private boolean[] positionValue;
	private boolean isPhoto = false;
	private int[] eachItemPicNum;

	/**
	 * The context must be an Activity, because the constructor casts it to read the display
	 * metrics into dm.
	 */
	public GuideViewAdapter(Context context, ImageLoader imageloader,
			DisplayImageOptions options) {
		imageLoader = imageloader;
		this.options = options;
		mContext = context;
		dm = new DisplayMetrics();
		((Activity) mContext).getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
	}

	/**
	 * 获取图片集合的长度
	 */
	@Override
	public int getCount() {
		// Throws if setNews has not been called yet, since the list starts out null.
		return infosArrayList.size();
	}

	/**
	 * 删除position位置的view对象
	 */
	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);

	}

	/**
	 * 判断view是否就是该页面对象
	 */
	@Override
	public boolean isViewFromObject(View v, Object obj) {
		return v == ((View) obj);
	}

	@Override
	public void finishUpdate(View container) {

	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {

	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public void startUpdate(View container) {

	}

	/**
	 * ViewPager calls this as the current page settles, so the listener hears of every page change
	 * together with the pager container.
	 */
	@Override
	public void setPrimaryItem(View container, int position, Object object) {
		onViewChangeListener.OnViewChange(position, container);
	}

	/**
	 * 向ViewPager容器添加页面view
	 */
	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		// Inflated without a parent, then added to the pager as child index 0; the URL map entry
		// is written before any field lookups.
		final View baseView = ((LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.guide_item, null);
		((ViewPager) container).addView(baseView, 0);
		viewHashMap.put(infosArrayList.get(position).getUrl(),
				baseView);
		final News infoEntity = infosArrayList.get(position);
		RelativeLayout relativeLayout = (RelativeLayout) baseView
				.findViewById(R.id.guide_rel);
		ImageView guideImageView = (ImageView) baseView
				.findViewById(R.id.guide_image);
		
        // urlString is a field that each call overwrites. Trimming first means a thumb made only
        // of spaces counts as empty, so no load starts and the image view keeps its layout
        // default.
        urlString = infoEntity.getThumb();
		if (urlString != null) {
			urlString = urlString.trim();
		}
		if (urlString != null && !urlString.equalsIgnoreCase("")) {
			imageLoader.displayImage(urlString, guideImageView, options);
		}

		relativeLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Model id "24" sends the tap to WebViewActivity with the item URL and a fixed
				// title. Any other id opens ReadActivity with the whole News object serialized
				// into the bundle. The model id is expected to be non-null here.
				if (infoEntity.getModelid().equals("24")) {
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					intent.putExtra("bundle", bundle);
					intent.putExtra("WebUrl", infoEntity.getUrl());
					intent.putExtra("WebName", "先锋");
					intent.setClass(mContext, WebViewActivity.class);
					mContext.startActivity(intent);
				} else {
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putSerializable("NewsEntity", infoEntity);
					intent.putExtra("bundle", bundle);
					intent.putExtra("isPush", false);
					intent.setClass(mContext, ReadActivity.class);
					mContext.startActivity(intent);
				}

			}
		});

		return baseView;
	}

	@Override
	public void startUpdate(ViewGroup container) {
		super.startUpdate(container);
	}

	/**
	 * 设置数据
	 * 
	 * @param mewsList
	 */
	public void setNews(ArrayList<News> mewsList) {
		// The list is kept by reference, not copied. Both per-item arrays are sized to it and
		// cleared before the pager is told to rebuild.
		infosArrayList = mewsList;
		positionValue = new boolean[infosArrayList.size()];
		eachItemPicNum = new int[infosArrayList.size()];
		for (int i = 0; i < positionValue.length; i++) {
			positionValue[i] = false;
			eachItemPicNum[i] = 0;
		}
		notifyDataSetChanged();
	}

	/**
	 * Returning POSITION_NONE for every object makes ViewPager destroy and re-instantiate all live
	 * pages on notifyDataSetChanged, so a list passed to setNews is shown at once.
	 */
	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

	public void setOnViewChangeListener(
			OnViewChangeListener onViewChangeListener) {
		this.onViewChangeListener = onViewChangeListener;
	}
}
