/*
 * Shows one network image per URL in a pager, each page with a progress bar, a position label and
 * a retry label around a zoomable image. instantiateItem inflates a page and hands it to
 * loadImage, which starts an asynchronous load through the shared ImageLoader singleton; the load
 * callbacks switch which child view is visible. setPrimaryItem passes the current page's
 * TouchImageView to the ImageShowViewPager, whose touch handling reads it. The constructor
 * configures that singleton every time an adapter is built. The container must be an
 * ImageShowViewPager, because setPrimaryItem casts it.
 */
package com.veldavo.activity.widge.img;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.veldavo.activity.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;

public class ImagePagerAdapter extends PagerAdapter {

    LayoutInflater inflater = null;
    Context context;
    ArrayList<String> imgsUrl;
    DisplayImageOptions options;

    /**
     * Set on every page's image when non-null; null leaves images without a click listener.
     */
    private OnClickListener imageClickListener;
    private ImageLoader imageLoader;

    public ImagePagerAdapter(Context context,ArrayList<String> imgsUrl,OnClickListener listener) {
        super();
        this.context=context;
        this.imgsUrl=imgsUrl;
        inflater = LayoutInflater.from(context);
        options = Options.getListOptions();
        this.imageClickListener = listener;
        this.imageLoader=imageLoader;
        initImageLoader(context);
    }

    /**
     * 记录当前显示页的图片控件，供 ImageShowViewPager 判断触摸事件
     */
    @Override
    public void setPrimaryItem(ViewGroup _container, int position, Object object) {
        super.setPrimaryItem(_container, position, object);

        // The object is the page view returned by instantiateItem, so the full_image lookup finds
        // that page's image; a container that is not an ImageShowViewPager fails the cast with
        // ClassCastException.
        final TouchImageView imageView = (TouchImageView) ((View) object).findViewById(R.id.full_image);
        ((ImageShowViewPager) _container).mCurrentView = imageView;

    }

    @Override
    public int getCount() {
        // A null URL list gives zero pages rather than failing.
        return imgsUrl == null ? 0 : imgsUrl.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // The default keeps every existing page in place, so notifyDataSetChanged does not rebuild
        // pages already created.
        return super.getItemPosition(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {


        // Inflated with no parent, then attached to the pager by addView below.
        View imageLayout = inflater.from(context).inflate(R.layout.details_imageshow_item, null);

        // 图片展示框
        loadImage(imageLayout,position);

        // Must be added before returning; destroyItem removes this same view.
        container.addView(imageLayout);
        return imageLayout;
    }


    /**
     * Looks up the four child views of one page and starts the load; the callbacks capture them,
     * so each page's callbacks change only that page's views.
     */
    private void loadImage(View imageLayout, final int position)
    {
        final TouchImageView full_image=(TouchImageView) imageLayout.findViewById(R.id.full_image);
        final TextView progress_text=(TextView) imageLayout.findViewById(R.id.progress_text);
        final ProgressBar progress=(ProgressBar) imageLayout.findViewById(R.id.progress);
        final TextView retry=(TextView) imageLayout.findViewById(R.id.retry);
        if (imageClickListener != null) {
            full_image.setOnClickListener(imageClickListener);
        }
        // Shows the zero-based page index, e.g. "2" for the third URL, until loading finishes and
        // hides it.
        progress_text.setText(String.valueOf(position));

        // 图片的下载地址，这里使用的是第三方JAR包来显示网络图片
        String loadUrl = imgsUrl.get(position);
        // Uses the singleton configured in initImageLoader, so the constructor must have run
        // first.
        imageLoader = ImageLoader.getInstance();
        imageLoader.displayImage(loadUrl, full_image,
                options, new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        // While loading, the progress views are shown and both the image and retry
                        // label are hidden.
                        progress.setVisibility(View.VISIBLE);
                        progress_text.setVisibility(View.VISIBLE);
                        full_image.setVisibility(View.GONE);
                        retry.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view,
                                                FailReason failReason) {

                        // On failure only the retry label stays visible.
                        progress.setVisibility(View.GONE);
                        progress_text.setVisibility(View.GONE);
                        full_image.setVisibility(View.GONE);
                        retry.setVisibility(View.VISIBLE);

                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view,
                                                  Bitmap loadedImage) {

                        progress.setVisibility(View.GONE);
                        progress_text.setVisibility(View.GONE);
                        // On success only the image is visible.
                        full_image.setVisibility(View.VISIBLE);
                        retry.setVisibility(View.GONE);

                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {

                        // Cancellation ends in the same state as failure.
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
     * 初始化 ImageLoader 组件
     */
    public void initImageLoader(Context context) {
        // Three download threads at priority NORM_PRIORITY - 2 (5 - 2 = 3), keeping only one size
        // of each image in memory.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                context).threadPoolSize(3)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory().writeDebugLogs().build();
        ImageLoader.getInstance().init(config);
    }


}
