/*
 * Each overload starts from a shared options base that shows image_display_loadfailed on failure,
 * adds at most one setting (scale type, corner radius or circle), and binds the URL to the view.
 * The load and loadImage overloads with no extra setting simply call display.
 */
package com.calvavik.activity.Utils;

import android.widget.ImageView;

import com.calvavik.activity.R;

import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * Loads a picture into an ImageView through xUtils' image manager. The source may be a URL or a
 * local file path.
 */
public class ImageLoader {

    public static void display(ImageView view, String url) {
        bind(view, url, builder());
    }

    public static void display(ImageView view, String url, ImageView.ScaleType scaleType) {
        bind(view, url, builder().setImageScaleType(scaleType));
    }

    public static void load(ImageView view, String url) {
        display(view, url);
    }

    public static void load(ImageView view, String url, ImageView.ScaleType scaleType) {
        display(view, url, scaleType);
    }

    /**
     * radius: corner radius in pixels.
     */
    public static void load(ImageView view, String url, int radius) {
        bind(view, url, builder().setRadius(radius));
    }

    public static void loadImage(ImageView view, String url) {
        display(view, url);
    }

    public static void loadImage(ImageView view, String url, boolean circular) {
        bind(view, url, builder().setCircular(circular));
    }

    private static ImageOptions.Builder builder() {
        // A fresh builder is made on each call, so settings from one request never carry over to
        // another.
        return new ImageOptions.Builder().setFailureDrawableId(R.drawable.image_display_loadfailed);
    }

    private static void bind(ImageView view, String url, ImageOptions.Builder options) {
        // xUtils downloads, caches and shows the picture asynchronously, so this call returns
        // before the image appears.
        x.image().bind(view, url, options.build());
    }
}
