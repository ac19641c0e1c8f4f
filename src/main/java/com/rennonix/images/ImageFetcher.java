package com.rennonix.images;

/**
 * Fetches pictures for image views, showing a placeholder while loading and keeping them in an
 * ImageCache.
 */
public class ImageFetcher {

	/**
	 * Drawable resource id; 0 until setLoadingImage is called.
	 */
	private int mLoadingImage;
	/**
	 * Stays null until setImageCache is called.
	 */
	private ImageCache mImageCache;

	public void setLoadingImage(int resId) {
		mLoadingImage = resId;
	}

	public void setImageCache(ImageCache imageCache) {
		mImageCache = imageCache;
	}
}
