/*
 * Plays a GIF loaded by setMovieResource, sizing itself to the movie and redrawing about every 100
 * ms while visible so the frames advance.
 */
package com.evrovio.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * 播放GIF的View (android.graphics.Movie), looping while it is shown.
 */
public class GifView extends View {

	private Movie mMovie;
	private long mStart;

	public GifView(Context context) {
		super(context);
	}

	public GifView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The GIF from a drawable or raw resource.
	 */
	public void setMovieResource(int resId) {
		mMovie = Movie.decodeStream(getResources().openRawResource(resId));
		// Zero restarts playback at the next draw.
		mStart = 0;
		requestLayout();
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (mMovie != null && mMovie.width() > 0) {
			setMeasuredDimension(resolveSize(mMovie.width(), widthMeasureSpec),
					resolveSize(mMovie.height(), heightMeasureSpec));
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (mMovie == null) {
			return;
		}
		long now = SystemClock.uptimeMillis();
		if (mStart == 0) {
			mStart = now;
		}
		// A zero duration falls back to 1000 ms, which also keeps the modulo below from dividing
		// by zero.
		int duration = mMovie.duration() > 0 ? mMovie.duration() : 1000;
		// Elapsed time wraps around the duration: 2500 ms into a 1000 ms movie shows the frame at
		// 500.
		mMovie.setTime((int) ((now - mStart) % duration));
		mMovie.draw(canvas, 0, 0);
		// A hidden view stops scheduling further draws.
		if (getVisibility() == View.VISIBLE) {
			postInvalidateDelayed(100);
		}
	}
}
