/*
 * Contract through which a paged drag-and-drop grid asks for its page, row and column counts and
 * item views, and reports swaps, moves across page borders and deletions back to whoever owns the
 * data.
 */
package com.evrovio.pageddragdropgrid;

import android.view.View;

/**
 * @项目名称 分页可拖拽网格视图组件
 *
 */
public interface PagedDragDropGridAdapter {
	public static final int TOP = 1;
	public static final int BOTTOM = 2;
	public static final int AUTOMATIC = -1;

	// 获取页数
	public abstract int pageCount();

	// 获取列数
	public abstract int columnCount();

	// 获取行数
	public abstract int rowCount();

	// 每页的项目数
	public abstract int itemCountInPage(int pageNumber);

	// 获取视图
	public abstract View view(int pageNumber, int itemNumber);

	// 交换拖动的view，返回是否已交换
	public abstract boolean swapItems(int pageNumber, int itemNumber1,
			int itemNumber2);

	// 移动到上一页或下一页
	public abstract void moveItemToPreviousPage(int pageNumber, int itemNumber);

	/**
	 * Counterpart of moveItemToPreviousPage, taking the same page and item indices.
	 */
	public abstract void moveItemToNextPage(int pageNumber, int itemNumber);

	// 是否展示删除zone
	public abstract boolean showRemoveDropZone();

	// 删除
	public abstract void deleteItem(int pageNumber, int cellNumber);

	// 删除区域的位置
	public abstract int deleteDropZoneLocation();

	public abstract void printLayout();

}
