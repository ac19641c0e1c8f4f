/*
 * Binds a list of NewsSummary items into a RecyclerView with three row layouts: a full-width image
 * carousel, a text row with one thumbnail, and a row showing up to three images. The type callback
 * passed to the superclass picks a layout per position. convert then dispatches on that layout to
 * a setter that fills the views, colors the title by read state and wires clicks. Every tap is
 * forwarded to the one OnclickListen registered through setOnclickListen; with none set, taps do
 * nothing. The list passed in is also kept as mList, which the carousel bind and setReadState
 * read.
 */
package com.veldavo.activity.ui.news.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.veldavo.activity.R;
import com.veldavo.activity.entity.NewsSummary;
import com.veldavo.activity.ui.fragment.news.presenter.NewsListPresenter;
import com.veldavo.activity.utils.Lg;
import com.veldavo.activity.utils.PreUtils;
import com.jaydenxiao.common.commonutils.DensityUtils;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class NewListAdapter extends MultiItemRecycleViewAdapter<NewsSummary> {

    /**
     * View-type codes returned by the type callback; the constructor's getLayoutId maps 1 to the
     * carousel layout, 2 to the multi-image layout and any other value to the plain row layout.
     */
    public static final int TYPE_ITEM = 0;
    public static final int TYPE_PHOTO_ITEM = 1;
    public static final int TYPE_MUTI_PHOTO_ITEM = 2;

    /**
     * Single receiver of row and carousel taps; it is null until setOnclickListen is called, and
     * every click handler checks it before calling.
     */
    private OnclickListen mOnclickListen;

    @Override
    public void convert(final ViewHolderHelper holder,final NewsSummary newsSummary) {
        // Dispatches on the layout the holder was inflated with rather than on the type code, so
        // each case must match a layout id that getLayoutId can return.
        switch (holder.getLayoutId()){
            case R.layout.item_news_list:
                setItemValues(holder, newsSummary, getPosition(holder));
                break;
            case R.layout.item_news_list_banner:
                // Kept in a field because initBanner configures the banner without receiving the
                // holder.
                mbanner = holder.getBanner(R.id.banner);
                DisplayMetrics dm = new DisplayMetrics();
                ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
                // Sizes the carousel to the screen width with a height of 0.564 times that width;
                // on a 1080-pixel-wide screen that is (int) 609.12 = 609 pixels.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dm.widthPixels, (int) (dm.widthPixels * 0.564f));
                mbanner.setLayoutParams(lp);
                // Entries come from the first list item's news array, not from the item being
                // bound; the type callback only makes position 0 a carousel when that array is
                // non-null.
                initBanner(mList.get(0).getNewsArrays());
                break;
            case R.layout.item_news_photo:
                setItemMutiImageValues(holder, newsSummary, getPosition(holder));
                break;
        }
    }


    /**
     * 多图
     */
    private void setItemMutiImageValues(ViewHolderHelper holder, final NewsSummary newsSummary, final int position) {

        // The title color is set on every bind from the stored read state, so a recycled row is
        // reset to match its new item.
        if (newsSummary.getReadState()) {
            holder.setTextColorRead(R.id.news_summary_title_tv,mContext);
        } else {
            holder.setTextColorUnRead(R.id.news_summary_title_tv,mContext);
        }
        ImageView ddgzImg1 = holder.getImageid(R.id.news_summary_photo_iv_left);
        ImageView ddgzImg2 = holder.getImageid(R.id.news_summary_photo_iv_middle);
        ImageView ddgzImg3 = holder.getImageid(R.id.news_summary_photo_iv_right);
        LinearLayout linlayGroup = holder.getView(R.id.news_summary_photo_iv_group);

        holder.setText(R.id.news_summary_title_tv,newsSummary.getTitle());
        holder.setText(R.id.news_summary_ptime_tv ,newsSummary.getInputtime());
        // Thumb holds comma-separated image URLs and must be non-null. For example, "a,b" splits
        // into two entries and takes the 150 dp branch showing the left and middle images. An
        // empty string still splits into one empty entry and takes the single-image branch.
        String[] thumbArray = newsSummary.getThumb().trim().split(",");
        int llenth = thumbArray.length;
        if (llenth == 1) {
            getLinayHeight(linlayGroup,200);
            ddgzImg1.setVisibility(View.VISIBLE);
            ddgzImg2.setVisibility(View.GONE);
            ddgzImg3.setVisibility(View.GONE);
            holder.setImageUrl(R.id.news_summary_photo_iv_left,thumbArray[0]);
        } else if (llenth == 2) {
            getLinayHeight(linlayGroup,150);
            ddgzImg1.setVisibility(View.VISIBLE);
            ddgzImg2.setVisibility(View.VISIBLE);
            ddgzImg3.setVisibility(View.GONE);
            holder.setImageUrl(R.id.news_summary_photo_iv_left,thumbArray[0]);
            holder.setImageUrl(R.id.news_summary_photo_iv_middle,thumbArray[1]);
        } else {
            getLinayHeight(linlayGroup,120);
            ddgzImg1.setVisibility(View.VISIBLE);
            ddgzImg2.setVisibility(View.VISIBLE);
            ddgzImg3.setVisibility(View.VISIBLE);
            holder.setImageUrl(R.id.news_summary_photo_iv_left,thumbArray[0]);
            holder.setImageUrl(R.id.news_summary_photo_iv_middle,thumbArray[1]);
            holder.setImageUrl(R.id.news_summary_photo_iv_right,thumbArray[2]);
        }
        LinearLayout ll_root = holder.getLinearLayId(R.id.ddgz_item_relativeLayout);
        // Tapping this row reports only the item through setSkipOnclick; unlike the plain row, it
        // makes no setOnclick call.
        ll_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnclickListen!=null){
                    mOnclickListen.setSkipOnclick(newsSummary);
                }
            }
        });
    }

    /**
     * 设置图片组高度（dp）
     */
    private void getLinayHeight(LinearLayout linlayGroup,int measure) {
        // Casting to LinearLayout.LayoutParams requires the group's parent to be a LinearLayout;
        // the dp value is converted to pixels for the current screen density.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) linlayGroup.getLayoutParams();
        params.height = DensityUtils.dp2px(mContext, measure);
        linlayGroup.setLayoutParams(params);
    }

    private boolean dataflag = false;

    private void setItemValues(ViewHolderHelper holder,final NewsSummary newsSummary,final int position) {


        if (newsSummary.getReadState()) {
            holder.setTextColorRead(R.id.ddgz_item_title,mContext);
        } else {
            holder.setTextColorUnRead(R.id.ddgz_item_title,mContext);
        }
        holder.setText(R.id.ddgz_item_title,newsSummary.getTitle());
        TextView titleTv = holder.getView(R.id.ddgz_item_title);
        settingFont(titleTv);
        holder.setText(R.id.ddgz_item_time,newsSummary.getInputtime());
        ImageView ddgzImg = holder.getImageid(R.id.ddgz_item_img);
        RelativeLayout view = holder.getView(R.id.ll_text);
        // Style "2" hides the thumbnail; any other style, or null, shows it, which also restores
        // visibility on a recycled row.
        if (newsSummary.getStyle() != null && newsSummary.getStyle().equals("2")){
            ddgzImg.setVisibility(View.GONE);
        }else{
            ddgzImg.setVisibility(View.VISIBLE);
        }
        String thumb;
        // Prefers the category thumbnail and falls back to the item thumbnail when the category
        // thumbnail is null or empty.
        if (TextUtils.isEmpty(newsSummary.getCategory_thumb())) {
            thumb = newsSummary.getThumb();
        } else {
            thumb = newsSummary.getCategory_thumb();
        }
        holder.setImageUrl(R.id.ddgz_item_img,thumb);
        // The position is captured at bind time and passed to setOnclick before setSkipOnclick
        // receives the item.
        holder.setOnClickListener(R.id.rl_root, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnclickListen!=null){
                    mOnclickListen.setOnclick(v, position);
                    mOnclickListen.setSkipOnclick(newsSummary);
                }
            }
        });
    }

    /**
     * Parallel lists rebuilt by initBanner: index i holds the title and the image URL of carousel
     * entry i.
     */
    ArrayList<String> mStringTitle;
    ArrayList<String> mStrings;
    private Banner mbanner;
    Context mContext;
    /**
     * 初始化banner
     */
    private void initBanner(final ArrayList<NewsSummary> result) {
        // The lists are replaced rather than cleared, so each carousel bind starts from only the
        // current entries.
        mStrings = new ArrayList<>();
        mStringTitle = new ArrayList<>();
        for (int i = 0; i < result.size(); i++) {
            mStringTitle.add(result.get(i).getTitle());
            // Carousel images here use only the category thumbnail, with no fallback to the item
            // thumbnail.
            mStrings.add(result.get(i).getCategory_thumb());
        }
        mbanner.setBannerStyle(3);
        mbanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                if (mOnclickListen!=null){
                    Lg.e(NewsListPresenter.class,"点击~~");
                    // The carousel position indexes the same list that the titles and images were
                    // built from.
                    mOnclickListen.setSkipOnclick(result.get(position));
                }
            }
        });
        mbanner.setBannerTitles(mStringTitle);
        mbanner.setImages(mStrings).setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // Each slide loads through Glide with full disk caching and a center crop, showing
                // a loading placeholder first and an error image on failure.
                Glide.with(context).load(path).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().placeholder(R.drawable.ic_image_loading).error(R.drawable.ic_empty_picture).crossFade().into(imageView);
            }
        }).start();
    }

    /**
     * The same list handed to the superclass; the carousel bind and setReadState read it.
     */
    private List<NewsSummary> mList;

    public NewListAdapter(Context context,final List<NewsSummary> datas) {
        super(context, datas, new MultiItemTypeSupport<NewsSummary>() {
            @Override
            public int getLayoutId(int itemType) {
                return itemType == TYPE_PHOTO_ITEM ? R.layout.item_news_list_banner :
                        itemType == TYPE_MUTI_PHOTO_ITEM ? R.layout.item_news_photo : R.layout.item_news_list;
            }

            @Override
            public int getItemViewType(int postion, NewsSummary newsSummary) {
                // When the first item carries a news array, position 0 becomes the carousel and
                // later positions choose by style; otherwise every position chooses by style.
                // Style "1" gives the multi-image row, and any other style or null gives the plain
                // row. For example, with a news array present, an item at position 3 with style
                // "1" gets type 2.
                return datas.get(0).getNewsArrays() != null?postion == 0 ? TYPE_PHOTO_ITEM :newsSummary.getStyle() != null && newsSummary.getStyle().equals("1") ? TYPE_MUTI_PHOTO_ITEM : TYPE_ITEM:
                        newsSummary.getStyle() != null && newsSummary.getStyle().equals("1") ?TYPE_MUTI_PHOTO_ITEM : TYPE_ITEM ;
            }
        });
        mContext = context;
        mList = datas;
    }

    public interface OnclickListen {
        void setOnclick(View v, int position);

        void setSkipOnclick(NewsSummary newsSummary);
    }

    public void setOnclickListen(OnclickListen onclickListen) {
        this.mOnclickListen = onclickListen;

    }

    /**
     * Changes only the model; the row's title color updates when convert next binds that position.
     */
    public void setReadState(int position,boolean readState){
        mList.get(position).setReadState(readState);
    }

    /**
     * Reads a stored size setting and applies it in sp: 1000 gives 16, 1001 gives 14, 1002 gives
     * 12, 1003 gives 20, 1004 gives 18 and 1005 gives 10. Any other value leaves the current text
     * size unchanged.
     */
    private void settingFont(TextView tv) {
        int fontIndex = PreUtils.getInt(mContext, "1000");
        switch (fontIndex) {
            case 1000:
                tv.setTextSize(16);
                break;
            case 1001:
                tv.setTextSize(14);
                break;
            case 1002:
                tv.setTextSize(12);
                break;
            case 1003:
                tv.setTextSize(20);
                break;
            case 1004:
                tv.setTextSize(18);
                break;
            case 1005:
                tv.setTextSize(10);
                break;
            default:
                break;
        }
    }
    
}
