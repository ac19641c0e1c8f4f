/*
 * Lays out one page of adapter cells below a band kept for a delete zone, and lets a long-pressed
 * cell be dragged. Every rebuild removes all children, adds one cell per item and then adds the
 * delete zone. The zone is therefore always the last child, so the loops that run to
 * getChildCount() - 1 touch only cells. A long press records the dragged index. From then on the
 * grid intercepts the touch stream, swaps through the adapter as the finger crosses cells, and on
 * release asks the adapter to delete if the finger is inside the zone. It rebuilds the cells after
 * every change.
 */
package com.evrovio.pageddragdropgrid;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * @项目名称 分页可拖拽网格视图组件
 *
 * The adapter's items of the current page in a grid of columnCount() columns. A long press picks
 * an item up; moving it over another item swaps the two (adapter.swapItems), and letting it go on
 * the delete zone, shown while dragging when adapter.showRemoveDropZone(), removes it
 * (adapter.deleteItem).
 */
public class PagedDragDropGrid extends ViewGroup {

	private PagedDragDropGridAdapter adapter;
	private int currentPage = 0;
	/**
	 * Index of the cell being dragged, or -1 when no drag is under way; it decides whether touches
	 * are intercepted.
	 */
	private int dragged = -1;
	private TextView deleteZone;
	/**
	 * One rect reused by every hit test, so touch handling doesn't allocate a new one each time.
	 */
	private final Rect hit = new Rect();

	public PagedDragDropGrid(Context context) {
		super(context);
		init(context);
	}

	public PagedDragDropGrid(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		deleteZone = new TextView(context);
		deleteZone.setText("拖到此处删除");
		deleteZone.setGravity(Gravity.CENTER);
		deleteZone.setBackgroundColor(Color.argb(0x80, 0xff, 0x44, 0x44));
		deleteZone.setVisibility(View.GONE);
	}

	public void setAdapter(PagedDragDropGridAdapter adapter) {
		this.adapter = adapter;
		notifyDataSetChanged();
	}

	/**
	 * Builds the cells of the current page again from the adapter.
	 */
	public void notifyDataSetChanged() {
		removeAllViews();
		if (adapter == null) {
			return;
		}
		// Pulls the page back into range after the adapter shrinks; with zero pages it falls back
		// to 0.
		if (currentPage >= adapter.pageCount()) {
			currentPage = Math.max(0, adapter.pageCount() - 1);
		}
		for (int i = 0; i < adapter.itemCountInPage(currentPage); i++) {
			// Copied into a final local so that each listener keeps its own index.
			final int item = i;
			View cell = adapter.view(currentPage, i);
			cell.setOnLongClickListener(new OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					startDrag(item);
					return true;
				}
			});
			addView(cell);
		}
		addView(deleteZone);
		requestLayout();
	}

	private void startDrag(int item) {
		dragged = item;
		getChildAt(item).setAlpha(0.5f);
		if (adapter.showRemoveDropZone()) {
			deleteZone.setVisibility(View.VISIBLE);
		}
		// Stops a scrolling parent from taking the drag's touch events.
		getParent().requestDisallowInterceptTouchEvent(true);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// While a drag is under way, the events come to onTouchEvent here instead of going to the
		// cells.
		return dragged >= 0;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (dragged < 0) {
			return super.onTouchEvent(ev);
		}
		int x = (int) ev.getX();
		int y = (int) ev.getY();
		switch (ev.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_MOVE:
			int target = itemAt(x, y);
			// the adapter may refuse a swap; the picked item then stays where it was
			if (target >= 0 && target != dragged && adapter.swapItems(currentPage, dragged, target)) {
				notifyDataSetChanged();
				// The dragged item now sits at the target index, so the next swap starts from
				// there. The rebuild made new views, so the new cell has to be dimmed again.
				dragged = target;
				getChildAt(dragged).setAlpha(0.5f);
				deleteZone.setVisibility(adapter.showRemoveDropZone() ? View.VISIBLE : View.GONE);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			int item = dragged;
			// Cleared before deleteItem and the rebuild, so the grid stops intercepting as soon as
			// the gesture ends.
			dragged = -1;
			deleteZone.setVisibility(View.GONE);
			deleteZone.getHitRect(hit);
			// Only a real release deletes; ACTION_CANCEL just ends the drag. The zone's hit rect
			// is the top band set in onLayout, and it stays there even while the zone is hidden.
			if ((ev.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP
					&& adapter.showRemoveDropZone() && hit.contains(x, y)) {
				adapter.deleteItem(currentPage, item);
			}
			notifyDataSetChanged();
			break;
		}
		return true;
	}

	private int itemAt(int x, int y) {
		for (int i = 0; i < getChildCount() - 1; i++) {
			getChildAt(i).getHitRect(hit);
			if (hit.contains(x, y)) {
				return i;
			}
		}
		return -1;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int columns = adapter == null ? 1 : Math.max(1, adapter.columnCount());
		int cellWidth = width / columns;
		// The zone is 48dp tall, for example 96 px at density 2. It is measured even while hidden,
		// so the band is always kept free.
		int zoneHeight = (int) (48 * getResources().getDisplayMetrics().density);
		deleteZone.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(zoneHeight, MeasureSpec.EXACTLY));
		int rowHeight = 0;
		for (int i = 0; i < getChildCount() - 1; i++) {
			View child = getChildAt(i);
			child.measure(MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
		}
		// Ceiling of cells over columns. For example, 7 cells in 4 columns give 2 rows; with a 96
		// px band and 80 px rows the wanted height is 96 + 2 * 80 = 256, which is then settled
		// against the parent's spec.
		int rows = (getChildCount() - 1 + columns - 1) / columns;
		setMeasuredDimension(width, resolveSize(zoneHeight + rows * rowHeight, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int columns = adapter == null ? 1 : Math.max(1, adapter.columnCount());
		int cellWidth = (r - l) / columns;
		int top = deleteZone.getMeasuredHeight();
		// the delete zone lies over the top band, above the cells
		deleteZone.layout(0, 0, r - l, top);
		for (int i = 0; i < getChildCount() - 1; i++) {
			View child = getChildAt(i);
			int h = child.getMeasuredHeight();
			int x = (i % columns) * cellWidth;
			// Each row step uses this cell's own height, so the rows only line up when all cells
			// measure the same. For example, cell 5 in 4 columns lands at column 1, row 1.
			int y = top + (i / columns) * h;
			child.layout(x, y, x + cellWidth, y + h);
		}
	}
}
