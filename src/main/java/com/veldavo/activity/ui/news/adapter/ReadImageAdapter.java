package com.veldavo.activity.ui.news.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.evrovio.imageView.TouchImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.veldavo.activity.entity.ImageNews;

import java.util.ArrayList;

/**
 * 图集页面：每页一张可缩放的图片
 */
public class ReadImageAdapter extends PagerAdapter {
    private final Context mContext;
    private final ArrayList<ImageNews> mList;
    private final ImageLoader imageLoader;
    private final DisplayImageOptions options;

    public ReadImageAdapter(Context context, ArrayList<ImageNews> list, ImageLoader imageLoader, DisplayImageOptions options) {
        this.mContext = context;
        this.mList = list;
        this.imageLoader = imageLoader;
        this.options = options;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TouchImageView imageView = new TouchImageView(mContext);
        imageLoader.displayImage(mList.get(position).getUrl(), imageView, options);
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
