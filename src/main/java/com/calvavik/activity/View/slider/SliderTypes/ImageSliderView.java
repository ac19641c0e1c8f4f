/*
 * A slide whose view is a FrameLayout. The image fills it, loaded through ImageLoader from
 * imageUrl, and a single-line white caption sits on a translucent strip at the bottom. title and
 * image, with their aliases setDescription and setImageUrl, set the base fields and return this as
 * an ImageSliderView, so chains keep this type. Every getView call builds a new view tree and
 * binds the whole frame to the slide's click listener.
 */
package com.calvavik.activity.View.slider.SliderTypes;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvavik.activity.Utils.ImageLoader;

/**
 * A slide showing an image from a URL with its caption along the bottom.
 */
public class ImageSliderView extends BaseSliderView {

    public ImageSliderView(Context context) {
        super(context);
    }

    public ImageSliderView title(String title) {
        this.description = title;
        return this;
    }

    public ImageSliderView image(String url) {
        this.imageUrl = url;
        return this;
    }

    public ImageSliderView setDescription(String description) {
        return title(description);
    }

    public ImageSliderView setImageUrl(String url) {
        return image(url);
    }

    @Override
    public View getView() {
        FrameLayout layout = new FrameLayout(context);
        ImageView imageView = new ImageView(context);
        layout.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The slide's scale type is turned into an ImageView type by toImageScaleType before
        // loading.
        ImageLoader.display(imageView, imageUrl, toImageScaleType());

        TextView descriptionView = new TextView(context);
        // The tag lets slide animations find the caption through DESCRIPTION_TAG.
        descriptionView.setTag(DESCRIPTION_TAG);
        descriptionView.setText(description);
        descriptionView.setTextColor(Color.WHITE);
        descriptionView.setBackgroundColor(0x77000000);
        descriptionView.setSingleLine(true);
        // 8 dp truncated to pixels; the bottom gets twice this.
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        // 底部留出指示点的位置
        descriptionView.setPadding(padding, padding, padding, padding * 2);
        layout.addView(descriptionView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // A null or empty caption hides the strip, so no dark band covers the image.
        if (description == null || description.length() == 0) {
            descriptionView.setVisibility(View.GONE);
        }
        // Bound on the frame, so a tap anywhere on the slide reaches the listener.
        bindClick(layout);
        return layout;
    }

    /**
     * CenterCrop and FitCenterCrop crop to fill, CenterInside fits without enlarging, and Fit, the
     * default, stretches the image to fill both ways.
     */
    private ImageView.ScaleType toImageScaleType() {
        switch (scaleType) {
            case CenterCrop:
            case FitCenterCrop:
                return ImageView.ScaleType.CENTER_CROP;
            case CenterInside:
                return ImageView.ScaleType.CENTER_INSIDE;
            default:
                return ImageView.ScaleType.FIT_XY;
        }
    }
}
