/*
 * A RelativeLayout that holds a ViewPager of slides and a bottom-centred row of dots. addSlider
 * and removeAllSliders change the sliders list, refresh the pager adapter and rebuild the dots.
 * The page-change listener rebuilds the dots again and runs the custom animation on the new page,
 * which it finds by its position tag. Auto-cycling is one Runnable that reposts itself on the
 * view's handler: startAutoCycle starts it, stopAutoCycle stops it, and cycling records the state
 * so setDuration can restart it.
 */
package com.calvavik.activity.View.slider;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.calvavik.activity.View.slider.SliderTypes.BaseSliderView;
import com.calvavik.activity.View.slider.animation.SliderAnimation;

import java.util.ArrayList;

/**
 * Image slider: a pager of slides with one indicator dot per slide, turning to the next slide
 * every duration milliseconds while auto-cycling.
 */
public class SliderLayout extends RelativeLayout {

    /**
     * The only value; setPresetTransformer does the same thing whatever it is passed.
     */
    public enum Transformer {
        Default
    }

    public enum PresetIndicators {
        Center_Bottom
    }

    private ViewPager viewPager;
    private LinearLayout indicator;
    private ArrayList<BaseSliderView> sliders = new ArrayList<BaseSliderView>();
    private SliderAnimation customAnimation;
    /**
     * Milliseconds between automatic page turns, and also the first delay after startAutoCycle.
     */
    private long duration = 4000;
    private boolean cycling = false;

    private Runnable cycleTask = new Runnable() {
        @Override
        public void run() {
            // Wraps from the last slide to the first: with 3 slides, page 2 goes to (2 + 1) % 3 =
            // 0. With 0 or 1 slide nothing moves, but the task still reposts, so slides added
            // later get cycled.
            if (sliders.size() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % sliders.size(), true);
            }
            // Reposts each time, so the loop runs until stopAutoCycle removes it.
            postDelayed(this, duration);
        }
    };

    public SliderLayout(Context context) {
        this(context, null);
    }

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setAdapter(new SliderAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator();
                // Relies on instantiateItem tagging each page view with its position.
                View current = viewPager.findViewWithTag(position);
                if (customAnimation != null && current != null) {
                    customAnimation.onNextItemAppear(current);
                }
            }
        });
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        // Adds the dot row here; later calls move it by removing and re-adding it.
        setPresetIndicator(PresetIndicators.Center_Bottom);
    }

    public void setPresetTransformer(Transformer transformer) {
        // Default: 普通的平移翻页
        viewPager.setPageTransformer(false, null);
    }

    public void setPresetIndicator(PresetIndicators presetIndicator) {
        // removeView on a view that is not a child does nothing, so this also works on the first
        // call from the constructor.
        removeView(indicator);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.addRule(CENTER_HORIZONTAL);
        params.bottomMargin = dp(4);
        addView(indicator, params);
    }

    public void setCustomAnimation(SliderAnimation animation) {
        this.customAnimation = animation;
    }

    public void setDuration(long duration) {
        this.duration = duration;
        // Restarts only when already cycling, so setting a duration never starts cycling by
        // itself; the new interval counts from this call.
        if (cycling) {
            startAutoCycle();
        }
    }

    public void addSlider(BaseSliderView slider) {
        sliders.add(slider);
        viewPager.getAdapter().notifyDataSetChanged();
        updateIndicator();
    }

    public void removeAllSliders() {
        sliders.clear();
        viewPager.getAdapter().notifyDataSetChanged();
        updateIndicator();
    }

    public void startAutoCycle() {
        // Removes any pending run first, so repeated calls never stack two loops.
        removeCallbacks(cycleTask);
        cycling = true;
        postDelayed(cycleTask, duration);
    }

    public void stopAutoCycle() {
        cycling = false;
        removeCallbacks(cycleTask);
    }

    private void updateIndicator() {
        // Rebuilt from scratch each time: one 6 dp dot per slide, opaque white for the current
        // page and about half opaque for the others.
        indicator.removeAllViews();
        for (int i = 0; i < sliders.size(); i++) {
            View dot = new View(getContext());
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(i == viewPager.getCurrentItem() ? 0xFFFFFFFF : 0x88FFFFFF);
            dot.setBackgroundDrawable(shape);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(6), dp(6));
            params.setMargins(dp(3), 0, dp(3), 0);
            indicator.addView(dot, params);
        }
    }

    private int dp(int value) {
        // Truncates without rounding: 3 dp at density 1.5 is 4.5, giving 4 px.
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    class SliderAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return sliders.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each call builds a new view for the slide, and the position tag set on it is what
            // onPageSelected looks up.
            View view = sliders.get(position).getView();
            view.setTag(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * Returning POSITION_NONE makes the pager destroy and re-create every page on each
         * notifyDataSetChanged.
         */
        @Override
        public int getItemPosition(Object object) {
            // 轮播内容变化时全部重建
            return POSITION_NONE;
        }
    }
}
