package com.custom.vg.list;

import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the "custom.vg.list" tag-list jar (not on any registry): the adapter that gives
 * CustomListView its cells. Only the members the app uses.
 */
public abstract class CustomAdapter {

    public abstract int getCount();

    public abstract Object getItem(int position);

    public abstract long getItemId(int position);

    public abstract View getView(int position, View convertView, ViewGroup parent);
}
