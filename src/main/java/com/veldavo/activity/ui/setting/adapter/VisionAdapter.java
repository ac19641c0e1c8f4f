/*
 * Binds news summaries into a recycler list where every row uses one image layout, filling title,
 * time, views, column name and a thumbnail stretched to the screen width. Tapping a row hands the
 * whole summary to a listener set through setOnclickListen. A private helper picks a picture or
 * text detail screen by model id and starts it with the summary attached.
 */
package com.veldavo.activity.ui.setting.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;
import com.veldavo.activity.R;
import com.veldavo.activity.entity.NewsSummary;
import com.veldavo.activity.ui.news.NewsDetailActivity;
import com.veldavo.activity.ui.news.NewsImageDetailActivity;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class VisionAdapter extends MultiItemRecycleViewAdapter<NewsSummary> {

    /**
     * Holds the same list object that the constructor hands to the base adapter.
     */
    private List<NewsSummary> mList;
    public static final int TYPE_ITEM = 0;
    private boolean dataflag = false;
    private Banner mbanner;
    /**
     * Stays null until setOnclickListen is called, so taps on rows do nothing before then.
     */
    private OnclickListen mOnclickListen;
    Context mContext;
    ArrayList<String> mStringTitle, mStrings;

    public void setOnclickListen(OnclickListen onclickListen) {
        mOnclickListen = onclickListen;
    }

    public VisionAdapter(Context context, List<NewsSummary> datas) {
        // Both callbacks return constants, so the adapter has exactly one view type and one
        // layout.
        super(context, datas, new MultiItemTypeSupport<NewsSummary>() {
            @Override
            public int getLayoutId(int itemType) {
                return R.layout.item_vision_img;
            }

            @Override
            public int getItemViewType(int position, NewsSummary newsSummary) {
                return TYPE_ITEM;
            }
        });
        mContext = context;
        mList = datas;
    }

    @Override
    public void convert(ViewHolderHelper holder, NewsSummary newsSummary) {
        // Only the image layout is bound; any other layout id would leave the row unfilled.
        switch (holder.getLayoutId()) {
            case R.layout.item_vision_img:
                setItemValues(holder, newsSummary, getPosition(holder));
                break;
        }
    }

    private void setItemValues(ViewHolderHelper holder, final NewsSummary newsSummary, int position) {
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
        holder.setText(R.id.CommontextTitle, newsSummary.getTitle());
        holder.setText(R.id.CommonTitleTime, newsSummary.getInputtime());
        String thumbStr;
        // The category thumbnail wins when present; otherwise the plain thumb value is used
        // unchanged.
        if (TextUtils.isEmpty(newsSummary.getCategory_thumb())) {
            thumbStr = newsSummary.getThumb();
        } else {
            thumbStr = newsSummary.getCategory_thumb();
            // Any category thumbnail without "http" anywhere in it is treated as a site-relative
            // path and gets the fixed site prefix, e.g. "/a.jpg" becomes prefix + "/a.jpg".
            if (!thumbStr.contains("http")) {//相对地址补全为完整地址
                thumbStr = "http://www.news-site.example" + thumbStr;
            }
        }
        holder.setImageUrl(R.id.CommonImgUrl, thumbStr);
        holder.setText(R.id.CommonTitleViews, newsSummary.getViews());
        holder.setText(R.id.CommonTitleColumn, newsSummary.getTypename());

        ImageView imageView = holder.getImageid(R.id.CommonImgUrl);
        // Height is 0.564 of the screen width, truncated: a 1080 px wide screen gives (int) 609.12
        // = 609 px.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dm.widthPixels, (int) (dm.widthPixels * 0.564f));
        imageView.setLayoutParams(lp);
        holder.setOnClickListener(R.id.Commonitem, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnclickListen != null){
                    mOnclickListen.setSkipOnclick(newsSummary);
                }
            }
        });
    }

    /**
     * 根据文章类型跳转到对应的详情页.
     */
    private void goNewsDetails(NewsSummary newsSummary){
        Intent intent = null;
        // Model id "3" opens the picture detail screen; every other id opens the text detail
        // screen.
        if (newsSummary.getModelid().equals("3")) {//图片
            intent = new Intent(mContext, com.veldavo.activity.ui.news.NewsImageDetailActivity.class);
        } else {
            intent = new Intent(mContext, NewsDetailActivity.class);
        }
        // The summary travels inside a nested Bundle, so the receiver must read the "bundle" extra
        // first and then "NewsEntity".
        Bundle bundle = new Bundle();
        bundle.putSerializable("NewsEntity", newsSummary);
        intent.putExtra("bundle", bundle);
        intent.putExtra("isPush", false);
        intent.putExtra("isPush", false);
        mContext.startActivity(intent);
    }

    /**
     * Only setSkipOnclick is invoked by this adapter's row clicks.
     */
    public interface OnclickListen {
        void setOnclick(View v, int position);

        void setSkipOnclick(NewsSummary newsSummary);
    }

}
