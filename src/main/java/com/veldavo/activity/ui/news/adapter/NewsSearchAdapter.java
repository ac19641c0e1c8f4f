/*
 * Shows search results in the collection row layout, with time, view count and logo hidden.
 * Tapping a row first reports its bound position to the registered OnclickListen, then opens
 * NewsDetailActivity with the item nested under "bundle"/"NewsEntity". A listener must be set
 * through setOnclickListen before rows are tapped, because the click handler calls it directly.
 */
package com.veldavo.activity.ui.news.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;
import com.veldavo.activity.R;
import com.veldavo.activity.entity.NewsSummary;
import com.veldavo.activity.ui.news.NewsDetailActivity;

import java.util.List;

public class NewsSearchAdapter extends MultiItemRecycleViewAdapter<NewsSummary> {
    public static final int TYPE_ITEM = 0;//普通Item
    public static final int TYPE_PHOTO_ITEM = 1;//图片Item
    Context mContext;
    private List<NewsSummary> mList;
    public void setOnclickListen(OnclickListen onclickListen) {
        mOnclickListen = onclickListen;
    }
    private OnclickListen mOnclickListen;
    public interface  OnclickListen{
        void setOnclick(View view, int position);
    }
    public NewsSearchAdapter(Context context, final List<NewsSummary> datas) {
        super(context, datas, new MultiItemTypeSupport<NewsSummary>() {
            @Override
            public int getLayoutId(int itemType) {
                // TYPE_PHOTO_ITEM would select the banner layout, but getItemViewType returns
                // TYPE_ITEM for every item, so every row uses item_news_collect_list.
                return itemType == TYPE_PHOTO_ITEM ?
                        R.layout.item_news_list_banner : R.layout.item_news_collect_list;
            }

            @Override
            public int getItemViewType(int position, NewsSummary msg) {
                return TYPE_ITEM;
            }
        });
        this.mContext = context;
        this.mList = datas;
    }

    @Override
    public void convert(ViewHolderHelper holder, final NewsSummary newsSummary) {
        // Only the collection row layout is bound.
        switch (holder.getLayoutId()) {
            case R.layout.item_news_collect_list:
                setItemValues(holder, newsSummary,getPosition(holder));
                break;
        }
    }

    /**
     * 设置文字新闻
     */
    private void setItemValues(ViewHolderHelper holder, final NewsSummary newsSummary, final int position) {
        holder.setText(R.id.ddgz_item_title, newsSummary.getTitle());
        holder.setImageUrl(R.id.ddgz_item_img, newsSummary.getThumb());
        holder.getView(R.id.ddgz_item_time).setVisibility(View.GONE);
        holder.getView(R.id.ddgz_item_views).setVisibility(View.GONE);
        holder.getView(R.id.ddgz_item_hit_logo).setVisibility(View.GONE);

        holder.setOnClickListener(R.id.rl_root, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the one captured at bind time. The listener is told before
                // navigation starts.
                mOnclickListen.setOnclick(v,position);
                goNewsDetails(newsSummary);

            }
        });
    }

    /**
     * 设置已读状态
     */
    public void setReadState(int position, boolean isReaded) {
        // position indexes mList directly; out-of-range values throw IndexOutOfBoundsException.
        mList.get(position).setReadState(isReaded);
    }

    private void goNewsDetails(NewsSummary newsSummary) {
        Intent intent = new Intent(mContext, NewsDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("NewsEntity", newsSummary);
        intent.putExtra("bundle", bundle);
        intent.putExtra("isPush", false);
        intent.putExtra("isPush", false);
        mContext.startActivity(intent);
    }

}
