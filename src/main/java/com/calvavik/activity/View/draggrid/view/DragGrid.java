/*
 * Adds long-press drag reordering on top of the full-height grid. The long-click listener
 * snapshots the pressed cell into a bitmap and blanks that cell in the UserChannelAdapter.
 * onTouchEvent then moves the channel to the cell under the finger with exchange(), and stopDrag
 * ends the drag on lift or cancel. dispatchTouchEvent records the latest touch point, and
 * dispatchDraw paints the snapshot there. While dragPosition is INVALID_POSITION no drag is
 * active, and touches get normal GridView handling.
 */
package com.calvavik.activity.View.draggrid.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import com.calvavik.activity.View.draggrid.adapter.UserChannelAdapter;

/**
 * The subscribed-channel grid. A long press picks a cell up (not the first, which stays in
 * place); it follows the finger and the channels reorder under it until the finger is lifted.
 * Like OtherGridView it is as tall as all its rows.
 */
public class DragGrid extends OtherGridView {

    /**
     * The dragged channel's current index; it moves along as exchange() moves the channel.
     */
    private int dragPosition = INVALID_POSITION;
    private Bitmap dragImage;
    private float touchX;
    private float touchY;
    /**
     * Where the finger was inside the cell at pick-up: a press 30 px right of the cell's left edge
     * keeps the snapshot drawn 30 px left of the finger.
     */
    private float offsetX;
    private float offsetY;

    public DragGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Returns false for position 0, or when the adapter is not a UserChannelAdapter,
                // so no drag starts.
                if (position == 0 || !(getAdapter() instanceof UserChannelAdapter)) {
                    return false;
                }
                startDrag(view, position);
                return true;
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Recorded for every event before the grid handles it, so startDrag and dispatchDraw use
        // the latest touch point.
        touchX = ev.getX();
        touchY = ev.getY();
        return super.dispatchTouchEvent(ev);
    }

    private void startDrag(View cell, int position) {
        // At least 1 px each way, because createBitmap rejects a zero width or height.
        dragImage = Bitmap.createBitmap(Math.max(1, cell.getWidth()), Math.max(1, cell.getHeight()), Bitmap.Config.ARGB_8888);
        cell.draw(new Canvas(dragImage));
        offsetX = touchX - cell.getLeft();
        offsetY = touchY - cell.getTop();
        dragPosition = position;
        ((UserChannelAdapter) getAdapter()).setHidePosition(position);
        // 拖动时外层的ScrollView不能抢走触摸
        getParent().requestDisallowInterceptTouchEvent(true);
        // Redraws so dispatchDraw paints the snapshot.
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragPosition == INVALID_POSITION) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int target = pointToPosition((int) ev.getX(), (int) ev.getY());
                // Skipping target 0 keeps the first channel in place; points outside any cell give
                // INVALID_POSITION and leave the order as it is.
                if (target != INVALID_POSITION && target != 0 && target != dragPosition) {
                    ((UserChannelAdapter) getAdapter()).exchange(dragPosition, target);
                    dragPosition = target;
                }
                // Redraws on every move so the snapshot follows the finger even when nothing is
                // swapped.
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                stopDrag(ev);
                break;
            default:
                break;
        }
        // Consumes every event during a drag, which keeps the grid's own scroll and click handling
        // out.
        return true;
    }

    private void stopDrag(MotionEvent ev) {
        dragPosition = INVALID_POSITION;
        dragImage = null;
        ((UserChannelAdapter) getAdapter()).setHidePosition(INVALID_POSITION);
        // Lets the enclosing scroll container intercept touches again.
        getParent().requestDisallowInterceptTouchEvent(false);
        // the grid's own touch state is reset, so the lift is not taken as a click
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.onTouchEvent(cancel);
        // The copy made by obtain must be recycled; the original event still belongs to the
        // caller.
        cancel.recycle();
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (dragImage != null) {
            // Drawn after the children, so it sits above every cell.
            canvas.drawBitmap(dragImage, touchX - offsetX, touchY - offsetY, null);
        }
    }
}
