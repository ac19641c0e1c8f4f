package com.calvavik.activity.View.slider.SliderTypes;

import android.content.Context;
import android.view.View;

/**
 * One slide of a SliderLayout: an image with an optional caption. Setters return the slide, so
 * calls can be chained.
 */
public abstract class BaseSliderView {

    /** Tag of the caption view, for the slide animation. */
    public static final String DESCRIPTION_TAG = "slider_description";

    /**
     * Fit is the default. ImageSliderView crops FitCenterCrop exactly like CenterCrop.
     */
    public enum ScaleType {
        CenterCrop, CenterInside, Fit, FitCenterCrop
    }

    public interface OnSliderClickListener {
        void onSliderClick(BaseSliderView slider);
    }

    protected Context context;
    protected String description;
    protected String imageUrl;
    protected ScaleType scaleType = ScaleType.Fit;
    protected OnSliderClickListener onSliderClickListener;

    protected BaseSliderView(Context context) {
        this.context = context;
    }

    public BaseSliderView setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
        return this;
    }

    public BaseSliderView setOnSliderClickListener(OnSliderClickListener listener) {
        this.onSliderClickListener = listener;
        return this;
    }

    public String getDescription() {
        return description;
    }

    /**
     * A new view for this slide; a tap on it goes to the click listener.
     */
    public abstract View getView();

    /**
     * The listener is read at tap time, not at bind time. So a listener set after getView still
     * gets taps, and with none set a tap does nothing.
     */
    protected void bindClick(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSliderClickListener != null) {
                    onSliderClickListener.onSliderClick(BaseSliderView.this);
                }
            }
        });
    }
}
