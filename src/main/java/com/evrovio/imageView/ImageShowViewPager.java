/*
 * Extends ViewPager so that a zoomable image page keeps horizontal drags for itself and the pager
 * turns pages only when the image allows it. Both touch entry points first run handleMotionEvent,
 * which stores the finger-down point in last and returns the offset from it. They then forward the
 * event to ViewPager only when mCurrentView is null, reports pagerCanScroll, or sits at the edge
 * the drag is moving toward. mCurrentView is set by ImagePagerAdapter.setPrimaryItem.
 */
package com.evrovio.imageView;

import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * @项目名称 放大缩小平移旋转图片浏览
 *
 */
public class ImageShowViewPager extends ViewPager {
	
	/**
	 * This is set by the adapter's setPrimaryItem. Until then it is null and the touch handlers
	 * fall back to the default ViewPager handling.
	 */
	public TouchImageView mCurrentView;
	
	public ImageShowViewPager(Context context) {
		super(context);
	}

	public ImageShowViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * onTouchEvent()
	 * 
	 * ViewPager的onTouchEvent()分两部分：
	 * 1. handleMotionEvent事件处理，计算出手指在屏幕上移动的偏移量；
	 * 2. 是否允许ViewPager捕获触摸事件
	 * 
	 * 当前图片不能让ViewPager滚动时，只有图片已到左右边界
	 * 并且朝对应方向滑动，才交给ViewPager处理；
	 * 反之，不允许ViewPager捕获触摸事件(返回false)。
	 * 
	 * 将右边界值或者左边界值的设定放到TouchImageView里面处理。
	 * 
	 * 这里只处理了左右滑动事件，上下滑动没有处理
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean handled = false;
		// An up event always reaches ViewPager first, so the pager sees the end of each gesture
		// even when the checks below keep the event from it.
		if ((ev.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
            super.onTouchEvent(ev);
         }
		
		// This method and onInterceptTouchEvent both reset and read the shared last point.
		float[] mMotionEventValue = handleMotionEvent(ev);
		
		if (mCurrentView == null || mCurrentView.pagerCanScroll()) {
			handled = super.onTouchEvent(ev);
		} 		
		// 左滑事件
		else if (mMotionEventValue != null
				&& mCurrentView.onRightSide 
				&& mMotionEventValue[0] < 0) {
			// A negative dx is a drag to the left: down at x=300 and a move to x=250 give dx=-50,
			// forwarded only when the image is at its right edge.
			handled = super.onTouchEvent(ev);
		}
		// 右滑事件
		else if (mMotionEventValue != null
				&& mCurrentView.onLeftSide
				&& mMotionEventValue[0] > 0) {
			// A positive dx, e.g. 250 to 300 giving +50, is forwarded only when the image is at
			// its left edge.
			handled = super.onTouchEvent(ev);
		}
		else if (mMotionEventValue == null
				&& (mCurrentView.onLeftSide || mCurrentView.onRightSide)) {
			// Down and other events without an offset go to the pager when the image touches
			// either edge, so ViewPager can start tracking the drag.
			handled = super.onTouchEvent(ev);
		}
		return handled;
	}
	
	// 手指按下时的起始位置
	PointF last;
	/**
	 * 处理MotionEvent事件，计算相对按下位置的偏移量
	 * 
	 * @param ev 触摸事件
	 * @return 偏移量数组 {dx, dy}；
	 * 只有抬起或移动事件才返回偏移量，其他事件返回null
	 */
	private float[] handleMotionEvent(MotionEvent ev) {
		float[] value = null;
		switch (ev.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			// Only the first pointer is tracked; a second finger going down does not move this
			// origin.
			last = new PointF(ev.getX(0), ev.getY(0));
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_MOVE:
            PointF curr = new PointF(ev.getX(0), ev.getY(0));
            // Offsets are measured from the down point, not from the previous move, so they grow
            // over the course of a drag.
            value = new float[] { curr.x - last.x, curr.y - last.y};
            break;
        case MotionEvent.ACTION_POINTER_DOWN:
		default:
			break;
		}
		return value;
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		boolean ret = false;
		if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
            super.onInterceptTouchEvent(event);
         }
		
		float[] mMotionEventValue = handleMotionEvent(event);
		
		if (mCurrentView == null || mCurrentView.pagerCanScroll()) {
			try {
				ret = super.onInterceptTouchEvent(event);
			} catch (Exception e) {
				// An exception from ViewPager is printed and the event is left unintercepted.
				e.printStackTrace();
			}
		} else // 左滑事件
		if (mMotionEventValue != null && mCurrentView.onRightSide && mMotionEventValue[0] < 0) {
			ret = super.onInterceptTouchEvent(event);
		} else // 右滑事件
		if (mMotionEventValue != null && mCurrentView.onLeftSide && mMotionEventValue[0] > 0) {
			ret = super.onInterceptTouchEvent(event);
		} else if (mMotionEventValue == null && (mCurrentView.onLeftSide || mCurrentView.onRightSide)) {
			ret = super.onInterceptTouchEvent(event);
		}
		return ret;
	}
}
