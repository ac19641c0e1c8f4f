/*
 * Fades in the caption of a slide as it comes into view: the caption is the view carrying the
 * shared description tag, and it goes from transparent to opaque over 400 ms.
 */
package com.calvavik.activity.View.slider.animation;

import android.view.View;
import android.view.animation.AlphaAnimation;

import com.calvavik.activity.View.slider.SliderTypes.BaseSliderView;

/**
 * Fades in the caption of the slide that comes into view.
 */
public class SliderAnimation {

    public void onNextItemAppear(View slideView) {
        View description = slideView.findViewWithTag(BaseSliderView.DESCRIPTION_TAG);
        if (description == null) {
            return;
        }
        AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
        fadeIn.setDuration(400);
        description.startAnimation(fadeIn);
    }
}
