/*
 * Shows one video item: a player with thumbnail and title, like and collection toggles, a
 * font-size panel, comment and share actions, and a short list of related items. launch() records
 * the item in the local history table and starts the screen with the item as the "data" extra.
 * onCreate injects the views, then initData reads that extra and initViews builds the list, the
 * size panel and the collection state. Like, collection and history state live in database tables
 * keyed by the item id, and the two boolean fields mirror them for the icons. A like toggle goes
 * through LikeManager, and its result comes back as event 3004 to handleMessage2, which updates
 * the count and icon.
 */
package com.calvavik.activity.Activity.Video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.calvavik.activity.Activity.BaseAct;
import com.calvavik.activity.Activity.Other.CommentListAct;
import com.calvavik.activity.Model.CollectionNewsModel;
import com.calvavik.activity.Model.HistoryNewsModel;
import com.calvavik.activity.Model.LikeNewsModel;
import com.calvavik.activity.Model.NewsModel;
import com.calvavik.activity.R;
import com.calvavik.activity.Utils.KeyboardUtils;
import com.calvavik.activity.Utils.NetworkUtils;
import com.calvavik.activity.Utils.StringUtils;
import com.calvavik.activity.View.xlistview.XListView;
import com.calvavik.activity.adapter.NewsListAdapter;
import com.calvavik.activity.core.ConfigManager;
import com.calvavik.activity.manager.DatabaseHelper;
import com.calvavik.activity.core.JsonParser;
import com.calvavik.activity.manager.LikeManager;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class VideoDataAct extends BaseAct {

    private static final String TAG = "VideoDataAct";
    @ViewInject(R.id.video_detail_player)
    private JZVideoPlayerStandard player;
    @ViewInject(R.id.video_detail_title)
    private TextView title;
    @ViewInject(R.id.video_detail_more_listview)
    private XListView moreListView;
    @ViewInject(R.id.video_detail_like_iv)
    private ImageView likeIv;
    @ViewInject(R.id.video_detail_like_num)
    private TextView likeNum;

    @ViewInject(R.id.video_detail_size_rl)
    private RelativeLayout sizeRl;
    @ViewInject(R.id.video_detail_size_tv_1)
    private TextView sizeTv1;
    @ViewInject(R.id.video_detail_size_tv_2)
    private TextView sizeTv2;
    @ViewInject(R.id.video_detail_size_tv_3)
    private TextView sizeTv3;
    @ViewInject(R.id.video_detail_size_tv_4)
    private TextView sizeTv4;
    @ViewInject(R.id.video_detail_size_tv_5)
    private TextView sizeTv5;
    @ViewInject(R.id.video_detail_size_tv_6)
    private TextView sizeTv6;
    @ViewInject(R.id.video_detail_size_progress)
    private SeekBar sizeProgress;

    @ViewInject(R.id.video_detail_comment_rl)
    private RelativeLayout commentRl;
    @ViewInject(R.id.video_detail_comment_et)
    private EditText commentEt;

    @ViewInject(R.id.video_detail_collection)
    private ImageView collectionIv;

    /**
     * The item being shown, read from the intent in initData. Every other method reads it, so it
     * must be set before them.
     */
    private NewsModel newsModel;
    /**
     * Mirrors whether a CollectionNewsModel row with this id exists. It is set in initViews and
     * flipped by collection().
     */
    private boolean collected = false;
    /**
     * Mirrors whether a LikeNewsModel row with this id exists and is recomputed by
     * refreshLikeState. likeClick passes it to LikeManager as the current state.
     */
    private boolean liked = false;
    private NewsListAdapter adapter;
    /**
     * loadData clears and refills this same list object in place, trims it to five entries, then
     * calls notifyDataSetChanged.
     */
    private ArrayList<NewsModel> newsList = new ArrayList<>();

    /**
     * Deleting any history row with this id before saving keeps one entry per item, so reopening a
     * video re-inserts it instead of adding a duplicate. A database error is only printed, and the
     * screen is still started.
     */
    public static void launch(Context context, NewsModel newsModel) {
        {
            try {
                DatabaseHelper.getInstance().getDb().delete(HistoryNewsModel.class, WhereBuilder.b("id", "=", newsModel.id));
                DatabaseHelper.getInstance().getDb().save(new HistoryNewsModel(newsModel));
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
        Intent intent = new Intent();
        intent.setClass(context, VideoDataAct.class);
        // NewsModel travels as a Serializable extra, because initData reads it back with
        // getSerializableExtra.
        intent.putExtra("data", newsModel);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_data_ui);
        // Injection must run before initData, which uses the player and title views through the
        // injected fields.
        x.view().inject(this);
        initData();
        initViews();
        // Subscribes to event 3004 so that like results reach handleMessage2.
        registerEventCodes(new int[]{3004});
    }

    private void initData() {
        // The model comes from the "data" extra set in launch(). Everything below reads it, so this
        // screen expects to be launched with that extra.
        newsModel = (NewsModel) getIntent().getSerializableExtra("data");
        // The player gets the video address with an empty title; the thumbnail is loaded
        // separately below.
        player.setUp(newsModel.video, 0, "");
        // category_thumb is preferred, and an empty one falls back to thumb. The share methods
        // pick their image the same way.
        String url = newsModel.category_thumb;
        if (StringUtils.isEmpty(url)) {
            url = newsModel.thumb;
        }
        Glide.with(getContext()).load(url).into(player.thumbImageView);
        title.setText(newsModel.title);
        refreshLikeState();
    }

    /**
     * Reads the like row from the database on every call instead of trusting the field. If the
     * query throws, liked keeps its previous value. The count shown comes from newsModel.likes,
     * which handleMessage2 updates before calling this.
     */
    private void refreshLikeState() {
        try {
            LikeNewsModel likeNewsModel = DatabaseHelper.getInstance().getDb().selector(LikeNewsModel.class).where(WhereBuilder.b("id", "=", newsModel.id)).findFirst();
            if (likeNewsModel != null) {
                liked = true;
            } else {
                liked = false;
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        if (liked) {
            likeIv.setImageResource(R.drawable.del_like_ico_btn);
        } else {
            likeIv.setImageResource(R.drawable.like_ico_btn);
        }
        // Sets the icon again together with the count colour: red when liked, the grey-black label
        // colour otherwise.
        if (liked) {
            likeIv.setImageResource(R.drawable.del_like_ico_btn);
            likeNum.setTextColor(getResources().getColor(R.color.red_normal));
        } else {
            likeIv.setImageResource(R.drawable.like_ico_btn);
            likeNum.setTextColor(getResources().getColor(R.color.black3_lable));
        }
        likeNum.setText(String.valueOf(newsModel.likes));
    }

    private void initViews() {
        adapter = new NewsListAdapter(getContext(), this);
        // Both pull gestures are turned off; the initial load comes from startRefresh below.
        moreListView.setPullRefreshEnable(false);
        moreListView.setPullLoadEnable(false);
        moreListView.setFootBGColor(getResources().getColor(R.color.transparent));
        moreListView.setHeadtBGColor(getResources().getColor(R.color.transparent));
        moreListView.setXListViewListener(new XListView.OnXListViewListener() {
            @Override
            public void onRefresh() {
                loadData(0);
            }

            @Override
            public void onLoadMore() {
                // The offset is the current list size. loadData keeps that size at five or fewer,
                // so a load-more asks for start_index 5 at most.
                loadData(newsList.size());
            }
        });

        getHeaderViews();
        moreListView.setAdapter(adapter);
        adapter.setData(newsList);
        // Starts the list's refresh; the listener's onRefresh path loads from index 0.
        moreListView.startRefresh();


        // The saved size defaults to 60, which updateTextSizeColors maps to the third label (60 /
        // 15 = 4).
        int size = ConfigManager.getInstance().getPrefs().getInt("SDK_TEXT_SIZE", 60);
        updateTextSizeColors(size);
        sizeProgress.setProgress(size);
        sizeProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Debounce: each change records the newest value and schedules a check 100 ms
                // later. A scheduled task whose value is no longer the newest returns early, so a
                // quick drag from 30 to 45 applies and saves only 45.
                pending_size = progress;
                // apply only when no newer progress arrived during the delay
                x.task().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (progress != pending_size) {
                            return;
                        }
                        updateTextSizeColors(progress);
                        // Persisting here means the value is read back as the starting position
                        // the next time the screen opens.
                        ConfigManager.getInstance().getPrefs().put("SDK_TEXT_SIZE", progress);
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

        // Collection state is read once here; after that, collection() keeps the field in step
        // with its own writes.
        try {
            CollectionNewsModel model = DatabaseHelper.getInstance().getDb().selector(CollectionNewsModel.class).where(WhereBuilder.b("id", "=", newsModel.id)).findFirst();
            if (model != null) {
                collected = true;
            } else {
                collected = false;
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        refreshCollectionState();
    }

    private void refreshCollectionState() {
        if (collected) {
            collectionIv.setImageResource(R.drawable.news_collection_ico_press);
        } else {
            collectionIv.setImageResource(R.drawable.news_collection_ico);
        }
    }

    /**
     * Latest seek bar progress, which the delayed tasks compare against; -1 means no change has
     * arrived yet.
     */
    private int pending_size = -1;

    /**
     * Resets all six labels to the normal colour, then highlights one chosen by size / 15. The
     * buckets are 0-14 for the first label, 15-44 for the second, 45-74 for the third, 75-104 for
     * the fourth, 105-134 for the fifth and 135-164 for the sixth. Values of 165 and above match
     * no case and leave all six unhighlighted.
     */
    private void updateTextSizeColors(int size) {
        sizeTv1.setTextColor(getResources().getColor(R.color.black2_lable));
        sizeTv2.setTextColor(getResources().getColor(R.color.black2_lable));
        sizeTv3.setTextColor(getResources().getColor(R.color.black2_lable));
        sizeTv4.setTextColor(getResources().getColor(R.color.black2_lable));
        sizeTv5.setTextColor(getResources().getColor(R.color.black2_lable));
        sizeTv6.setTextColor(getResources().getColor(R.color.black2_lable));
        // Integer division picks the bucket; for example 100 / 15 = 6 selects sizeTv4, and 14 / 15
        // = 0 selects sizeTv1.
        switch (size / 15) {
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
            default:
                break;
        }
    }


    @Event(value = R.id.video_detail_collection, type = View.OnClickListener.class)
    private void collection(View view) {
        try {
            if (collected) {
                DatabaseHelper.getInstance().getDb().delete(CollectionNewsModel.class, WhereBuilder.b("id", "=", newsModel.id));
            } else {
                DatabaseHelper.getInstance().getDb().save(new CollectionNewsModel(newsModel));
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        collected = !collected;
        refreshCollectionState();
    }

    @Event(value = R.id.video_detail_share, type = View.OnClickListener.class)
    private void share(View view) {
        showShareDialog();
    }

    @Event(value = R.id.video_detail_more, type = View.OnClickListener.class)
    private void more(View view) {
        sizeRl.setVisibility(View.VISIBLE);
    }

    @Event(value = R.id.video_detail_more_gray, type = View.OnClickListener.class)
    private void moreGray(View view) {
        sizeRl.setVisibility(View.GONE);
    }

    @Event(value = R.id.video_detail_comment_qx, type = View.OnClickListener.class)
    private void commentQx(View view) {
        commentRl.setVisibility(View.GONE);
    }

    @Event(value = R.id.video_detail_comment_qd, type = View.OnClickListener.class)
    private void commentQd(View view) {
        if (StringUtils.isEmpty(commentEt.getText().toString())) {
            showToast("评论不能为空");
            return;
        }
        boolean isNetworkOk = NetworkUtils.isNetworkAvailable(getContext());
        if (!isNetworkOk) {
            showToast("网络不可用,请检查你的网络");
            return;
        }
        commentEt.setText("");
        commentRl.setVisibility(View.GONE);
        KeyboardUtils.hideKeyboard(commentEt);
        showToast("请耐心等待,小编正在审核");
    }

    @Event(value = R.id.back_btn, type = View.OnClickListener.class)
    private void back(View view) {
        finish();
    }

    @Event(value = R.id.video_detail_comment_data, type = View.OnClickListener.class)
    private void commentData(View view) {
        CommentListAct.start(getContext());
    }

    @Event(value = R.id.video_detail_comment, type = View.OnClickListener.class)
    private void comment(View view) {
        // Shows the comment panel and raises the keyboard on its input field.
        commentRl.setVisibility(View.VISIBLE);
        KeyboardUtils.showKeyboard(commentEt);
    }

    @Event(value = R.id.video_detail_like_rl, type = View.OnClickListener.class)
    private void likeClick(View view) {
        if (liked) {
            showLoading(R.drawable.progress_indeterminate_white, "取消点赞中...");
        } else {
            showLoading(R.drawable.progress_indeterminate_white, "点赞中...");
        }
        LikeManager.getInstance().toggleLike(liked, newsModel);
    }

    @Event(value = R.id.share_wx, type = View.OnClickListener.class)
    private void wxShare(View view) {
        String url = newsModel.category_thumb;
        if (StringUtils.isEmpty(url)) {
            url = newsModel.thumb;
        }
        UMImage umImage = new UMImage(this, url);
        UMWeb web = new UMWeb(newsModel.url);
        web.setTitle(newsModel.title);//标题
        web.setThumb(umImage);  //缩略图
        web.setDescription("来自示例资讯客户端");//描述
        new ShareAction(this).withMedia(web)
                .setPlatform(SHARE_MEDIA.WEIXIN)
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
                .share();
    }

    @Event(value = R.id.share_pyq, type = View.OnClickListener.class)
    private void pyqShare(View view) {
        String url = newsModel.category_thumb;
        if (StringUtils.isEmpty(url)) {
            url = newsModel.thumb;
        }
        UMImage umImage = new UMImage(this, url);
        UMWeb web = new UMWeb(newsModel.url);
        web.setTitle(newsModel.title);//标题
        web.setThumb(umImage);  //缩略图
        web.setDescription("来自示例资讯客户端");//描述
        new ShareAction(this).withMedia(web)
                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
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
                .share();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releasing every player on pause stops playback when the screen leaves the foreground.
        JZVideoPlayerStandard.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // A true result from backPress() means the player consumed the key, so the activity stays
        // open.
        if (JZVideoPlayerStandard.backPress()) {
            return;
        }
        super.onBackPressed();

    }

    @Override
    protected boolean handleMessage2(Message msg) {
        switch (msg.what) {
            case 3004:
                boolean is_like = msg.getData().getBoolean("is_like");
                int ret = msg.getData().getInt("ret");
                int likes = msg.getData().getInt("likes");
                if (ret == 0) {
                    newsModel.likes = likes;
                    refreshLikeState();
                    hideLoading();
                    if (is_like) {
                        showToast("取消赞成功");
                    } else {
                        showToast("点赞成功");
                    }
                } else {
                    if (is_like) {
                        showLoading(R.drawable.prompt_dialog_icon_failed, "取消赞失败");
                    } else {
                        showLoading(R.drawable.prompt_dialog_icon_failed, "点赞失败");
                    }
                    hideLoadingDelayed();
                }
                return true;
            default:
                return super.handleMessage2(msg);
        }
    }

    private void showShareDialog() {
        // Builds the same media as the direct shares, but open() shows a picker limited to SINA,
        // QQ, WEIXIN and WEIXIN_CIRCLE.
        String url = newsModel.category_thumb;
        if (StringUtils.isEmpty(url)) {
            url = newsModel.thumb;
        }
        UMImage umImage = new UMImage(this, url);
        UMWeb web = new UMWeb(newsModel.url);
        web.setTitle(newsModel.title);//标题
        web.setThumb(umImage);  //缩略图
        web.setDescription("来自示例资讯客户端");//描述
        new ShareAction(this).withMedia(web)
                .setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE
                )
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

    /**
     * direction is the start index sent to the server: 0 from a refresh, the list size from a
     * load-more. The category and the offset go in the query string. The extend_param body field
     * carries JSON settings for thumbnail size, title length and time format.
     */
    public void loadData(final int direction) {
        String url = "http://www.news.example/index.php?m=phone&a=get_content_list&siteid=8&sourcesiteid=1&order=desc&num=10&catid=";
        url += newsModel.catid;
        url += "&start_index=" + direction;
        RequestParams entity = new RequestParams(url);
        entity.addBodyParameter("extend_param", "{\"thumb\":{\"width\":\"800\",\"height\":\"450\",\"autocut\":\"1\"},\"title\":{\"word_count\":\"30\"},\"inputtime\":{\"type\":\"1\"}}");
        x.http().post(entity, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject data = JsonParser.parseResponse(s);
                    int ret = data.optInt("ret");
                    if (ret == 0) {
                        ArrayList<NewsModel> list = JsonParser.parseNewsList(data);
                        // Index 0 replaces the list; any other index appends to it.
                        if (direction == 0) {
                            newsList.clear();
                            newsList.addAll(list);
                        } else {
                            newsList.addAll(list);
                        }
                        // keep at most five related videos
                        ArrayList<NewsModel> temp = new ArrayList<>();
                        for (int i = 0; i < newsList.size() && i < 5; i++) {
                            temp.add(newsList.get(i));
                        }
                        newsList.clear();
                        newsList.addAll(temp);
                        adapter.notifyDataSetChanged();
                    } else {
                        showToast("加载失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Both indicators are stopped on every outcome, including a non-zero ret, so the
                // list does not stay in its loading state.
                moreListView.stopRefresh();
                moreListView.stopLoadMore();
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                showToast("加载失败");
                moreListView.stopRefresh();
                moreListView.stopLoadMore();
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
                showToast("加载失败");
                moreListView.stopRefresh();
                moreListView.stopLoadMore();
            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (commentRl.getVisibility() == View.VISIBLE) {
                commentRl.setVisibility(View.GONE);
                return true;
            }
            if (sizeRl.getVisibility() == View.VISIBLE) {
                sizeRl.setVisibility(View.GONE);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
