/*
 * Binds NewsSummary items into a RecyclerView with four row layouts: an image carousel at position
 * 0, a plain row with one thumbnail, a row with a view count, and a row showing up to three
 * images. The type callback picks a layout per position. convert dispatches on that layout to a
 * setter that fills the text, applies the stored font size and wires clicks. The carousel's
 * entries are not taken from the list; they are fetched over HTTP each time its row binds, and the
 * response callback fills the banner held in mbanner. Taps on any row or slide go to the one
 * OnclickListen registered through setOnclickListen.
 */
package com.veldavo.activity.ui.news.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.veldavo.activity.R;
import com.veldavo.activity.entity.NewsSummary;
import com.veldavo.activity.model.bean.http.HttpResult;
import com.veldavo.activity.ui.fragment.news.presenter.NewsListPresenter;
import com.veldavo.activity.utils.Lg;
import com.veldavo.activity.utils.PreUtils;
import com.veldavo.activity.utils.parse.NewsCallback;
import com.jaydenxiao.common.commonutils.DensityUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class NewListHomeAdapter extends MultiItemRecycleViewAdapter<NewsSummary> {

    /**
     * Type codes produced by the type callback; getLayoutId maps 1 to the carousel, 0 to the plain
     * row, 3 to the multi-image row, and any other value, including 2, to the view-count row.
     */
    public static final int TYPE_ITEM = 0;
    public static final int TYPE_PHOTO_ITEM = 1;
    public static final int TYPE_ITEM_SPECIAL = 2;
    public static final int TYPE_MUTI_PHOTO_ITEM = 3;

    private OnclickListen mOnclickListen;

    @Override
    public void convert(final ViewHolderHelper holder,final NewsSummary newsSummary) {
        // Dispatches on the inflated layout id, so each case must match a layout that getLayoutId
        // can return.
        switch (holder.getLayoutId()){
            case R.layout.item_news_list:
                setItemValues(holder, newsSummary, getPosition(holder));
                break;
            case R.layout.item_news_list_special:
                setItemValuesSpecial(holder, newsSummary, getPosition(holder));
                break;
            case R.layout.item_news_list_banner:
                mbanner = holder.getBanner(R.id.banner);
                DisplayMetrics dm = new DisplayMetrics();
                ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dm.widthPixels, (int) (dm.widthPixels * 0.564f));
                mbanner.setLayoutParams(lp);
                // The loader is set and the banner started before any entries are known;
                // initBanner later supplies the titles and images and starts the banner again.
                mbanner.setImageLoader(new ImageLoader() {
                    @Override
                    public void displayImage(Context context, Object path, ImageView imageView) {
                        Glide.with(context).load(path).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().placeholder(R.drawable.ic_image_loading).error(R.drawable.ic_empty_picture).crossFade().into(imageView);
                    }
                }).start();
                // A new request goes out on every bind of the carousel row; its callback fills the
                // banner held in mbanner.
                getNewsBannerDataRequest("news", newsSummary.getCatid(), 0, 2);
                break;
            case R.layout.item_news_photo:
                setItemMutiImageValues(holder, newsSummary, getPosition(holder));
                break;
        }
    }

    private void setItemValues(ViewHolderHelper holder,final NewsSummary newsSummary,final int position) {
        // The title color follows the stored read state on every bind, which resets recycled rows.
        if (newsSummary.getReadState()) {
            holder.setTextColorRead(R.id.ddgz_item_title,mContext);
        } else {
            holder.setTextColorUnRead(R.id.ddgz_item_title,mContext);
        }
        holder.setText(R.id.ddgz_item_title,newsSummary.getTitle());
        TextView titleTv = holder.getView(R.id.ddgz_item_title);
        settingFont(titleTv);
        holder.setText(R.id.ddgz_item_time,newsSummary.getInputtime());
        String thumb;
        // Uses the category thumbnail when it is present, otherwise the item thumbnail.
        if (TextUtils.isEmpty(newsSummary.getCategory_thumb())) {
            thumb = newsSummary.getThumb();
        } else {
            thumb = newsSummary.getCategory_thumb();
        }
        holder.setImageUrl(R.id.ddgz_item_img,thumb);
        // Reports the bound position to setOnclick, then the item to setSkipOnclick.
        holder.setOnClickListener(R.id.rl_root, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnclickListen!=null) {
                    mOnclickListen.setOnclick(v, position);
                    mOnclickListen.setSkipOnclick(newsSummary);
                }
            }
        });
    }

    private void setItemValuesSpecial(ViewHolderHelper holder,final NewsSummary newsSummary,final int position) {
        // Applies no read-state coloring, and the image always comes from the item thumbnail
        // rather than the category thumbnail.
        holder.setText(R.id.ddgz_item_title,newsSummary.getTitle());
        TextView titleTv = holder.getView(R.id.ddgz_item_title);
        settingFont(titleTv);
        holder.setImageUrl(R.id.ddgz_item_img,newsSummary.getThumb());
        holder.setText(R.id.ddgz_item_views,newsSummary.getViews());
        holder.setOnClickListener(R.id.rl_root, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnclickListen!=null) {
                    mOnclickListen.setOnclick(v, position);
                    mOnclickListen.setSkipOnclick(newsSummary);
                }
            }
        });
    }
    /**
     * 多图listview item的设置
     */
    private void setItemMutiImageValues(ViewHolderHelper holder,final NewsSummary newsSummary,final int position) {
        if (newsSummary.getReadState()) {
            holder.setTextColorRead(R.id.news_summary_title_tv,mContext);
        } else {
            holder.setTextColorUnRead(R.id.news_summary_title_tv,mContext);
        }
        TextView titleTv = holder.getView(R.id.news_summary_title_tv);
        settingFont(titleTv);
        ImageView ddgzImg1 = holder.getImageid(R.id.news_summary_photo_iv_left);
        ImageView ddgzImg2 = holder.getImageid(R.id.news_summary_photo_iv_middle);
        ImageView ddgzImg3 = holder.getImageid(R.id.news_summary_photo_iv_right);
        LinearLayout linlayGroup = holder.getView(R.id.news_summary_photo_iv_group);
        
        holder.setText(R.id.news_summary_title_tv,newsSummary.getTitle());
        holder.setText(R.id.news_summary_ptime_tv ,newsSummary.getInputtime());
        // Thumb is a comma-separated URL list and must be non-null. One entry gives a 200 dp
        // group, two give 150 dp, and three or more give 120 dp with only the first three shown.
        // For example, "u1,u2,u3,u4" splits into four entries and shows u1 to u3.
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
        // This row reports only the item through setSkipOnclick and passes no position.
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
        // The cast requires the group's parent to be a LinearLayout; the dp height is converted to
        // pixels for the screen density.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) linlayGroup.getLayoutParams();
        params.height = DensityUtils.dp2px(mContext, measure);
        linlayGroup.setLayoutParams(params);
    }

    private boolean dataflag = false;

    
    /**
     * Posts a form request whose extend_param field holds a JSON object with settings for the
     * thumb, title and inputtime fields. Both a cached result and a network result, when
     * delivered, are passed to initBanner.
     */
    public void getNewsBannerDataRequest(String type, String id, int startPage, int num) {
        String newsUrl = "http://www.news-site.example/index.php?siteid=8&m=phone&a=get_position&siteid=8&sourcesiteid=1&posid=39&order=desc&num=5&start_index=0";
        OkGo.<HttpResult<ArrayList<NewsSummary>>>post(newsUrl)
                .params("extend_param", "{\"thumb\":{\"width\":\"800\",\"height\":\"450\",\"autocut\":\"1\"}," +
                        "\"title\":{\"word_count\":\"30\"}," +
                        "\"inputtime\":{\"type\":\"3\"}}")
                .execute(new NewsCallback<HttpResult<ArrayList<NewsSummary>>>() {
                    @Override
                    public void onStart(Request<HttpResult<ArrayList<NewsSummary>>, ? extends Request> request) {
                        super.onStart(request);
                    }
                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                    @Override
                    public void onSuccess(Response<HttpResult<ArrayList<NewsSummary>>> response) {
                        // Requires a non-null body and data list; the list's order becomes the
                        // slide order.
                        ArrayList<NewsSummary> result = response.body().getData();
                        initBanner(result);
                    }
                    @Override
                    public void onCacheSuccess(Response<HttpResult<ArrayList<NewsSummary>>> response) {
                        // A cached response fills the banner as well, so a later network success
                        // rebuilds it with the fresh entries.
                        super.onCacheSuccess(response);
                        ArrayList<NewsSummary> result = response.body().getData();
                        initBanner(result);
                    }
                    @Override
                    public void onError(Response<HttpResult<ArrayList<NewsSummary>>> response) {
                        super.onError(response);
                        // Errors are only logged; the banner keeps whatever it was showing before.
                        Lg.e(NewsListPresenter.class, "onError err4=" + response.getException());
                    }
                });
    }

    ArrayList<String> mStringTitle;
    ArrayList<String> mStrings;
    Context mContext;
    private Banner mbanner;
    /**
     * 初始化banner
     */
    private void initBanner(final ArrayList<NewsSummary> result) {
        // New lists on each call keep titles and URLs from an earlier response out of the new
        // slides.
        mStrings = new ArrayList<>();
        mStringTitle = new ArrayList<>();
        for (int i = 0; i < result.size(); i++) {
            mStringTitle.add(result.get(i).getTitle());
            String urlString;
            // Each slide prefers the trimmed category thumbnail; otherwise it trims the item
            // thumbnail, which must then be non-null.
            if (!TextUtils.isEmpty(result.get(i).getCategory_thumb())) {
                urlString=result.get(i).getCategory_thumb().trim();
            } else {
                urlString=result.get(i).getThumb().trim();
            }
            mStrings.add(urlString);
        }
        mbanner.setBannerStyle(3);
        mbanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                if (mOnclickListen!=null){
                    // The slide position indexes the response list captured by this listener, in
                    // the same order the titles and images were added.
                    mOnclickListen.setSkipOnclick(result.get(position));
                }
            }
        });
        mbanner.setBannerTitles(mStringTitle);
        mbanner.setImages(mStrings).setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                Glide.with(context).load(path).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().placeholder(R.drawable.ic_image_loading).error(R.drawable.ic_empty_picture).crossFade().into(imageView);
            }
        }).start();
    }

    /**
     * The same list given to the superclass; setReadState writes into it.
     */
    private List<NewsSummary> mList;

    public NewListHomeAdapter(Context context,final List<NewsSummary> datas) {
        super(context, datas, new MultiItemTypeSupport<NewsSummary>() {
            @Override
            public int getLayoutId(int itemType) {
                return itemType == TYPE_PHOTO_ITEM ? R.layout.item_news_list_banner :
                        itemType == TYPE_ITEM ? R.layout.item_news_list : itemType == TYPE_MUTI_PHOTO_ITEM ? R.layout.item_news_photo : R.layout.item_news_list_special;
            }

            @Override
            public int getItemViewType(int postion, NewsSummary newsSummary) {
                // Position 0 is always the carousel, whatever that item holds. At later positions,
                // style "1" gives type 3; otherwise a non-empty special id gives type 2; otherwise
                // the type is 0. Items that reach the special-id test must have a non-null special
                // id. For example, position 2 with a null style and special id "5" gets type 2.
                return postion == 0 ? TYPE_PHOTO_ITEM :newsSummary.getStyle() != null && newsSummary.getStyle().equals("1") ? TYPE_MUTI_PHOTO_ITEM :newsSummary.getSpecialid().length()!=0 ? TYPE_ITEM_SPECIAL : TYPE_ITEM ;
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
     * Changes only the model; the title color updates when that row is bound again.
     */
    public void setReadState(int position,boolean readState){
        mList.get(position).setReadState(readState);
    }

    /**
     * Starts the given activity with the item serialized under "NewsEntity" inside a bundle extra
     * named "bundle", and with "isPush" set to false.
     */
    private void goActivity(NewsSummary newsSummary, Class<?> cls) {
        Intent intent = new Intent(mContext, cls);
        Bundle bundle = new Bundle();
        bundle.putSerializable("NewsEntity", newsSummary);
        intent.putExtra("bundle", bundle);
        intent.putExtra("isPush", false);
        intent.putExtra("isPush", false);
        mContext.startActivity(intent);
    }

    /**
     * Maps a stored setting to a title size in sp: 1000 gives 16, 1001 gives 14, 1002 gives 12,
     * 1003 gives 20, 1004 gives 18 and 1005 gives 10. Any other value leaves the current size
     * unchanged.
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
