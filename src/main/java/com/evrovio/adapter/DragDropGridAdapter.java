/*
 * Backs a one-page drag grid with a shared list of columns. The grid asks it for counts and cell
 * views, calls swapItems while an item is dragged, and calls deleteItem when an item is dropped on
 * the delete zone. A deleted column is moved into the list of the ServiceColumnAdapter given at
 * construction, and that adapter is then told to redraw, so the two adapters hand columns back and
 * forth between them.
 */
package com.evrovio.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.calvavik.activity.R;
import com.evrovio.entity.Column;
import com.evrovio.pageddragdropgrid.PagedDragDropGrid;
import com.evrovio.pageddragdropgrid.PagedDragDropGridAdapter;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 编辑栏目页面: the chosen columns on one page of the drag grid. Item 0, the fixed "头条" entry,
 * neither moves nor goes; a column dropped on the delete zone goes back to the available grid.
 */
public class DragDropGridAdapter implements PagedDragDropGridAdapter {
	private static final int COLUMNS = 4;
	private Context mContext;
	private PagedDragDropGrid mGrid;
	private ServiceColumnAdapter mServiceColumnAdapter;
	/**
	 * Held by reference: swaps and removals made here change the list the caller passed in.
	 */
	public ArrayList<Column> list;

	public DragDropGridAdapter(Context context, PagedDragDropGrid grid, ArrayList<Column> list,
			ServiceColumnAdapter serviceColumnAdapter) {
		this.mContext = context;
		this.mGrid = grid;
		this.list = list;
		this.mServiceColumnAdapter = serviceColumnAdapter;
	}

	@Override
	public int pageCount() {
		return 1;
	}

	@Override
	public int columnCount() {
		return COLUMNS;
	}

	@Override
	public int rowCount() {
		// Ceiling division: for example, 7 columns give (7 + 3) / 4 = 2 rows, and an empty list
		// gives 0.
		return (list.size() + COLUMNS - 1) / COLUMNS;
	}

	@Override
	public int itemCountInPage(int pageNumber) {
		// Every item is on the single page, whatever pageNumber is.
		return list.size();
	}

	@Override
	public View view(int pageNumber, int itemNumber) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.column_grid_item, mGrid, false);
		TextView mTextView = (TextView) view.findViewById(R.id.column_tv_id);
		mTextView.setText(list.get(itemNumber).getCatname());
		mTextView.setTag(itemNumber);
		return view;
	}

	@Override
	public boolean swapItems(int pageNumber, int itemNumber1, int itemNumber2) {
		// Index 0 can neither be moved nor be swapped into, so the first entry stays first. When
		// false comes back, the grid leaves the dragged item where it was.
		if (itemNumber1 > 0 && itemNumber2 > 0) {
			Collections.swap(list, itemNumber1, itemNumber2);
			return true;
		}
		return false;
	}

	@Override
	public void moveItemToPreviousPage(int pageNumber, int itemNumber) {
	}

	@Override
	public void moveItemToNextPage(int pageNumber, int itemNumber) {
	}

	@Override
	public boolean showRemoveDropZone() {
		return true;
	}

	@Override
	public void deleteItem(int pageNumber, int cellNumber) {
		// Cell 0 is kept. Any other cell is taken out of this list and appended to the other
		// adapter's list.
		if (cellNumber > 0) {
			mServiceColumnAdapter.list.add(list.remove(cellNumber));
			mServiceColumnAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public int deleteDropZoneLocation() {
		return TOP;
	}

	@Override
	public void printLayout() {
		for (int i = 0; i < list.size(); i++) {
			Log.d("DragDropGridAdapter", i + ": " + list.get(i).getCatname());
		}
	}
}
