package com.evrovio.pageddragdropgrid;

/**
 * @项目名称 分页可拖拽网格视图组件
 *
 */
public interface OnPageChangedListener {     
	
	// 滑动分页改变的listener
	public abstract void onPageChanged(PagedDragDropGrid layout, int page);
}
