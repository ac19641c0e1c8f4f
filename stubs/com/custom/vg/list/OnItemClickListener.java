package com.custom.vg.list;

import android.view.View;
import android.widget.AdapterView;

/**
 * Stand-in for the "custom.vg.list" jar's cell click listener; parent is always null here.
 */
public interface OnItemClickListener {

    void onItemClick(AdapterView<?> parent, View view, int position, long id);
}
