/*
 * Picks a TabLayout's mode from the summed natural widths of its tabs: fixed and filling when they
 * fit the screen width, scrollable otherwise, so it must run after the tabs are added.
 */
package com.veldavo.activity.utils.common;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;

/**
 * TabLayout 模式：标签总宽度超过屏幕时可滚动，否则平分
 */
public class MyUtils {
    public static void dynamicSetTabLayoutMode(TabLayout tabLayout) {
        int tabWidth = 0;
        // Child 0 is the tab strip, and each tab in it is measured without limits; e.g. three tabs
        // of 300 px sum to 900, which fits a 1080 px screen.
        ViewGroup strip = (ViewGroup) tabLayout.getChildAt(0);
        for (int i = 0; strip != null && i < strip.getChildCount(); i++) {
            View tab = strip.getChildAt(i);
            tab.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            tabWidth += tab.getMeasuredWidth();
        }
        int screenWidth = tabLayout.getResources().getDisplayMetrics().widthPixels;
        if (tabWidth <= screenWidth) {
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
            tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        } else {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }
    }
}
