package com.jaydenxiao.common.baseadapter;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * Stand-in for the project's baseadapter.SimpleAdapter: a BaseAdapter with plain holders.
 */
public abstract class SimpleAdapter<T> extends BaseAdapter<T, BaseViewHolder> {

    public SimpleAdapter(Context context, int layoutResId) {
        super(context, layoutResId, null);
    }

    public SimpleAdapter(Context context, int layoutResId, List<T> datas) {
        super(context, layoutResId, datas);
    }

    @Override
    protected BaseViewHolder createHolder(View itemView) {
        return new BaseViewHolder(itemView);
    }
}
