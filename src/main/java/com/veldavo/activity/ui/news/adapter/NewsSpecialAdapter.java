/*
 * Lays out a special-topic page. The first entry of datas becomes a header showing the head image,
 * the description and a three-column grid of the names of all remaining entries. Each later entry
 * becomes a section with its name, a vertical list of its content_list news and a more button.
 * Binding happens in onBindViewHolder, which picks the layout and reads datas by adapter position,
 * while convert is left empty. News taps open NewsDetailActivity, more opens
 * SpecialColumnActivity, and header grid taps go to the optional OnNavigationClickListener.
 */
package com.veldavo.activity.ui.news.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;
import com.veldavo.activity.R;
import com.veldavo.activity.entity.NewsSummary;
import com.veldavo.activity.entity.special.SpecialIndexTypeList;
import com.veldavo.activity.ui.news.NewsDetailActivity;
import com.veldavo.activity.ui.news.special.SpecialColumnActivity;
import com.veldavo.activity.utils.Lg;
import com.jaydenxiao.common.baseadapter.BaseAdapter;

import java.util.ArrayList;

public class NewsSpecialAdapter extends MultiItemRecycleViewAdapter<SpecialIndexTypeList> {
    public static final int TYPE_IMAGE= 0;//头

    public static final int TYPE_ITEM_MORE= 3;//更多
    private ArrayList<SpecialIndexTypeList> datas;
    private Context mContext;


    public NewsSpecialAdapter(Context context, ArrayList<SpecialIndexTypeList> datas) {
        super(context, datas, new MultiItemTypeSupport<SpecialIndexTypeList>() {
            @Override
            public int getLayoutId(int itemType) {
                return itemType ==TYPE_IMAGE ?
                        R.layout.item_special_head : R.layout.item_special_more;
            }

            @Override
            public int getItemViewType(int position, SpecialIndexTypeList specialIndexData) {
                // Position 0 is the header; every other position is a section.
                return position == 0 ? TYPE_IMAGE :  TYPE_ITEM_MORE;
            }
        });
        this.mContext = context;
        this.datas = datas;

    }

    @Override
    public void convert(ViewHolderHelper holder, SpecialIndexTypeList specialIndexData) {
    }

    @Override
    public void onBindViewHolder(ViewHolderHelper holder, int position) {
        // Rows are filled after the base binding, which only reaches the empty convert.
        super.onBindViewHolder(holder, position);
        switch (holder.getLayoutId()) {

            case R.layout.item_special_head:
                // There is no header offset, so adapter position equals the index into datas.
                setItemHeadValues(holder,  datas.get(position),position);
                break;
            case R.layout.item_special_more:
                setItemMoreValues(holder,  datas.get(position),position);
                break;

        }
    }

    /**
     * A new inner adapter and layout manager are built on every bind of a section.
     */
    private void setItemMoreValues(ViewHolderHelper holder, final SpecialIndexTypeList specialIndex, final int position) {
        holder.setText(R.id.ddgz_item_title, specialIndex.getName());
        RecyclerView mRecyclerView = (RecyclerView) holder.getView(R.id.recyclerview);
        final SpecialItemAdapter imageAdapter = new SpecialItemAdapter(mContext, specialIndex.getContent_list());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(imageAdapter);
        imageAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // This position shadows the outer one and is the index within this section's
                // content_list.
                goActivity( specialIndex.getContent_list().get(position),NewsDetailActivity.class);
            }
        });
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        holder.setOnClickListener(R.id.ddgz_item_more, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Lg.e(NewsSpecialAdapter.class, "更多~~");
                Intent intent = new Intent();
                // SpecialColumnActivity receives the entry's specialid and its typeid as
                // "specialcolumnid".
                intent.putExtra("specialid", specialIndex.getSpecialid());
                intent.putExtra("specialcolumnid", specialIndex.getTypeid());
                intent.setClass(mContext, SpecialColumnActivity.class);
                mContext.startActivity(intent);
            }
        });
    }

    private void setItemHeadValues(ViewHolderHelper holder, final SpecialIndexTypeList specialIndex, int position) {
        // Reads datas.get(position) rather than specialIndex; onBindViewHolder passes that same
        // element.
        holder.setImageUrl(R.id.ddgz_item_img, datas.get(position).getHead_pic());
        holder.setText(R.id.ddgz_item_title, datas.get(position).getDescription());
        RecyclerView mRecyclerView = (RecyclerView) holder.getView(R.id.recyclerview);
        // The grid holds copies of entries 1..n-1, so grid cell i is adapter row i+1. Example:
        // with 4 entries the grid has 3 cells, and tapping cell 0 reports position 0, which is
        // section row 1.
        ArrayList<SpecialIndexTypeList> indexTyDatas=new ArrayList<>();
        for (int i=1;i<datas.size();i++){
            indexTyDatas.add(datas.get(i));
        }
        final SpecialHeadItemAdapter imageAdapter = new SpecialHeadItemAdapter(mContext, indexTyDatas);
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        mRecyclerView.setAdapter(imageAdapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        imageAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The listener is optional; with none set, grid taps are ignored.
                if (clickListener !=null){
                    clickListener.onitemClick(view,position);
                }

            }
        });
    }
    private OnNavigationClickListener clickListener = null;
    /**
     * Returning the position gives each row its own view type. Position 0 equals TYPE_IMAGE and
     * maps to the header layout through getLayoutId, any other position maps to the more layout,
     * and holders are never shared between rows.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * 头部条目点击事件
     */
    public interface OnNavigationClickListener {
        void onitemClick(View view, int position);
    }

    /**
     * 设置头部条目点击事件
     */
    public void setClickListener(OnNavigationClickListener clickListener) {
        this.clickListener = clickListener;
    }
    /**
     * Same nested "bundle"/"NewsEntity" extras as the other adapters, with the target screen
     * chosen by the caller.
     */
    private void goActivity(NewsSummary newsSummary,Class<?> cla) {
        Intent intent = new Intent(mContext, cla);
        Bundle bundle = new Bundle();
        bundle.putSerializable("NewsEntity", newsSummary);
        intent.putExtra("bundle", bundle);
        intent.putExtra("isPush", false);
        intent.putExtra("isPush", false);

        mContext.startActivity(intent);
    }
}
