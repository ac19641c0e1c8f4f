package com.evrovio.imageView;

import android.graphics.Bitmap;

import com.calvavik.activity.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * 图片加载选项
 */
public class Options {

	/**
	 * Options for the pictures of the image browser: placeholder while loading and on failure,
	 * cached in memory and on disk.
	 */
	public static DisplayImageOptions getListOptions() {
		// A new instance is built on each call. RGB_565 takes 2 bytes per pixel instead of 4 and
		// drops transparency. IN_SAMPLE_INT decodes down by a whole-number factor.
		return new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.index_common_empty)
				.showImageOnFail(R.drawable.index_common_empty)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.build();
	}
}
