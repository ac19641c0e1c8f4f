package com.jaydenxiao.common.commonwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for MyOneLineView, the project's one-line menu row: icon, text, right-hand text and an
 * arrow; a click on the row reports the row with the tag given to setOnRootClickListener.
 */
public class MyOneLineView extends LinearLayout {

    public interface OnRootClickListener {
        void onRootClick(View view);
    }

    private final ImageView icon;
    private final TextView textLeft;
    private final TextView textRight;
    private final TextView arrow;

    public MyOneLineView(Context context) {
        this(context, null);
    }

    public MyOneLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        icon = new ImageView(context);
        textLeft = new TextView(context);
        textLeft.setPadding(pad, 0, pad, 0);
        textRight = new TextView(context);
        arrow = new TextView(context);
        arrow.setText(">");
        arrow.setPadding(pad, 0, 0, 0);
        addView(icon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(textLeft, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(textRight, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(arrow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public MyOneLineView initMine(int iconRes, String textLeft, String textRight, boolean showArrow) {
        icon.setImageResource(iconRes);
        this.textLeft.setText(textLeft);
        this.textRight.setText(textRight);
        arrow.setVisibility(showArrow ? View.VISIBLE : View.GONE);
        return this;
    }

    public MyOneLineView setOnRootClickListener(final OnRootClickListener listener, int tag) {
        setTag(tag);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRootClick(v);
            }
        });
        return this;
    }
}
