/*
 * Shows a section's news as title-and-thumbnail rows in template_special_item. Tapping a row's
 * ll_all container starts NewsDetailActivity with the item nested under "bundle"/"NewsEntity",
 * then reports the bound position to the registered OnclickListen. setOnclickListen must be called
 * before rows are tapped, since the handler invokes the listener directly after navigation.
 */
package com.veldavo.activity.ui.news.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;
import com.facebook.drawee.view.SimpleDraweeView;
import com.veldavo.activity.R;
import com.veldavo.activity.entity.NewsSummary;
import com.veldavo.activity.ui.news.NewsDetailActivity;
import com.veldavo.activity.utils.Lg;

import java.util.List;

public class SpecialItemMoreAdapter extends MultiItemRecycleViewAdapter<NewsSummary> {
    public static final int TYPE_ITEM = 0;//普通Item
    Context mContext;
    private List<NewsSummary> mList;
    public void setOnclickListen(OnclickListen onclickListen) {
        mOnclickListen = onclickListen;
    }
    private OnclickListen mOnclickListen;
    public interface  OnclickListen{
        void setOnclick(View view, int position);
    }
    public SpecialItemMoreAdapter(Context context, final List<NewsSummary> datas) {
        super(context, datas, new MultiItemTypeSupport<NewsSummary>() {
            @Override
            public int getLayoutId(int itemType) {
                // Every item type maps to template_special_item.
                return R.layout.template_special_item;
            }

            @Override
            public int getItemViewType(int position, NewsSummary msg) {
                // Every item reports TYPE_ITEM, so convert only sees the one layout.
                return TYPE_ITEM;
            }
        });
        this.mContext = context;
        this.mList = datas;
    }

    @Override
    public void convert(ViewHolderHelper holder, final NewsSummary newsSummary) {
        switch (holder.getLayoutId()) {
            case R.layout.template_special_item:
                // position comes from the holder at bind time and is captured by the click
                // handler.
                setItemValues(holder, newsSummary,getPosition(holder));
                break;
        }
    }

    /**
     * 设置文字新闻
     */
    private void setItemValues(ViewHolderHelper holder, final NewsSummary newsSummary, final int position) {
        holder.setText(R.id.ddgz_item_title, newsSummary.getTitle());
        SimpleDraweeView draweeView= (SimpleDraweeView) holder.getView(R.id.drawee_view);
        draweeView.setImageURI(Uri.parse(newsSummary.getThumb()));
        // The click target is the ll_all container, which is cast to RelativeLayout, rather than
        // the whole row.
        RelativeLayout relativeLayout = (RelativeLayout) holder.getView(R.id.ll_all);
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goNewsDetails(newsSummary);
                // The listener is notified only after startActivity returns.
                mOnclickListen.setOnclick(v,position);
                Lg.e(SpecialItemMoreAdapter.class, "点击条目~~");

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
        Intent intent =new Intent(mContext, NewsDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("NewsEntity", newsSummary);
        intent.putExtra("bundle", bundle);
        intent.putExtra("isPush", false);
        intent.putExtra("isPush", false);

        mContext.startActivity(intent);
    }

}
