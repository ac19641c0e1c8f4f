package com.jaydenxiao.common.commonwidget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for LoadingTip1, the project's variant of LoadingTip used by the news lists and the
 * article page; it shows the same states.
 */
public class LoadingTip1 extends LoadingTip {

    public LoadingTip1(Context context) {
        super(context);
    }

    public LoadingTip1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
