package com.aspsine.irecyclerview.universaladapter.recyclerview;

/**
 * Stand-in for the universal adapter's MultiItemTypeSupport: the row type of an item and the
 * layout of a type.
 */
public interface MultiItemTypeSupport<T> {

    int getLayoutId(int itemType);

    int getItemViewType(int position, T t);
}
