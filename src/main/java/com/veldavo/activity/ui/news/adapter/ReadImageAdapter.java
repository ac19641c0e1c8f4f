/*
 * Subclasses the shared image adapter without changes so this package can use it under its own
 * name, and passes the context, the image news list, the image loader and the display options
 * straight to the parent constructor.
 */
package com.veldavo.activity.ui.news.adapter;

import android.content.Context;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.veldavo.activity.entity.ImageNews;

import java.util.ArrayList;

/**
 * 图集页面：每页一张可缩放的图片 (version 1's {@link com.evrovio.adapter.ReadImageAdapter})
 */
public class ReadImageAdapter extends com.evrovio.adapter.ReadImageAdapter {

    public ReadImageAdapter(Context context, ArrayList<ImageNews> list, ImageLoader imageLoader, DisplayImageOptions options) {
        super(context, list, imageLoader, options);
    }
}
