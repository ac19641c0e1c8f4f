/*
 * Binds each SpecialIndexTypeList entry to item_special_headlist, showing only its name.
 * NewsSpecialAdapter uses it as the header grid of section names.
 */
package com.veldavo.activity.ui.news.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;

import com.veldavo.activity.R;
import com.veldavo.activity.entity.special.SpecialIndexTypeList;
import com.jaydenxiao.common.baseadapter.BaseViewHolder;
import com.jaydenxiao.common.baseadapter.SimpleAdapter;

import java.util.List;

public class SpecialHeadItemAdapter extends SimpleAdapter<SpecialIndexTypeList> {
    private Context mContext;

    /**
     * Layout-only constructor; no data is given, and mContext and mDatas stay unset.
     */
    public SpecialHeadItemAdapter(Context context, @LayoutRes int layoutResId) {
        super(context, layoutResId);
    }

    private List<SpecialIndexTypeList> mDatas;

    /**
     * Uses the fixed item_special_headlist layout and keeps the context and list alongside the
     * base adapter's copy.
     */
    public SpecialHeadItemAdapter(Context context, List<SpecialIndexTypeList> datas) {
        super(context, R.layout.item_special_headlist, datas);
        mContext = context;
        this.mDatas = datas;
    }

    @Override
    protected void convert(BaseViewHolder viewHoder, SpecialIndexTypeList item) {
        // Only the name is shown; other fields of the entry are not bound.
        viewHoder.getTextView(R.id.ddgz_item_title).setText(item.getName());
    }

    @Override
    public void onBindViewHolder(BaseViewHolder viewHoder, int position) {
        // Binding is left entirely to the base class, which calls convert.
        super.onBindViewHolder(viewHoder, position);



    }

}
