package com.rennonix.images;

import android.content.Context;

import java.io.File;

/**
 * Disk cache folder for fetched pictures: cacheDirName under the app's cache directory.
 */
public class ImageCache {

	/**
	 * Set once in the constructor; nothing in this class reads it afterwards.
	 */
	private File mDiskCacheDir;

	public ImageCache(Context context, String cacheDirName) {
		mDiskCacheDir = new File(context.getCacheDir(), cacheDirName);
		// Also creates missing parent folders; an existing folder is left as it is.
		mDiskCacheDir.mkdirs();
	}
}
