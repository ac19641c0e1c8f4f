package com.aspsine.irecyclerview;

/**
 * Stand-in for IRecyclerView's OnRefreshListener (the project's copy of the AndroidFire module).
 */
public interface OnRefreshListener {
    void onRefresh();
}
