/*
 * Shows a news item's pictures as a swipeable gallery. It fetches them as JSON from the item's
 * page URL and inflates one page per picture into a ViewPager. The news model arrives as the
 * "data" intent extra set by launch, which first records the item in the history table. Whether
 * the item is collected is read from the database on create and flipped by the collection button.
 * A seek bar picks a text size kept in preferences, with changes applied after a 100 ms settle,
 * and the back key closes the comment or size overlay before leaving the screen.
 */
package com.calvavik.activity.Activity.Other;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calvavik.activity.Activity.BaseAct;
import com.calvavik.activity.Model.CollectionNewsModel;
import com.calvavik.activity.Model.HistoryNewsModel;
import com.calvavik.activity.Model.NewsModel;
import com.calvavik.activity.R;
import com.calvavik.activity.Utils.ImageLoader;
import com.calvavik.activity.Utils.KeyboardUtils;
import com.calvavik.activity.Utils.NetworkUtils;
import com.calvavik.activity.Utils.StringUtils;
import com.calvavik.activity.core.ConfigManager;
import com.calvavik.activity.manager.DatabaseHelper;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class NewsVisionDetailAct extends BaseAct {

    private static final String logTag = "NewsVisionDetailAct";

    @ViewInject(R.id.news_vision_detail_collection) private ImageView collectionIcon;
    @ViewInject(R.id.news_vision_detail_comment_rl) private RelativeLayout commentLayout;
    @ViewInject(R.id.news_vision_detail_comment_et) private EditText commentEdit;
    @ViewInject(R.id.news_vision_detail_size_rl) private RelativeLayout sizeLayout;
    @ViewInject(R.id.news_vision_detail_viewpage) private ViewPager viewPager;
    @ViewInject(R.id.news_vision_detail_size_progress) private SeekBar sizeProgress;
    @ViewInject(R.id.news_vision_detail_size_tv_1) private TextView sizeTv1;
    @ViewInject(R.id.news_vision_detail_size_tv_2) private TextView sizeTv2;
    @ViewInject(R.id.news_vision_detail_size_tv_3) private TextView sizeTv3;
    @ViewInject(R.id.news_vision_detail_size_tv_4) private TextView sizeTv4;
    @ViewInject(R.id.news_vision_detail_size_tv_5) private TextView sizeTv5;
    @ViewInject(R.id.news_vision_detail_size_tv_6) private TextView sizeTv6;

    /**
     * Read from the intent in initData; every database key, URL and share field below comes from
     * it.
     */
    private NewsModel newsModel;
    /**
     * Mirrors whether a CollectionNewsModel row with this item's id exists; it is set at start and
     * flipped after each toggle.
     */
    private boolean isCollected = false;
    /**
     * One inflated page per picture, in JSON order; the adapter indexes this list by pager
     * position, and loadPageImages only ever appends to it.
     */
    private List<View> pageViews = new ArrayList<>();
    /**
     * Latest seek bar value, -1 until the first change; delayed runnables compare against it to
     * tell whether a newer change has arrived.
     */
    private int currentProgress = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_vision_detail_ui);
        // Injection must follow setContentView so the @ViewInject fields and @Event handlers bind
        // to the inflated layout; initData uses those fields right after.
        x.view().inject(this);

        initData();
    }

    private void initData() {
        // 新闻对象
        newsModel = (NewsModel) getIntent().getSerializableExtra("data");

        // 收藏
        try {
            // Only whether a matching row exists matters; if the query throws, isCollected keeps
            // its false value and the icon shows "not collected".
            CollectionNewsModel collectionNewsModel = DatabaseHelper.getInstance().getDb().selector(CollectionNewsModel.class).where(WhereBuilder.b("id", "=", newsModel.id)).findFirst();
            if (collectionNewsModel == null)
                isCollected = false;
            else
                isCollected = true;
        } catch (DbException e) {
            e.printStackTrace();
        }
        updateCollectionIcon();

        loadPageImages();

        // ----------------------------------------字体大小
        int textSize = ConfigManager.getInstance().getPreferences().getInt("SDK_TEXT_SIZE", 60);
        updateTextSizeColor(textSize);
        // The listener is attached only after this call, so setting the stored value produces no
        // callback and no write back to preferences.
        sizeProgress.setProgress(textSize);
        sizeProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, final int progress, boolean fromUser) {
                // Each change records the value and schedules a check. Dragging 30, 45, 50 within
                // 100 ms queues three runnables, but only the one holding 50 still matches
                // currentProgress, so only 50 is applied and saved.
                currentProgress = progress;
                // apply only if the progress has not changed during the delay
                x.task().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (progress != currentProgress) return;
                        updateTextSizeColor(progress);
                        ConfigManager.getInstance().getPreferences().put("SDK_TEXT_SIZE", Integer.valueOf(progress));
                    }
                }, 100);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    private void loadPageImages() {
        // The indicator is hidden directly after a success response, or with a delay after an
        // error or cancellation.
        showLoading(R.drawable.progress_indeterminate_white);

        // Posts to the item's page URL with no extra parameters; the body is expected to be the
        // JSON parsed below.
        RequestParams requestParams = new RequestParams(newsModel.pageurl);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A ret of 0 marks success. Any other value leaves the pager empty and shows
                    // no prompt, but the loading indicator is still hidden below.
                    if (jsonObject.optInt("ret") == 0) {
                        JSONObject dataObject = jsonObject.optJSONObject("data");
                        // If "data", "info" or "picinfo" is missing, the opt call returns null and
                        // the next dereference throws; the catch logs it and execution still
                        // reaches hideLoading.
                        JSONObject info = dataObject.optJSONObject("info");
                        String title = info.optString("title");
                        JSONArray picinfoArray = dataObject.optJSONArray("picinfo");

                        for (int i = 0; i < picinfoArray.length(); i++) {
                            JSONObject pageObject = picinfoArray.optJSONObject(i);
                            // A picture without "url" or "alt" gets an empty string, so its page
                            // still appears with a blank image or caption.
                            String url = pageObject.optString("url", "");
                            String content = pageObject.optString("alt", "");

                            // Inflated without a parent because the adapter adds the view to the
                            // pager only when the page is instantiated.
                            View view = getLayoutInflater().inflate(R.layout.news_vision_detail_item, null);
                            ImageView pageIv = (ImageView) view.findViewById(R.id.news_vision_detail_item_iv);
                            TextView nowNumTv = (TextView) view.findViewById(R.id.news_vision_detail_item_now_num);
                            TextView sumNumTv = (TextView) view.findViewById(R.id.news_vision_detail_item_sum_num);
                            TextView titleTv = (TextView) view.findViewById(R.id.news_vision_detail_item_title);
                            TextView contentTv = (TextView) view.findViewById(R.id.news_vision_detail_item_content);

                            ImageLoader.display(pageIv, url, ImageView.ScaleType.FIT_CENTER);
                            nowNumTv.setText(String.valueOf(i + 1));
                            // With five pictures, the third page shows "3" and " / 5".
                            sumNumTv.setText(" / " + String.valueOf(picinfoArray.length()));
                            titleTv.setText(title);
                            contentTv.setText(content);

                            pageViews.add(view);
                        }

                        // The adapter reuses the prebuilt views. instantiateItem adds the stored
                        // view and returns that same view as the page key, which is why
                        // isViewFromObject compares by identity. destroyItem only detaches the
                        // view, leaving it in the list to be re-added later.
                        PagerAdapter pagerAdapter = new PagerAdapter() {
                            @Override
                            public int getCount() {
                                return pageViews.size();
                            }

                            @Override
                            public void destroyItem(View container, int position, Object object) {
                                ((ViewPager) container).removeView(pageViews.get(position));
                            }

                            @Override
                            public Object instantiateItem(View container, int position) {
                                ((ViewPager) container).addView(pageViews.get(position));
                                return pageViews.get(position);
                            }

                            @Override
                            public boolean isViewFromObject(View arg0, Object arg1) {
                                return arg0 == arg1;
                            }
                        };
                        viewPager.setAdapter(pagerAdapter);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Reached after both parsing success and a caught exception, so the indicator
                // never stays up after a response arrives.
                hideLoading();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                showPrompt(R.drawable.prompt_dialog_icon_failed, "数据获取失败");
                hideLoadingDelayed();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                showPrompt(R.drawable.prompt_dialog_icon_failed, "数据获取失败");
                hideLoadingDelayed();
            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void updateCollectionIcon() {
        if (isCollected)
            collectionIcon.setImageResource(R.drawable.news_collection_ico_press);
        else
            collectionIcon.setImageResource(R.drawable.news_collection_ico);
    }

    /**
     * Resets all six labels, then highlights one by 15-step band. Band 0 (0 to 14) maps to label
     * 1, and after that each label covers two bands: 15 to 44 gives label 2, 45 to 74 label 3, 75
     * to 104 label 4, 105 to 134 label 5 and 135 to 164 label 6. A value of 165 or more matches no
     * case and leaves every label reset.
     */
    private void updateTextSizeColor(int progress) {
        sizeTv1.setTextColor(getResources().getColor(R.color.black2_lable));
        sizeTv2.setTextColor(getResources().getColor(R.color.black2_lable));
        sizeTv3.setTextColor(getResources().getColor(R.color.black2_lable));
        sizeTv4.setTextColor(getResources().getColor(R.color.black2_lable));
        sizeTv5.setTextColor(getResources().getColor(R.color.black2_lable));
        sizeTv6.setTextColor(getResources().getColor(R.color.black2_lable));

        switch (progress / 15) {
            case 0:
                sizeTv1.setTextColor(getResources().getColor(R.color.red_normal));
                break;
            case 1:
            case 2:
                sizeTv2.setTextColor(getResources().getColor(R.color.red_normal));
                break;
            case 3:
            case 4:
                sizeTv3.setTextColor(getResources().getColor(R.color.red_normal));
                break;
            case 5:
            case 6:
                sizeTv4.setTextColor(getResources().getColor(R.color.red_normal));
                break;
            case 7:
            case 8:
                sizeTv5.setTextColor(getResources().getColor(R.color.red_normal));
                break;
            case 9:
            case 10:
                sizeTv6.setTextColor(getResources().getColor(R.color.red_normal));
                break;
        }
    }

    @Event(value = R.id.title_bar_back_rl, type = View.OnClickListener.class)
    private void back(View view) {
        finish();
    }

    @Event(value = R.id.news_vision_detail_comment, type = View.OnClickListener.class)
    private void comment(View view) {
        commentLayout.setVisibility(View.VISIBLE);
        // Shows the overlay before requesting the keyboard so the edit text is visible when it
        // takes focus.
        KeyboardUtils.showKeyboard(commentEdit);
    }

    @Event(value = R.id.news_vision_detail_comment_data, type = View.OnClickListener.class)
    private void commentData(View view) {
        // Opens the comment list screen with the base activity's context; the current item is not
        // passed.
        CommentListAct.start(getContext());
    }

    @Event(value = R.id.news_vision_detail_collection_rl, type = View.OnClickListener.class)
    private void collection(View view) {
        try {
            // Chooses delete or save from the current flag, matching on the same id column used by
            // the lookup in initData.
            if (isCollected)
                DatabaseHelper.getInstance().getDb().delete(CollectionNewsModel.class, WhereBuilder.b("id", "=", newsModel.id));
            else
                DatabaseHelper.getInstance().getDb().save(new CollectionNewsModel(newsModel));
        } catch (DbException e) {
            e.printStackTrace();
        }

        // The flag flips even when the database call threw, and the icon always follows the flag
        // rather than the stored row.
        isCollected = !isCollected;
        updateCollectionIcon();
    }

    @Event(value = R.id.news_vision_detail_share_rl, type = View.OnClickListener.class)
    private void share(View view) {
        share2();
    }

    @Event(value = R.id.news_vision_detail_more_rl, type = View.OnClickListener.class)
    private void more(View view) {
        sizeLayout.setVisibility(View.VISIBLE);
    }

    @Event(value = R.id.news_vision_detail_size_gray, type = View.OnClickListener.class)
    private void moreGray(View view) {
        sizeLayout.setVisibility(View.GONE);
    }

    @Event(value = R.id.news_vision_detail_comment_qx, type = View.OnClickListener.class)
    private void commentQx(View view) {
        commentLayout.setVisibility(View.GONE);
    }

    @Event(value = R.id.news_vision_detail_comment_qd, type = View.OnClickListener.class)
    private void commentQd(View view) {
        // Blank input only shows a toast and the overlay stays open. Without a network the text is
        // kept and a toast is shown. With a network the text is cleared, the overlay and keyboard
        // are hidden, and a review-pending toast is shown.
        if (StringUtils.isEmpty(commentEdit.getText().toString()))
            showToast("评论不能为空");
        else {
            if (NetworkUtils.isNetworkAvailable(getContext())) {
                commentEdit.setText("");
                commentLayout.setVisibility(View.GONE);
                KeyboardUtils.hideKeyboard(commentEdit);
                showToast("请耐心等待,小编正在审核");
            } else
                showToast("网络不可用,请检查你的网络");
        }
    }

    /**
     * Builds a web share card from the item: the category thumbnail is preferred and the plain
     * thumbnail is used when it is empty. The user then picks one of four platforms, and each
     * outcome (success, error, cancel) shows its own toast.
     */
    private void share2() {
        String thumb = newsModel.category_thumb;
        if (StringUtils.isEmpty(thumb))
            thumb = newsModel.thumb;
        // The thumbnail string is passed as the image source, so an empty fallback still reaches
        // UMImage unchanged.
        UMImage image = new UMImage(this, thumb);
        UMWeb web = new UMWeb(newsModel.url);
        web.setTitle(newsModel.title);
        web.setThumb(image);
        web.setDescription("来自星河新闻客户端");
        new ShareAction(this)
                .withMedia(web)
                .setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        showToast("分享成功");
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        showToast("分享失败");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        showToast("分享取消");
                    }
                })
                .open();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes the comment overlay, then the size overlay, consuming the event each
        // time. Only when neither overlay is visible, or for any other key, does the default
        // handling run.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            if(commentLayout.getVisibility() == View.VISIBLE){
                commentLayout.setVisibility(View.GONE);
                return true;
            } else if(sizeLayout.getVisibility() == View.VISIBLE){
                sizeLayout.setVisibility(View.GONE);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Entry point for this screen. The history row for the item is deleted before it is saved
     * again, so each id appears once and is refreshed on every visit.
     */
    public static void launch(Context context, NewsModel newsModel) {
        Intent intent = new Intent();
        try {
            DatabaseHelper.getInstance().getDb().delete(HistoryNewsModel.class, WhereBuilder.b("id", "=", newsModel.id));
            DatabaseHelper.getInstance().getDb().save(new HistoryNewsModel(newsModel));
        } catch (DbException e) {
            // A database failure is only logged; the screen is still started.
            e.printStackTrace();
        }
        intent.setClass(context, NewsVisionDetailAct.class);
        // initData reads this key back with getSerializableExtra, so both sides must use "data".
        intent.putExtra("data", newsModel);
        context.startActivity(intent);
    }
}
