/*
 * An ImageView that keeps its own Matrix. fitMatrix fits and centres the drawable and sets mScale
 * to 1. Pinches multiply mScale within 1 to MAX_SCALE about the gesture's focus, and one-finger
 * drags pan only while zoomed. After every change fixTranslation pulls the picture back over the
 * view and refreshes the two edge flags. mScale is measured against the fitted size, not the
 * drawable's intrinsic size.
 */
package com.evrovio.imageView;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可缩放平移的图片: pinch to zoom (1x to 3x), drag to pan while zoomed. onLeftSide and
 * onRightSide tell the pager that the picture is panned to that edge, so a further swipe may
 * turn the page.
 */
public class TouchImageView extends ImageView {

	/**
	 * Upper bound for mScale, relative to the fitted picture: 3 means three times the fitted size.
	 */
	private static final float MAX_SCALE = 3f;

	/**
	 * Set only by fixTranslation, so both flags stay false until the first pinch or drag.
	 */
	public boolean onLeftSide = false;
	public boolean onRightSide = false;

	private final Matrix mMatrix = new Matrix();
	private final PointF mLast = new PointF();
	/**
	 * 1 means the picture is exactly fitted; onScale never lets it drop below that.
	 */
	private float mScale = 1f;
	private ScaleGestureDetector mScaleDetector;

	public TouchImageView(Context context) {
		super(context);
		init(context);
	}

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				float factor = detector.getScaleFactor();
				// Clamps the new total scale. For example, mScale 2.5 and a factor of 1.5 give
				// 3.75, which is clamped to 3.
				float target = Math.max(1f, Math.min(MAX_SCALE, mScale * factor));
				// Turns the clamped total back into a step: 3 / 2.5 = 1.2. The matrix then grows
				// only by what remains up to the limit.
				factor = target / mScale;
				mScale = target;
				mMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
				fixTranslation();
				return true;
			}
		});
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		// The detector is still null while the ImageView constructor runs. Outside matrix mode no
		// refit is done here, because the first touch fits the picture instead.
		if (mScaleDetector != null && drawable != null && getScaleType() == ScaleType.MATRIX) {
			fitMatrix();
		}
	}

	/**
	 * True while the picture is not zoomed, so the pager may take every swipe.
	 */
	public boolean pagerCanScroll() {
		return mScale <= 1f;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (getDrawable() == null) {
			return super.onTouchEvent(event);
		}
		// On the first touch the view switches to matrix mode, starting from the fitted picture.
		if (getScaleType() != ScaleType.MATRIX) {
			fitMatrix();
		}
		// The detector sees every event first, so isInProgress below reflects the current gesture.
		mScaleDetector.onTouchEvent(event);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mLast.set(event.getX(), event.getY());
			break;
		case MotionEvent.ACTION_MOVE:
			// Panning is skipped during a pinch and while unzoomed, which leaves unzoomed swipes
			// to the pager.
			if (!mScaleDetector.isInProgress() && mScale > 1f) {
				mMatrix.postTranslate(event.getX() - mLast.x, event.getY() - mLast.y);
				fixTranslation();
			}
			// Updated even when no pan happened, so the next move's delta starts from this point
			// and does not jump.
			mLast.set(event.getX(), event.getY());
			break;
		case MotionEvent.ACTION_UP:
			// Lifting a finger while unzoomed counts as a click, whether or not the finger moved.
			if (mScale <= 1f) {
				performClick();
			}
			break;
		}
		// Once a drawable is set, every event is consumed.
		return true;
	}

	/** starts from the picture fitted and centred in the view */
	private void fitMatrix() {
		Drawable d = getDrawable();
		RectF src = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		RectF dst = new RectF(0, 0, getWidth(), getHeight());
		mMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
		mScale = 1f;
		setScaleType(ScaleType.MATRIX);
		setImageMatrix(mMatrix);
	}

	/** keeps the picture over the view and records which edges it touches */
	private void fixTranslation() {
		Drawable d = getDrawable();
		RectF r = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		mMatrix.mapRect(r);
		float dx = 0, dy = 0;
		// A picture narrower than the view is centred. A wider one has any gap at the left or
		// right edge closed. For example, with a view 480 wide and a picture 720 wide whose left
		// is at 20, dx is -20.
		if (r.width() <= getWidth()) {
			dx = (getWidth() - r.width()) / 2 - r.left;
		} else if (r.left > 0) {
			dx = -r.left;
		} else if (r.right < getWidth()) {
			dx = getWidth() - r.right;
		}
		if (r.height() <= getHeight()) {
			dy = (getHeight() - r.height()) / 2 - r.top;
		} else if (r.top > 0) {
			dy = -r.top;
		} else if (r.bottom < getHeight()) {
			dy = getHeight() - r.bottom;
		}
		mMatrix.postTranslate(dx, dy);
		// The one-pixel margin absorbs float rounding, so an edge that sits exactly at the border
		// still counts as reached.
		onLeftSide = r.left + dx >= -1;
		onRightSide = r.right + dx <= getWidth() + 1;
		setImageMatrix(mMatrix);
	}
}
