/*
 * Shows a list of special-topic groups in a RecyclerView, where position 0 is a header row and
 * every later position is a card row. The header row sets a screen-width banner image and title
 * from the first entry, then puts every later entry into a three-column grid
 * (SpecialHeadItemAdapter). Clicks in that grid are passed to the optional
 * OnNavigationClickListener. Each card row shows one group's title and a nested vertical list of
 * its news (SpecialItemAdapter), plus a "more" link that opens SpecialColumnTActivity with that
 * group's news. All binding happens in onBindViewHolder, which runs the base bind and then
 * dispatches on the holder's layout id; convert stays empty.
 */
package com.veldavo.activity.ui.news.adapter.special;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.DividerItemDecoration;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;
import com.aspsine.irecyclerview.universaladapter.recyclerview.OnItemClickListener;
import com.veldavo.activity.R;
import com.veldavo.activity.entity.special.fresh.SpecialIndexNew;
import com.veldavo.activity.ui.news.special.fresh.SpecialColumnTActivity;
import com.jaydenxiao.common.baseadapter.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:特别关注里面的适配器
 */
public class NewsSpecialAdapter extends MultiItemRecycleViewAdapter<SpecialIndexNew.DataEntity> {

    /**
     * Row kind for position 0, the header with the banner and grid; every other position gets
     * TYPE_ITEM_MORE.
     */
    public static final int TYPE_IMAGE = 0;
    public static final int TYPE_ITEM_MORE = 3;

    /**
     * Stays null until setClickListener is called; while it is null, clicks in the header grid are
     * ignored.
     */
    private OnNavigationClickListener clickListener = null;
    private Context mContext;
    private ArrayList<SpecialIndexNew.DataEntity> datas;


    /**
     * The same datas list goes to the base adapter and is kept in the datas field, and the binders
     * below index that field directly by adapter position.
     */
    public NewsSpecialAdapter(Context context, final ArrayList<SpecialIndexNew.DataEntity> datas) {
        super(context, datas, new MultiItemTypeSupport<SpecialIndexNew.DataEntity>() {
            @Override
            public int getLayoutId(int itemType) {
                // Any type that matches neither case falls through to the card layout, so only
                // TYPE_IMAGE ever gets the header layout.
                switch (itemType) {
                    case TYPE_IMAGE:
                        return R.layout.item_special_head;
                    case TYPE_ITEM_MORE:
                        return R.layout.item_special_more;
                }
                return R.layout.item_special_more;
            }

            @Override
            public int getItemViewType(int position, SpecialIndexNew.DataEntity specialIndexData) {
                // The kind depends only on position, not on the entry: for positions 0, 1, 2 the
                // result is header, card, card.
                return position == 0 ? TYPE_IMAGE : TYPE_ITEM_MORE;
            }
        });
        // mContext must be an Activity whenever the list is non-empty, because setItemHeadValues
        // casts it to read the display metrics.
        this.mContext = context;
        this.datas = datas;
    }

    public void setClickListener(OnNavigationClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Left empty on purpose: binding is done in onBindViewHolder below, which has the adapter
     * position needed to build the header grid from the other entries.
     */
    @Override
    public void convert(ViewHolderHelper holder, SpecialIndexNew.DataEntity specialIndexData) {

    }

    @Override
    public void onBindViewHolder(ViewHolderHelper holder, int position) {
        // The base bind runs first, and the layout-specific values below are applied on top of it.
        super.onBindViewHolder(holder, position);
        // Dispatch uses the holder's inflated layout id, so each binder only touches views that
        // exist in its own layout.
        switch (holder.getLayoutId()) {
            case R.layout.item_special_head:
                // 第一个轮播的轮播图
                setItemHeadValues(holder, datas.get(position), position);
                break;
            case R.layout.item_special_more:
                // 卡片
                setItemMoreValues(holder, datas.get(position), position);
                break;
            default:
                break;
        }
    }

    private void setItemMoreValues(ViewHolderHelper holder, final SpecialIndexNew.DataEntity specialIndex, int position) {

        // The card title is the group name, while the header row uses the entry's description
        // instead.
        holder.setText(R.id.ddgz_item_title, specialIndex.getSPECIALGROUPNAME()); // 标题
        RecyclerView mRecyclerView = holder.getView(R.id.recyclerview);// RecyclerView列表
        holder.getTextid(R.id.ddgz_item_more);  // 右上角更多textview
        // A new nested adapter is built on every bind from this entry's group news, so a recycled
        // holder never shows the previous group's items.
        SpecialItemAdapter imageAdapter = new SpecialItemAdapter(mContext, specialIndex.getGroupNews());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(imageAdapter);
        // The divider decoration is added once per view, so a recycled holder keeps a single one.
        if (mRecyclerView.getTag(R.id.recyclerview) == null) {
            mRecyclerView.addItemDecoration(new DividerItemDecoration(mContext, 1));
            mRecyclerView.setTag(R.id.recyclerview, Boolean.TRUE);
        }
        //item的点击事件
        imageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                if (clickListener != null) {
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
        // The layout manager, adapter and animator are reset on every bind, but the divider is
        // guarded by the tag check above because decorations would otherwise pile up.
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        // The "more" link passes this group's whole news list under "group_news" for the column
        // screen to display.
        holder.setOnClickListener(R.id.ddgz_item_more, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("group_news", specialIndex.getGroupNews());
                intent.setClass(mContext, SpecialColumnTActivity.class);
                mContext.startActivity(intent);
            }
        }); // 更多下面的跳转列表，传过去数据

    }

    /**
     * 设置第一个轮播的数据
     *
     * @param holder   视图holder
     * @param position 位置
     */
    private void setItemHeadValues(ViewHolderHelper holder, SpecialIndexNew.DataEntity specialIndex, int position) {
        // 适配屏幕宽度高度
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The banner is resized on every bind so its size follows the current screen width.
        ImageView imageView = holder.getImageid(R.id.ddgz_item_img);
        // The height is 0.564 of the width, so on a screen 1080 px wide the banner is 1080 × 609
        // (1080 × 0.564 = 609.12, truncated by the int cast).
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dm.widthPixels, (int) (dm.widthPixels * 0.564f));
        imageView.setLayoutParams(lp);

        // datas.get(position) is the same entry that onBindViewHolder passed in as specialIndex.
        holder.setImageUrl(R.id.ddgz_item_img, datas.get(position).getHead_pic());  // 轮播图的背景
        holder.setText(R.id.ddgz_item_title, datas.get(position).getDescription()); // 标题
        RecyclerView mRecyclerView = holder.getView(R.id.recyclerview);// RecyclerView列表
        // SimpleAdapter里面后面的数据
        List<SpecialIndexNew.DataEntity> indexTyDatas = new ArrayList<SpecialIndexNew.DataEntity>();
        // 指定从个数开始添加
        for (int i = 1; i < datas.size(); i++) indexTyDatas.add(datas.get(i));

        // The grid holds entries 1 to n-1, so with 4 entries it shows 3 cells, and grid index 0 is
        // datas index 1. With a single entry the grid is empty.
        SpecialHeadItemAdapter imageAdapter = new SpecialHeadItemAdapter(mContext, indexTyDatas);
        // Three columns, so the entries after the header wrap into rows of three.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext,3));
        mRecyclerView.setAdapter(imageAdapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        imageAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //  下面更多点击事件的跳转逻辑
                if (clickListener != null) {
                    // The position given here is the index inside the grid, one less than the
                    // index of the same entry in datas.
                    clickListener.onitemClick(view, position);
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // The row's own index is used as its view type, so RecyclerView only reuses a holder for
        // the same position. The header and card kinds are still told apart by layout id in
        // onBindViewHolder.
        return position;
    }

    private void goActivity(SpecialIndexNew.DataEntity.GroupNewsEntity newsSummary, Class<?> cls) {
        Intent intent = new Intent(mContext, cls);
        Bundle bundle = new Bundle();
        bundle.putSerializable("NewsEntity", newsSummary);
        intent.putExtra("bundle", bundle);
        intent.putExtra("isPush", false);
        intent.putExtra("isPush", false);
        mContext.startActivity(intent);
    }


    /**
     * recyclerView的监听器
     */
    public interface OnNavigationClickListener {
        void onAdapterClick(View view, int position);

        /**
         * Receives the clicked grid cell and its grid index. That index excludes the first entry,
         * which is the header.
         */
        void onitemClick(View view, int position);
    }

}
