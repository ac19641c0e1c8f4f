/*
 * Lists one group's news items inside a card row. Each item picks its layout from its STYLE field:
 * "1" gives a photo row of up to three images, and any other value gives a text row with an
 * optional thumbnail. convert dispatches on the inflated layout id to setItemValues or
 * setItemImageValues. A tap on a text row copies the item's fields into a NewsSummary and opens
 * NewsDetailActivity with it; a tap on a photo row only writes a log line.
 */
package com.veldavo.activity.ui.news.adapter.special;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;
import com.veldavo.activity.R;
import com.veldavo.activity.entity.NewsSummary;
import com.veldavo.activity.entity.special.fresh.SpecialIndexNew;
import com.veldavo.activity.ui.news.NewsDetailActivity;
import com.veldavo.activity.utils.Lg;

import java.util.ArrayList;

/**
 * 列表item的Adapter
 */
public class SpecialItemAdapter extends MultiItemRecycleViewAdapter<SpecialIndexNew.DataEntity.GroupNewsEntity> {

    /**
     * The text row with an optional thumbnail, used for every STYLE other than "1".
     */
    public static final int TYPE_TEXT_IMAGE = 0;
    /**
     * The photo row with up to three images, used when STYLE is "1".
     */
    public static final int TYPE_MULTI_IMAGE = 1;
    private Context mContext;

    public SpecialItemAdapter(Context context, final ArrayList<SpecialIndexNew.DataEntity.GroupNewsEntity> datas) {
        super(context, datas, new MultiItemTypeSupport<SpecialIndexNew.DataEntity.GroupNewsEntity>() {
            @Override
            public int getLayoutId(int itemType) {
                // Any type other than TYPE_TEXT_IMAGE gets the photo layout.
                switch (itemType){
                    case TYPE_TEXT_IMAGE:
                        return R.layout.special_contentlist;
                    default:
                        return R.layout.item_news_photo;
                }
            }

            @Override
            public int getItemViewType(int position, SpecialIndexNew.DataEntity.GroupNewsEntity datas) {
                // STYLE must not be null, since equals is called on it. For example, "1" gives
                // TYPE_MULTI_IMAGE, while "2" or "0" give TYPE_TEXT_IMAGE.
                return datas.getSTYLE().equals("1")? TYPE_MULTI_IMAGE: TYPE_TEXT_IMAGE;
            }
        });
        this.mContext = context;
    }

    @Override
    public void convert(ViewHolderHelper holder, SpecialIndexNew.DataEntity.GroupNewsEntity groupNewsEntity) {
        // Chooses by inflated layout, so each setter reads only the view ids that exist in that
        // layout.
        switch (holder.getLayoutId()) {
            case R.layout.item_news_photo:
                setItemImageValues(holder, groupNewsEntity); //图片
                break;
            case R.layout.special_contentlist:
                setItemValues(holder, groupNewsEntity);// 正文
                break;
            default:
                break;
        }
    }

    private void setItemValues(ViewHolderHelper holder, final  SpecialIndexNew.DataEntity.GroupNewsEntity groupNewsEntity) {
        // The title is set on every bind, and the thumbnail's visibility is also set in both
        // branches below, so a recycled row never keeps another item's state.
        holder.setText(R.id.content_title, groupNewsEntity.getDOCTITLE());

        ImageView contentImage = holder.getImageid(R.id.content_img);

        // Style "2" hides the thumbnail; GONE frees its space for the title. Every other text
        // style shows the THUMB image.
        if (groupNewsEntity.getSTYLE().equals("2")) {
            contentImage.setVisibility(View.GONE);
        } else {
            contentImage.setVisibility(View.VISIBLE);
            groupNewsEntity.getTHUMB();
            holder.setImageUrl(R.id.content_img, groupNewsEntity.getTHUMB());

        }

        // The whole row is the click target, and each bind replaces the listener with one tied to
        // this item.
        RelativeLayout root = holder.getRelativeId(R.id.Special_contentlist);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Lg.e(SpecialItemAdapter.class, "~~点击到详情");
                // Fills the detail model from the item: METADATAID becomes the id and NGROUPID
                // becomes the typeid, while pageurl is always left empty.
                NewsSummary mNews = new NewsSummary();

                String title = groupNewsEntity.getDOCTITLE();
                String typeid = groupNewsEntity.getNGROUPID();
                String id = groupNewsEntity.getMETADATAID();
                String style = groupNewsEntity.getSTYLE();
                String url = groupNewsEntity.getURL();
                String thumb = "";
                thumb = groupNewsEntity.getTHUMB();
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
                // The summary goes in a Bundle under "NewsEntity", and that Bundle goes in the
                // intent under "bundle", together with isPush set to false.
                bundle.putSerializable("NewsEntity", mNews);
                intent.putExtra("bundle", bundle);
                intent.putExtra("isPush", false);
                intent.putExtra("isPush", false);
                // Opens the detail screen from this adapter's context.
                intent.setClass(mContext, NewsDetailActivity.class);
                mContext.startActivity(intent);

            }
        });
    }

    /**
     * 设置图片新闻布局显示值
     *
     * @param holder
     */
    private void setItemImageValues(ViewHolderHelper holder, SpecialIndexNew.DataEntity.GroupNewsEntity groupNewsEntity) {

        // THUMB is trimmed and split on commas, so "a.jpg,b.jpg" gives two entries. String.split
        // drops trailing empty parts, so "a.jpg,b.jpg," also gives two. THUMB must not be null.
        String[] thumbArray = groupNewsEntity.getTHUMB().trim().split(",");         // 以","隔开的3张图片
        int llenth = thumbArray.length;
        ImageView imageLeft = holder.getImageid(R.id.news_summary_photo_iv_left);   // 一张图
        ImageView imageMiddle = holder.getImageid(R.id.news_summary_photo_iv_middle);
        ImageView imageRight = holder.getImageid(R.id.news_summary_photo_iv_right);

        LinearLayout root = holder.getLinearLayId(R.id.ddgz_item_relativeLayout);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Lg.e(SpecialItemAdapter.class, "~~ 全图点击到详情");

            }
        });


        // Each branch sets the visibility of all three images, because a recycled row may still
        // show images from an earlier item. One entry shows only the left image and two entries
        // show left and middle.
        if (llenth == 1) {
            imageLeft.setVisibility(View.VISIBLE);
            imageMiddle.setVisibility(View.GONE);
            imageRight.setVisibility(View.GONE);
            holder.setImageUrl(R.id.news_summary_photo_iv_left, thumbArray[0]);
        } else if (llenth == 2) {
            imageLeft.setVisibility(View.VISIBLE);
            imageMiddle.setVisibility(View.VISIBLE);
            imageRight.setVisibility(View.GONE);
            holder.setImageUrl(R.id.news_summary_photo_iv_left, thumbArray[0]);
            holder.setImageUrl(R.id.news_summary_photo_iv_middle, thumbArray[1]);
        } else {
            // Three or more entries show all three images from the first three entries; any
            // entries after the third are not shown.
            imageLeft.setVisibility(View.VISIBLE);
            imageMiddle.setVisibility(View.VISIBLE);
            imageRight.setVisibility(View.VISIBLE);
            holder.setImageUrl(R.id.news_summary_photo_iv_left, thumbArray[0]);
            holder.setImageUrl(R.id.news_summary_photo_iv_middle, thumbArray[1]);
            holder.setImageUrl(R.id.news_summary_photo_iv_right, thumbArray[2]);
        }
    }

}
