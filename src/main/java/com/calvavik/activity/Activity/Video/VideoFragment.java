/*
 * Shows a pull-to-refresh list of news items fetched page by page from a remote list endpoint, and
 * draws each item either as an inline video player or as a static thumbnail with a play button.
 * onCreateView injects the views, then wires the list gestures and creates the adapter and the
 * backing list before the first load. loadNews posts the request and then either replaces or
 * appends to newsList, which VideoAdapter reads. A like tap goes through LikeManager, and its
 * outcome comes back as event 3004 in handleMessage3, which patches the matching item's like count
 * in place.
 */
package com.calvavik.activity.Activity.Video;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.calvavik.activity.R;
import com.calvavik.activity.Activity.BaseFragment;
import com.calvavik.activity.Activity.Other.NewsWebViewAct;
import com.calvavik.activity.Model.LikeNewsModel;
import com.calvavik.activity.Model.NewsModel;
import com.calvavik.activity.Utils.StringUtils;
import com.calvavik.activity.Utils.ImageLoader;
import com.calvavik.activity.View.xlistview.XListView;
import com.calvavik.activity.core.JsonParser;
import com.calvavik.activity.manager.DatabaseHelper;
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
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 视频
 */
@ContentView(R.layout.video_fragment)
public class VideoFragment extends BaseFragment {
    /**
     * 类名的 TAG
     */
    private static final String TAG15 = "VideoFragment";

    /**
     * Filled by the xUtils view injection in onCreateView, so it is null until that call has run.
     */
    @ViewInject(R.id.video_fragment_listview)
    private XListView listView;
    private View rootView;

    private VideoAdapter adapter;
    /**
     * Shared backing list. loadNews clears it or appends to it, the adapter reads from it, and
     * handleMessage3 edits like counts in it. Its size also gives the start index for load-more
     * and decides whether a failure is shown as a dialog or as a toast.
     */
    private ArrayList<NewsModel> newsList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subscribes the fragment to event code 3004, so handleMessage3 receives the like results
        // that follow LikeManager.changeLike.
        registerEventCodes(new int[]{
                3004,//保存新闻更新点赞结果
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // xUtils inflates the @ContentView layout and fills the @ViewInject fields here. Both init
        // calls below touch listView, so they must come after this line.
        rootView = x.view().inject(this, inflater, container);
        initListView();
        initData();
        return rootView;
    }

    @Override
    protected boolean handleMessage3(Message msg) {
        // Other event codes are passed to the base class, so this method claims only 3004.
        if (msg.what != 3004) return super.handleMessage3(msg);
        boolean is_like = msg.getData().getBoolean("is_like");//是否已赞
        int ret = msg.getData().getInt("ret");//更新结果
        int likes = msg.getData().getInt("likes");//新的点赞数
        // Only ret 0 counts as success. Any other value shows a failure icon in the loading
        // dialog, hides it after a delay and leaves the list unchanged.
        if (ret == 0) {//更新成功
            int id = msg.getData().getInt("id");//新闻id
            //查找更新位置
            for (int i = 0; i < newsList.size(); i++) {
                if (newsList.get(i).id == id) {
                    newsList.get(i).likes = likes;
                    //刷新
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
            //提示点击结果
            hideLoading();
            // is_like is the state before the change, so true means a like was just removed.
            if (is_like) showToast("取消赞成功");
            else showToast("点赞成功");
        } else {//更新失败
            if (is_like) showLoading(R.drawable.prompt_dialog_icon_failed, "取消赞失败");
            else showLoading(R.drawable.prompt_dialog_icon_failed, "点赞失败");
            hideLoadingDelayed();
        }
        return true;
    }

    /**
     * 初始化listView
     */
    private void initListView() {
        // Both gestures end in loadNews, whose callbacks stop the two indicators.
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);

        listView.setFootBGColor(getResources().getColor(R.color.transparent));
        listView.setHeadtBGColor(getResources().getColor(R.color.transparent));

        listView.setXListViewListener(new XListView.OnXListViewListener() {
            @Override
            public void onRefresh() {
                // Start index 0 makes loadNews replace the whole list instead of appending to it.
                loadNews(0);
            }

            @Override
            public void onLoadMore() {
                // The current item count is the next start index. With 20 items loaded, the
                // request asks for start_index=20 and the result is appended.
                loadNews(newsList.size());
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initData() {
        adapter = new VideoAdapter();
        newsList = new ArrayList<>();
        // newsList is created just above, so the adapter never sees a null list once the first
        // page load starts below.
        listView.setAdapter(adapter);
        //加载新闻
        loadNews(0);
    }

    /**
     * 加载新闻
     *
     * @param start_index 起始索引
     */
    public void loadNews(final int start_index) {

        // The blocking dialog appears only while nothing is shown yet. Refresh and load-more with
        // items on screen rely on the list's own header or footer indicator.
        if (newsList.size() == 0)
            showLoading(R.drawable.progress_indeterminate_white, "加载中");

        // The request asks for ten items per page (num=10) in descending order, starting at
        // start_index. It is sent as a POST with all parameters in the query string.
        String url = "http://www.news-portal.example/index.php?m=phone&a=get_content_list&siteid=8&sourcesiteid=1&order=desc&num=10&catid=575&start_index=" + start_index;
        RequestParams params = new RequestParams(url);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObj = JsonParser.parseObject(result);
                    // A non-zero ret, or a body that fails to parse, gets the same feedback as a
                    // network error.
                    if (jsonObj.optInt("ret") == 0) {//获取新闻列表成功
                        //解析
                        ArrayList<NewsModel> list = JsonParser.parseNewsList(jsonObj);

                        // Start index 0 means a refresh, so old items are dropped first. An empty
                        // page therefore empties the list on refresh and leaves it unchanged on
                        // load-more.
                        if (start_index == 0) {
                            newsList.clear();
                            newsList.addAll(list);
                        } else {
                            newsList.addAll(list);
                        }
                        //刷新
                        adapter.notifyDataSetChanged();

                        hideLoading();
                    } else {//获取新闻列表失败
                        // With an empty list, the loading dialog switches to a failure icon and
                        // hides after a delay. When items are already shown, only a toast appears,
                        // so the visible list stays uncovered.
                        if (newsList.size() == 0) {
                            showLoading(R.drawable.prompt_dialog_icon_failed, "加载失败");
                            hideLoadingDelayed();
                        } else {
                            showToast("加载失败");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (newsList.size() == 0) {
                        showLoading(R.drawable.prompt_dialog_icon_failed, "加载失败");
                        hideLoadingDelayed();
                    } else {
                        showToast("加载失败");
                    }
                }
                //停止刷新
                listView.stopRefresh();
                // Both indicators are stopped because the callback does not know which gesture
                // started the request.
                listView.stopLoadMore();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A transport error gets the same feedback as a non-zero ret.
                if (newsList.size() == 0) {
                    showLoading(R.drawable.prompt_dialog_icon_failed, "加载失败");
                    hideLoadingDelayed();
                } else {
                    showToast("加载失败");
                }
                //停止刷新
                listView.stopRefresh();
                listView.stopLoadMore();
            }

            @Override
            public void onCancelled(CancelledException cex) {
                // A cancelled request is reported as a failed load.
                if (newsList.size() == 0) {
                    showLoading(R.drawable.prompt_dialog_icon_failed, "加载失败");
                    hideLoadingDelayed();
                } else {
                    showToast("加载失败");
                }
                //停止刷新
                listView.stopRefresh();
                listView.stopLoadMore();
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 显示分享
     */
    private void shareNews(NewsModel model) {

        //分享图片url
        String thumbUrl = model.category_thumb;
        // The category thumbnail is preferred and the general thumbnail is the fallback, which is
        // the same rule the adapter uses for row images.
        if (StringUtils.isEmpty(thumbUrl)) thumbUrl = model.thumb;

        //缩略图
        UMImage umImg = new UMImage(getActivity(), thumbUrl);
        //分享
        UMWeb umWeb = new UMWeb(model.url);
        // The shared item is a web link to the news URL with its title, the chosen thumbnail and a
        // fixed description.
        umWeb.setTitle(model.title);
        umWeb.setThumb(umImg);
        umWeb.setDescription("来自掌上资讯客户端");

        ShareListener shareListener = new ShareListener();

        // Opens the share board limited to four platforms. Success, failure or cancellation is
        // reported through ShareListener as a toast.
        new ShareAction(getActivity())
                .withMedia(umWeb)
                .setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(shareListener)
                .open();
    }

    /**
     * 分享回调
     */
    private class ShareListener implements UMShareListener {

        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            showToast("分享成功");
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            showToast("分享失败");
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            showToast("分享取消");
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases every video player when the fragment pauses, so playback does not go on while
        // the fragment is not in front.
        JZVideoPlayerStandard.releaseAllVideos();
    }

    /*-----------------------------------------------适配器与容器-----------------------------------------------------*/

    /**
     * 视频列表的容器
     */
    class VideoViewHolder {
        //视频
        public JZVideoPlayerStandard videoPlayer;

        //非视频，只有一个图片
        public RelativeLayout videoContainer;
        /**
         * Used only for items without a video URL, and shown in place of videoPlayer.
         */
        public ImageView thumbImage, playButton;

        /**
         * The tap target depends on the item: in image mode it opens the news web page, in video
         * mode it opens VideoDataAct.
         */
        public LinearLayout contentLayout;
        //内容
        public TextView labelText;
        //来源
        public ImageView originIcon;
        public TextView originText;
        //点赞&分享
        public ImageView likeIcon;
        public TextView likeCountText;
        public ImageView shareIcon;

    }

    /**
     * Binds newsList to rows of video_item. Each row is either a video player or a thumbnail,
     * chosen by whether the item's video field is empty.
     */
    class VideoAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return newsList.size();
        }

        @Override
        public Object getItem(int i) {
            return newsList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row position doubles as the id, so ids do not follow an item across refreshes.
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            //暂停上一个视频的播放
            if (convertView != null) {
                // A recycled row may still hold a player set up for its old item. Releasing it
                // first keeps that video from playing under the new item. Any exception from the
                // release is ignored.
                if (convertView.getTag() != null && convertView.getTag() instanceof VideoViewHolder) {
                    try {
                        VideoViewHolder last_holder = (VideoViewHolder) convertView.getTag();
                        last_holder.videoPlayer.release();
                    } catch (Exception e) {
                    }
                }
            }

            VideoViewHolder holder;

            //复用旧视图或创建新视图
            if (convertView != null && convertView.getTag() != null && convertView.getTag() instanceof VideoViewHolder) {
                // A row is reused only when its tag is a VideoViewHolder, so the holder fields are
                // known to match video_item's ids.
                holder = (VideoViewHolder) convertView.getTag();
            } else {
                holder = new VideoViewHolder();
                // attachToRoot is false because the list view adds the returned row itself.
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.video_item, parent, false);

                holder.videoPlayer = (JZVideoPlayerStandard) convertView.findViewById(R.id.video_player_item);

                holder.videoContainer = (RelativeLayout) convertView.findViewById(R.id.video_player_item_iv_rl);

                holder.thumbImage = (ImageView) convertView.findViewById(R.id.video_player_item_iv);

                holder.playButton = (ImageView) convertView.findViewById(R.id.video_player_item_play);

                holder.contentLayout = (LinearLayout) convertView.findViewById(R.id.video_player_item_content);

                holder.labelText = (TextView) convertView.findViewById(R.id.video_item_lable);

                holder.originIcon = (ImageView) convertView.findViewById(R.id.video_item_rigin_logo);
                holder.originText = (TextView) convertView.findViewById(R.id.video_item_origin);

                holder.likeIcon = (ImageView) convertView.findViewById(R.id.video_item_like);
                holder.likeCountText = (TextView) convertView.findViewById(R.id.video_item_like_num);

                holder.shareIcon = (ImageView) convertView.findViewById(R.id.video_item_share);

                // Storing the holder in the tag lets later binds skip the findViewById lookups.
                convertView.setTag(holder);
            }

            //数据源
            final NewsModel model = newsList.get(position);

            // Both branches set both visibilities, because a recycled row may come from the other
            // mode.
            if (StringUtils.isEmpty(model.video)) {//图片

                holder.videoPlayer.setVisibility(View.GONE);
                holder.videoContainer.setVisibility(View.VISIBLE);

                //缩略图url
                String thumbUrl = model.category_thumb;
                if (StringUtils.isEmpty(thumbUrl)) thumbUrl = model.thumb;

                //显示图片
                ImageLoader.display(holder.thumbImage, thumbUrl);

                //打开新闻界面
                holder.contentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NewsWebViewAct.launch(VideoFragment.this.getContext(), model);
                    }
                });

            } else {//视频
                //设置视图
                holder.videoPlayer.setVisibility(View.VISIBLE);
                // setUp gives the player the item's video URL and an empty title.
                holder.videoContainer.setVisibility(View.GONE);
                //播放源与标题
                holder.videoPlayer.setUp(model.video, 0, "");
                //缩略图
                String thumbUrl = model.category_thumb;
                if (StringUtils.isEmpty(thumbUrl)) thumbUrl = model.thumb;
                // Glide loads the thumbnail into the player's own thumbnail view, so the poster is
                // visible before playback starts.
                Glide.with(getContext())
                        .load(thumbUrl)
                        .into(holder.videoPlayer.thumbImageView);
                //打开视频播放界面
                holder.contentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VideoDataAct.launch(getContext(), model);
                    }
                });

            }

            //标题
            holder.labelText.setText(model.title);

            //来源
            holder.originText.setText(model.copyfrom);

            //刷新点赞按钮显示与点赞数
            holder.likeCountText.setText(String.valueOf(model.likes));

            //是否已点赞
            boolean isLiked = false;
            try {
                // The like state comes from the local database: a stored LikeNewsModel with this
                // id means the item is liked. The query runs on every bind, and if it throws the
                // item is shown as not liked.
                LikeNewsModel like_model = DatabaseHelper.getInstance()
                        .getDb().selector(LikeNewsModel.class).where(WhereBuilder.b("id", "=", model.id)).findFirst();
                if (like_model != null) isLiked = true;
            } catch (DbException e) {
                e.printStackTrace();
            }

            //刷新点赞按钮状态
            final boolean is_like = isLiked;
            // Liked rows show the remove-like icon and a red count, and other rows show the like
            // icon and the default text colour.
            if (is_like) {
                holder.likeIcon.setImageResource(R.drawable.del_like_ico_btn);
                holder.likeCountText.setTextColor(getResources().getColor(R.color.red_normal));
            } else {
                holder.likeIcon.setImageResource(R.drawable.like_ico_btn);
                holder.likeCountText.setTextColor(getResources().getColor(R.color.black3_lable));
            }

            //点击播放按钮的响应
            holder.playButton.setOnClickListener(new View.OnClickListener() {
                // The play button sits in the thumbnail layout, so it is only visible in image
                // mode. It opens the news web page, as the content area does there.
                @Override
                public void onClick(View v) {
                    //跳转新闻界面
                    NewsWebViewAct.launch(VideoFragment.this.getContext(), model);
                }
            });

            //点击点赞按钮的响应
            holder.likeIcon.setOnClickListener(new View.OnClickListener() {
                // The like state is captured at bind time. The loading dialog opened here is
                // closed by handleMessage3 when event 3004 arrives, and the redraw there rebinds
                // the row, which re-reads the database and updates the captured state.
                @Override
                public void onClick(View v) {
                    //提示操作进行中
                    if (is_like)
                        showLoading(R.drawable.progress_indeterminate_white, "取消点赞中...");
                    else
                        showLoading(R.drawable.progress_indeterminate_white, "点赞中...");
                    //点赞或取消点赞
                    LikeManager.getInstance().changeLike(is_like, model);
                }
            });

            //点击分享按钮的响应
            holder.shareIcon.setOnClickListener(new View.OnClickListener() {
                // Each share tap builds a new share board for this row's item.
                @Override
                public void onClick(View v) {
                    //显示分享界面
                    shareNews(model);
                }
            });

            // The returned row carries its holder in the tag, ready for reuse in a later call.
            return convertView;
        }
    }
}
