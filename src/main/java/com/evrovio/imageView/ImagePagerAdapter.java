/*
 * Supplies the pages of an ImageShowViewPager from a list of image URLs, inflating one item layout
 * per page and loading its picture through the Universal Image Loader singleton. The constructor
 * configures that singleton with initImageLoader, and loadImage later fetches it with getInstance,
 * so pages are built only after construction has run. While an image loads, a listener switches
 * each page between a progress state, the image and a retry label. setPrimaryItem hands the
 * current page's TouchImageView to the pager, whose touch handlers use it to decide when a swipe
 * may turn the page.
 */
package com.evrovio.imageView;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calvavik.activity.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;

/**
 * @项目名称 放大缩小平移旋转图片浏览
 *
 */
public class ImagePagerAdapter extends PagerAdapter {
	
	/**
	 * Assigned from ImageLoader.getInstance() in loadImage, so every page shares the same
	 * singleton.
	 */
	private ImageLoader imageLoader;
	Context context;
	DisplayImageOptions options;
	private View.OnClickListener imageClickListener;
	ArrayList<String> imgsUrl;
	LayoutInflater inflater = null;
	
	/**
	 * @构造函数
	 * 传入上下文、vp中页面所加载的图像地址数组、点击图片的监听
	 * 
	 * @param context
	 * @param imgsUrl
	 * @param imageClickListener
	 */
	public ImagePagerAdapter(Context context, ArrayList<String> imgsUrl,
			android.view.View.OnClickListener imageClickListener) {
		this.context = context;
		this.imgsUrl = imgsUrl;
		inflater = LayoutInflater.from(context);
		options = Options.getListOptions();
		this.imageClickListener = imageClickListener;
		this.imageLoader = imageLoader;
		// Runs on every construction, so each new adapter passes this configuration to the shared
		// ImageLoader again.
		initImageLoader(context);
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		super.setPrimaryItem(container, position, object);
		// object is the view returned by instantiateItem; when it is null the pager keeps its
		// previous mCurrentView.
		if (object == null) {
			return;
		}
		// The container is cast to ImageShowViewPager next, so this adapter must only be attached
		// to that pager class.
		TouchImageView mVpImgItem = (TouchImageView) ((View) object).findViewById(R.id.full_image);
		((ImageShowViewPager) container).mCurrentView = mVpImgItem;
	}
	
	@Override
	public int getCount() {
		// A null list yields zero pages rather than an exception.
		return (imgsUrl == null) ? 0 : imgsUrl.size();
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// instantiateItem returns the inflated view itself as the page key, so an identity
		// comparison is enough.
		return arg0 == arg1;
	}
	
	@Override 
	public int getItemPosition(Object object) { 
	    // The default PagerAdapter answer keeps existing pages in place on notifyDataSetChanged,
	    // so changing imgsUrl does not rebuild pages already created.
	    return super.getItemPosition(object); 
	} 
	
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View mIvItem = LayoutInflater.from(context).inflate(R.layout.details_imageshow_item, null);
		// The load starts before the view is attached; the listener callbacks later change
		// visibility on the same child views.
		loadImage(mIvItem, position);
		container.addView(mIvItem);
		return mIvItem;
	}
	
	private void loadImage(View mIvItem, int position) {
		final TouchImageView full_image = (TouchImageView) mIvItem.findViewById(R.id.full_image);
		final TextView progress_text = (TextView) mIvItem.findViewById(R.id.progress_text);
		final ProgressBar progress = (ProgressBar) mIvItem.findViewById(R.id.progress);
		final TextView retry = (TextView) mIvItem.findViewById(R.id.retry);
		if(imageClickListener != null) {
			full_image.setOnClickListener(imageClickListener);
		}
		// While loading, the label shows the page index, e.g. "2" for the third URL.
		progress_text.setText(String.valueOf(position));
		String loadUrl = imgsUrl.get(position);
		imageLoader = ImageLoader.getInstance();
		imageLoader.displayImage(loadUrl, full_image, options,
				new ImageLoadingListener() {
			
			// Loading shows only the spinner and label; the image stays GONE until
			// onLoadingComplete.
			@Override
			public void onLoadingStarted(String imageUri, View view) {
				progress.setVisibility(View.VISIBLE);
				progress_text.setVisibility(View.VISIBLE);
				full_image.setVisibility(View.GONE);
				retry.setVisibility(View.GONE);
			}
			
			// Failure and cancellation both end with only the retry label visible.
			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				progress.setVisibility(View.GONE);
				progress_text.setVisibility(View.GONE);
				full_image.setVisibility(View.GONE);
				retry.setVisibility(View.VISIBLE);
			}
			
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				progress.setVisibility(View.GONE);
				progress_text.setVisibility(View.GONE);
				full_image.setVisibility(View.VISIBLE);
				retry.setVisibility(View.GONE);
			}
			
			@Override
			public void onLoadingCancelled(String imageUri, View view) {
				progress.setVisibility(View.GONE);
				progress_text.setVisibility(View.GONE);
				full_image.setVisibility(View.GONE);
				retry.setVisibility(View.VISIBLE);
			}
		});
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}
	
	/**
	 * 初始化ImageLoader
	 * 
	 * @param context
	 */
	public void initImageLoader(Context context) {
		// Three loader threads at priority NORM_PRIORITY - 2, which is 3, with one cached size per
		// image in memory and debug logging on.
		ImageLoaderConfiguration		config		= new ImageLoaderConfiguration.Builder(context)
				.threadPoolSize(3)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.writeDebugLogs()
				.build();
		ImageLoader.getInstance().init(config);
	}
}
