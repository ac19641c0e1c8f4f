/*
 * Serves a ViewPager one TouchImageView per entry of the image list, filled by the given
 * ImageLoader from the entry's URL with the given display options. Each page's key object is its
 * own view, added to the container in instantiateItem and removed in destroyItem.
 */
package com.evrovio.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.evrovio.entity.ImageNews;
import com.evrovio.imageView.TouchImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 图集浏览: one zoomable picture per page.
 */
public class ReadImageAdapter extends PagerAdapter {

	private Context mContext;
	private ArrayList<? extends ImageNews> mImages;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;

	public ReadImageAdapter(Context context, ArrayList<? extends ImageNews> images, ImageLoader imageLoader,
			DisplayImageOptions options) {
		this.mContext = context;
		this.mImages = images;
		this.imageLoader = imageLoader;
		this.options = options;
	}

	@Override
	public int getCount() {
		return mImages.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The view returned by instantiateItem is the key object, so an identity comparison is
		// enough.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		TouchImageView image = new TouchImageView(mContext);
		imageLoader.displayImage(mImages.get(position).getUrl(), image, options);
		container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		return image;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removing the view is all the cleanup a page needs; a page visited again gets a newly
		// built view.
		container.removeView((View) object);
	}
}
