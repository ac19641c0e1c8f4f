package com.aspsine.irecyclerview.bean;

import java.io.Serializable;

/**
 * Stand-in for IRecyclerView's PageBean: whether the next page replaces the list (a refresh,
 * the first load included) or is appended.
 */
public class PageBean implements Serializable {

    private boolean refresh = true;

    public boolean isRefresh() {
        return refresh;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }
}
