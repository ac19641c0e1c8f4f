/*
 * A view for cropping a picture to a square. setImageSrc decodes a bitmap from a content Uri.
 * fitToFrame sets the one shared matrix so the bitmap covers the centred square frame. Touch pans
 * and pinches that matrix. onDraw draws the bitmap through it and dims everything outside the
 * frame. clip() draws it again through the same matrix into a bitmap the size of the frame.
 * frame() is computed from the current view size on every call, so what is drawn and what is
 * clipped always line up.
 */
package com.veldavo.activity.widge.headclip;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import java.io.InputStream;

/**
 * 头像裁剪：图片可拖动、双指缩放，中间的正方形框内为裁剪结果
 */
public class ClipViewLayout extends View {
    private final Paint maskPaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private Bitmap bitmap;
    private float lastX;
    private float lastY;

    public ClipViewLayout(Context context) {
        this(context, null);
    }

    public ClipViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Translucent black, drawn over the area outside the frame.
        maskPaint.setColor(0x99000000);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(0xFFFFFFFF);
        // A 2dp stroke, converted to pixels using the screen density.
        framePaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The scale is not clamped. Zooming out can leave parts of the frame without
                // picture, and clip() leaves those parts transparent.
                matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                invalidate();
                return true;
            }
        });
    }

    /**
     * 要裁剪的图片
     */
    public void setImageSrc(Uri uri) {
        // Any failure to open or decode leaves bitmap null. The stream is closed in every case.
        InputStream in = null;
        try {
            in = getContext().getContentResolver().openInputStream(uri);
            bitmap = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            bitmap = null;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (Exception ignored) {
            }
        }
        // Refits the matrix so that a newly set picture starts out covering the frame.
        fitToFrame();
        invalidate();
    }

    private RectF frame() {
        // The frame side is 80% of the view's shorter side. For example, 1080x1920 gives a side of
        // 864, left 108 and top 528.
        float side = Math.min(getWidth(), getHeight()) * 0.8f;
        float left = (getWidth() - side) / 2;
        float top = (getHeight() - side) / 2;
        return new RectF(left, top, left + side, top + side);
    }

    private void fitToFrame() {
        // Reset first, so with no bitmap or no size yet the matrix is left at identity.
        // onSizeChanged then fits again once the view is laid out.
        matrix.reset();
        if (bitmap == null || getWidth() == 0) {
            return;
        }
        RectF frame = frame();
        // Taking the larger ratio makes the picture cover the frame in both directions. For
        // example, a 400x300 bitmap and an 864 frame give max(2.16, 2.88) = 2.88, so the picture
        // becomes 1152x864.
        float scale = Math.max(frame.width() / bitmap.getWidth(), frame.height() / bitmap.getHeight());
        matrix.postScale(scale, scale);
        // Centres the scaled bitmap in the view, which is also the centre of the frame.
        matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2, (getHeight() - bitmap.getHeight() * scale) / 2);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitToFrame();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // When one finger of two lifts, panning continues from the other finger, so there
                // is no jump. If finger 0 lifts, index 1 is used; otherwise index 0 is used.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
                break;
            case MotionEvent.ACTION_MOVE:
                // Only a single finger pans. Moves during a pinch only update the last position.
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    invalidate();
                }
                // getX() with no index reads pointer 0, the same pointer the pan delta uses.
                lastX = event.getX();
                lastY = event.getY();
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, matrix, null);
        }
        RectF frame = frame();
        Path mask = new Path();
        mask.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        // The outer rectangle is wound clockwise and the frame counter-clockwise. Under the
        // default winding fill this leaves the frame as a hole, so only the outside is dimmed.
        mask.addRect(frame, Path.Direction.CCW);
        canvas.drawPath(mask, maskPaint);
        canvas.drawRect(frame, framePaint);
    }

    /**
     * 框内的图片
     */
    public Bitmap clip() {
        RectF frame = frame();
        // Each side is at least 1 pixel, because a bitmap cannot be created with a zero size
        // before layout. The size is in view pixels, not in the source image's pixels.
        Bitmap out = Bitmap.createBitmap(Math.max(1, (int) frame.width()), Math.max(1, (int) frame.height()), Bitmap.Config.ARGB_8888);
        if (bitmap != null) {
            Canvas canvas = new Canvas(out);
            // Moves the frame's top-left corner to the origin, so only the part of the picture
            // inside the frame lands in the output.
            canvas.translate(-frame.left, -frame.top);
            canvas.drawBitmap(bitmap, matrix, null);
        }
        return out;
    }
}
