/*
 * Fills each cell of the header grid with one group entry, showing only the group name in
 * item_special_headlist. NewsSpecialAdapter builds it from every entry after the first.
 */
package com.veldavo.activity.ui.news.adapter.special;

import android.content.Context;

import com.veldavo.activity.R;
import com.veldavo.activity.entity.special.fresh.SpecialIndexNew;
import com.jaydenxiao.common.baseadapter.BaseViewHolder;
import com.jaydenxiao.common.baseadapter.SimpleAdapter;

import java.util.List;

/**
 * Description:专题里面轮播图下面的列表adapter
 */
public class SpecialHeadItemAdapter extends SimpleAdapter<SpecialIndexNew.DataEntity> {
    private Context mContext;
    private List<SpecialIndexNew.DataEntity> mDatas;

    /**
     * This constructor supplies no data and leaves mContext and mDatas null.
     */
    public SpecialHeadItemAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    /**
     * Uses the fixed cell layout item_special_headlist and keeps the context and list as given.
     */
    public SpecialHeadItemAdapter(Context context, List<SpecialIndexNew.DataEntity> datas) {
        super(context, R.layout.item_special_headlist, datas);
        this.mContext = context;
        this.mDatas = datas;
    }

    @Override
    protected void convert(BaseViewHolder viewHoder, SpecialIndexNew.DataEntity item) {
        // Only the group name is shown; no image or click handling is set for a cell here.
        viewHoder.getTextView(R.id.ddgz_item_title).setText(item.getSPECIALGROUPNAME());
    }

    @Override
    public void onBindViewHolder(BaseViewHolder viewHoder, int position) {
        // Only delegates to the base bind, which calls convert for the item at this position.
        super.onBindViewHolder(viewHoder, position);
    }
}
