package com.veldavo.activity.widge.img;

import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager that hands horizontal drags to the page only when the current TouchImageView allows
 * it, so a zoomed image pans instead of flipping pages.
 */
public class ImageShowViewPager extends ViewPager {
    /**
     * Set by ImagePagerAdapter.setPrimaryItem; until then it is null and both touch methods fall
     * back to the default ViewPager handling.
     */
    public TouchImageView mCurrentView;
    PointF last;

    public ImageShowViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageShowViewPager(Context context) {
        super(context);
    }

    private float[] handleMotionEvent(MotionEvent _event)
    {
        float ret[] = null;
        // Returns the x/y offset from the down point for MOVE and UP, null for every other action.
        // MOVE or UP without a preceding DOWN would dereference a null last.
        switch (_event.getAction() & MotionEvent.ACTION_MASK) {

            // 第一个点
            case MotionEvent.ACTION_DOWN:
                // Falls through into default and leaves ret null, so DOWN yields no delta.
                last = new PointF(_event.getX(0), _event.getY(0));
            default:
                break;

            // 滑动事件
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                PointF curr = new PointF(_event.getX(0), _event.getY(0));
                // Example: down at x 300 and move to x 250 gives a delta x of -50, a leftward
                // drag.
                ret = new float[] { curr.x - last.x, curr.y - last.y };
                break;
        }
        return ret;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        boolean ret = false;

        // 如果是抬起事件，将事件分发给 ViewPager
        if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP)
            super.onTouchEvent(event);

        float curr2last[] = handleMotionEvent(event);

        // Paging is allowed when there is no current image, when the image permits it, when a left
        // drag happens at its right edge, when a right drag happens at its left edge, or on a
        // non-move event (null delta) while at either edge.
        if (mCurrentView == null || mCurrentView.pagerCanScroll())
            ret = super.onTouchEvent(event);

        // 图片在右边界且向左滑动
        else if (curr2last != null && mCurrentView.onRightSide
                && curr2last[0] < 0)
            ret = super.onTouchEvent(event);

        // 图片在左边界且向右滑动
        else if (curr2last != null && mCurrentView.onLeftSide && curr2last[0] > 0)
            ret = super.onTouchEvent(event);

        else if (curr2last == null && (mCurrentView.onLeftSide || mCurrentView.onRightSide))
            ret = super.onTouchEvent(event);

        return ret;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {

        boolean ret = false;

        if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP)
            super.onInterceptTouchEvent(event);

        float curr2last[] = handleMotionEvent(event);
        if (mCurrentView == null || mCurrentView.pagerCanScroll())
        {
            // Exceptions from the base interception are printed and swallowed, leaving ret false.
            try {
                ret = super.onInterceptTouchEvent(event);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        else if (curr2last != null && mCurrentView.onRightSide
                && curr2last[0] < 0)
            ret = super.onInterceptTouchEvent(event);

        else if (curr2last != null && mCurrentView.onLeftSide
                && curr2last[0] > 0)
            ret = super.onInterceptTouchEvent(event);

        else if (curr2last == null
                && (mCurrentView.onLeftSide || mCurrentView.onRightSide))
            ret = super.onInterceptTouchEvent(event);
        return ret;
    }
}
