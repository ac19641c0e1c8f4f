/*
 * Lists group news items after "more" is tapped, with every item bound to the single layout
 * template_special_item. Each row shows the title and loads the THUMB URI into a SimpleDraweeView.
 * A tap builds a NewsSummary from the item's fields and opens NewsDetailActivity, using the same
 * extras as the text rows in SpecialItemAdapter.
 */
package com.veldavo.activity.ui.news.adapter.special;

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
import com.veldavo.activity.entity.special.fresh.SpecialIndexNew;
import com.veldavo.activity.ui.news.NewsDetailActivity;
import com.veldavo.activity.utils.Lg;

import java.util.List;

/**
 * 特别关注点击更多后的activity传过来的adapter
 */

public class SpecialItemMoreAdapter extends MultiItemRecycleViewAdapter<SpecialIndexNew.DataEntity.GroupNewsEntity> {

    /**
     * The only view type: every item reports it, and it maps to template_special_item.
     */
    public static final int TYPE_ITEM = 0;
    Context mContext;

    private List<SpecialIndexNew.DataEntity.GroupNewsEntity> mList;
    private OnclickListen mOnclickListen;

    public void setOnclickListen(OnclickListen onclickListen) {
        mOnclickListen = onclickListen;
    }

    public SpecialItemMoreAdapter(Context context, final List<SpecialIndexNew.DataEntity.GroupNewsEntity> datas) {
        super(context, datas, new MultiItemTypeSupport<SpecialIndexNew.DataEntity.GroupNewsEntity>() {
            @Override
            public int getLayoutId(int itemType) {
                // Returns the same layout whatever the type, so every row has the same views.
                return R.layout.template_special_item;
            }

            @Override
            public int getItemViewType(int position, SpecialIndexNew.DataEntity.GroupNewsEntity msg) {
                return TYPE_ITEM;
            }
        });
        // The context is kept so a row click can start NewsDetailActivity.
        this.mContext = context;
        mList = datas;


    }



    @Override
    public void convert(ViewHolderHelper holder, SpecialIndexNew.DataEntity.GroupNewsEntity newsSummary) {
        // Only template_special_item can be inflated here, so the default branch is never taken.
        switch (holder.getLayoutId()) {

            case R.layout.template_special_item:
                setItemValues(holder, newsSummary, getPosition(holder));
                break;
            default:
                break;

        }


    }

    private void setItemValues(ViewHolderHelper holder, final SpecialIndexNew.DataEntity.GroupNewsEntity newsSummary, int position) {

        // Shows DOCTITLE as the row title.
        holder.setText(R.id.ddgz_item_title, newsSummary.getDOCTITLE());

        SimpleDraweeView draweeView = (SimpleDraweeView) holder.getView(R.id.drawee_view);
        // The whole THUMB string is parsed as one URI, unlike SpecialItemAdapter, which splits it
        // on commas.
        draweeView.setImageURI(Uri.parse(newsSummary.getTHUMB()));

        RelativeLayout relativeLayout = (RelativeLayout) holder.getView(R.id.ll_all);
        // Each bind replaces the row's click listener, so a recycled row opens the item it
        // currently shows.
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Lg.e(SpecialItemMoreAdapter.class, "更多进来以后点击条目adapter里面~~");
                // Copies METADATAID, DOCTITLE, STYLE, NGROUPID, URL and THUMB into the detail
                // model, with pageurl left empty.
                NewsSummary mNews = new NewsSummary();

                String title = newsSummary.getDOCTITLE();
                String typeid = newsSummary.getNGROUPID();
                String id = newsSummary.getMETADATAID();
                String style = newsSummary.getSTYLE();
                String url = newsSummary.getURL();
                String thumb = "";
                thumb = newsSummary.getTHUMB();
                String pageurl = "";

                mNews.setId(id);
                mNews.setTitle(title);
                mNews.setPageurl(pageurl);
                mNews.setThumb(thumb);
                mNews.setStyle(style);
                mNews.setTypeid(typeid);
                mNews.setUrl(url);
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // Uses the same keys as SpecialItemAdapter ("bundle" holding "NewsEntity", and
                // isPush set to false), so the detail screen reads both the same way.
                bundle.putSerializable("NewsEntity", mNews);
                intent.putExtra("bundle", bundle);
                intent.putExtra("isPush", false);
                intent.setClass(mContext, NewsDetailActivity.class);
                mContext.startActivity(intent);

            }
        });

    }

    public interface OnclickListen {
        void setOnclick(View view, int pos);
    }
}
