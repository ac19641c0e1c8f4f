/*
 * Draws a circular progress indicator: a filled background disc, a full ring around it, and an arc
 * over the ring that grows clockwise from the top in proportion to progress out of max. The
 * constructor reads sizes and colours from the styled attributes before it builds the paints,
 * because every paint takes its colour, stroke width or text size from those fields. setProgress
 * stores the new value and asks for a redraw. onDraw then works out the centre again from the
 * current view size and paints the three layers in order, background first.
 */
package com.calvavik.activity.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.calvavik.activity.R;

public class CompletedView extends View {
    private Paint bgPaint;
    private Paint ringPaint;
    private Paint progressPaint;

    //文字信息
    private Paint textPaint;
    private float textHeight;


    private int circleColor;
    private int progressColor;
    private int ringColor;
    private float radius;//背景圆半径
    private float strokeWidth;//环形宽度
    private int progress = 0;
    private int max = 100;
    private int centerX;
    private int centerY;
    private float offset;
    /**
     * Radius of the ring's stroke centre line. It is the disc radius plus half the stroke, so the
     * inner edge of the ring meets the disc: radius 80 and stroke 10 give 85, so the ring covers
     * 80 to 90.
     */
    private float arcRadius;//弧线的半径

    public CompletedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        initPaints();
    }

    /**
     * 读取属性
     *
     * @param context 上下文
     * @param attrs   属性集
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        // When an attribute is missing, the fallbacks are a radius of 80 and a stroke of 10
        // (getDimension returns its default as raw pixels) and opaque white for all three colours.
        TypedArray a = context.getTheme()
                .obtainStyledAttributes(attrs, R.styleable.TasksCompletedView, 0, 0);
        radius = a.getDimension(R.styleable.TasksCompletedView_radius, 80);
        strokeWidth = a.getDimension(R.styleable.TasksCompletedView_strokeWidth, 10);
        circleColor = a.getColor(R.styleable.TasksCompletedView_circleColor, 0xFFFFFFFF);
        progressColor = a.getColor(R.styleable.TasksCompletedView_progressColor, 0xFFFFFFFF);
        ringColor = a.getColor(R.styleable.TasksCompletedView_ringColor, 0xFFFFFFFF);
        arcRadius = radius + strokeWidth / 2;
    }

    /**
     * 初始化画笔
     */
    private void initPaints() {
        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        bgPaint.setColor(circleColor);
        bgPaint.setStyle(Paint.Style.FILL);

        ringPaint = new Paint();
        ringPaint.setAntiAlias(true);
        ringPaint.setColor(ringColor);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(strokeWidth);

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(progressColor);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(progressColor);
        textPaint.setTextSize(radius / 2);

        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Full line height of the text paint, rounded up to whole pixels. For example, an ascent
        // of -30.2 and a descent of 7.9 give ceil(38.1) = 39.
        textHeight = (int) Math.ceil(fm.descent - fm.ascent);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        centerX = getWidth() / 2;
        centerY = getHeight() / 2;

        /**画背景*/
        canvas.drawCircle(centerX, centerY, radius, bgPaint);

        /**画环形*/
        RectF oval = new RectF();
        // The right and bottom reduce to centre + arcRadius, so the bounds form a square of side 2
        // * arcRadius around the centre, which is what drawArc needs for a circle.
        oval.left = centerX - arcRadius;
        oval.top = centerY - arcRadius;
        oval.right = centerX + arcRadius * 2 - arcRadius;
        oval.bottom = centerY + arcRadius * 2 - arcRadius;
        // A complete 360-degree sweep in the ring colour forms the track that the progress arc is
        // painted over.
        canvas.drawArc(oval, 0, 360, false, ringPaint);

        /**画进度*/
        if (progress > 0) {
            RectF oval2 = new RectF();
            oval2.left = centerX - arcRadius;
            oval2.top = centerY - arcRadius;
            oval2.right = centerX + arcRadius * 2 - arcRadius;
            oval2.bottom = centerY + arcRadius * 2 - arcRadius;
            // The start angle -90 is the top of the circle. The sweep casts to float before
            // dividing, so it is not integer division: progress 25 with max 100 gives 90 degrees,
            // a quarter ring. Progress is not clamped, so a value above max passes a sweep larger
            // than 360.
            canvas.drawArc(oval2, -90, (float) progress / max * 360, false, progressPaint);
        }
    }

    public void setProgress(int progress) {
        this.progress = progress;
        // postInvalidate only schedules a redraw and may be called from any thread, so setProgress
        // can be driven from background work.
        postInvalidate();
    }


}
