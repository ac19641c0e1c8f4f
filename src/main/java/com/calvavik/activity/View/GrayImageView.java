/*
 * An ImageView that can tint its drawable with a flat colour, grey by default, to show a
 * greyed-out state. The gray flag and the colour only take effect when the view next draws,
 * because onDraw sets or clears the colour filter on the current drawable before passing to
 * ImageView's own drawing.
 */
package com.calvavik.activity.View;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.widget.ImageView;

@SuppressLint("AppCompatCustomView")
public class GrayImageView extends ImageView {

    private boolean gray = false;

    private int grayColor = Color.argb(0xff,0xa0,0x9f,0x9f);

    public GrayImageView(Context context) {
        super(context);
    }

    public GrayImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GrayImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public GrayImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setGray(boolean gray) {
        // The view is not invalidated here, so the change shows only when the view is next
        // redrawn.
        this.gray = gray;
    }

    public int getGrayColor() {
        return grayColor;
    }

    public void setGrayColor(int grayColor) {
        this.grayColor = grayColor;
    }

    public boolean isGray() {
        return gray;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // An exception from getDrawable() returning null (no image set) or from the filter call is
        // swallowed. The finally block makes sure the normal image drawing still happens.
        try {
            if (gray) {
                // SRC_ATOP paints the colour only where the drawable has pixels, so the image
                // keeps its shape and transparency while its colours are replaced.
                getDrawable().setColorFilter(grayColor,PorterDuff.Mode.SRC_ATOP);
            }else {
                // Clearing the filter on every non-gray draw restores the original colours after
                // setGray(false).
                getDrawable().setColorFilter(null);
            }
        }catch (Exception e){

        }finally {
            super.onDraw(canvas);

        }
    }


    private Bitmap prepareBitmap(Bitmap src) {
        return src;
    }
}
