/*
 * Adds pinch zoom and one-finger panning to an ImageView. While zoomed the view uses the MATRIX
 * scale type, and at 1x it goes back to its normal type. setup() creates the ScaleGestureDetector;
 * until it is called, onTouchEvent is the plain ImageView one. The zoom level is kept in scale and
 * the transform in zoomMatrix; both are changed by the scale listener and by drags, and applyZoom
 * pushes them to the view.
 */
package com.calvavik.activity.View.bmPhotoView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView that zooms with two fingers once setup() has been called, and pans while zoomed.
 */
public class PhotoView extends ImageView {

    /**
     * onScale's clamp keeps scale between 1 and this bound.
     */
    private static final float MAX_SCALE = 4f;

    private ScaleGestureDetector scaleDetector;
    private Matrix zoomMatrix = new Matrix();
    /**
     * The last scale type set from outside, restored when zoom returns to 1x.
     */
    private ScaleType baseScaleType = ScaleType.FIT_CENTER;
    private float scale = 1f;
    private float lastX;
    private float lastY;

    public PhotoView(Context context) {
        super(context);
    }

    /**
     * Turns on zooming.
     */
    public void setup() {
        scaleDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamps the step so scale stays within 1 to 4: at scale 3 a factor of 2 becomes
                // 4/3, and at scale 1 a factor of 0.5 becomes 1.
                float factor = Math.max(1f / scale, Math.min(detector.getScaleFactor(), MAX_SCALE / scale));
                // At 1x the view is not yet in MATRIX mode, so the first zoom-in starts from the
                // matrix that the base scale type produced, and the picture does not jump.
                if (scale == 1f && factor > 1f) {
                    startMatrix();
                }
                scale *= factor;
                zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyZoom();
                return true;
            }
        });
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // Internal switches call super directly; this check keeps an outside MATRIX request from
        // becoming the type restored at 1x.
        if (scaleType != ScaleType.MATRIX) {
            baseScaleType = scaleType;
        }
        super.setScaleType(scaleType);
    }

    // 从当前的显示方式开始缩放
    private void startMatrix() {
        zoomMatrix.set(getImageMatrix());
        super.setScaleType(ScaleType.MATRIX);
    }

    private void applyZoom() {
        // Snaps to 1x within 1% so float drift from repeated factors cannot leave the view
        // slightly zoomed.
        if (scale <= 1.01f) {
            scale = 1f;
            super.setScaleType(baseScaleType);
        } else {
            setImageMatrix(zoomMatrix);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (scaleDetector == null) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Pans only while zoomed and not in the middle of a pinch, so a two-finger gesture
                // does not also translate the image.
                if (scale > 1f && !scaleDetector.isInProgress()) {
                    zoomMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    applyZoom();
                }
                // Updated on every move, even when nothing pans, so the next pan delta starts from
                // the latest point.
                lastX = event.getX();
                lastY = event.getY();
                break;
            default:
                break;
        }
        // 放大时自己处理拖动, 不让翻页
        getParent().requestDisallowInterceptTouchEvent(scale > 1f);
        // Once setup() has run, every event is consumed, so the detector keeps getting the rest of
        // the gesture.
        return true;
    }

    /**
     * The drawable's picture as a bitmap, or null when it has no size.
     */
    public static Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Other drawables are drawn at their intrinsic size onto a new ARGB_8888 bitmap; a
        // drawable without an intrinsic size, such as a ColorDrawable with its -1, gives null.
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
