package com.aspsine.irecyclerview;

import android.view.View;

/**
 * Stand-in for IRecyclerView's OnLoadMoreListener; the view passed is the load-more footer.
 */
public interface OnLoadMoreListener {
    void onLoadMore(View loadMoreView);
}
