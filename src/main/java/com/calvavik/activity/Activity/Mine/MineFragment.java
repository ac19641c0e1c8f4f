/*
 * Builds the "me" tab: a header with background, avatar and name, counts of history and collection
 * items, the image cache size, and rows that open other screens or run actions. User and cache
 * info are filled when the view is created and again on messages 2001 and 2002. The avatar alone
 * is reloaded on 3003, which MineDataAct sends after an upload. Message 3009 carries the state
 * read after the version check started from bbgx. Counts are reread from the database on each
 * resume, so deletions made in CollectionHistoryAct show up on return.
 */
package com.calvavik.activity.Activity.Mine;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvavik.activity.Activity.BaseFragment;
import com.calvavik.activity.Activity.Other.LoginAct;
import com.calvavik.activity.Model.CollectionNewsModel;
import com.calvavik.activity.Model.HistoryNewsModel;
import com.calvavik.activity.R;
import com.calvavik.activity.Utils.BitmapSaver;
import com.calvavik.activity.Utils.ImageLoader;
import com.calvavik.activity.Utils.LogUtils;
import com.calvavik.activity.Utils.StringUtils;
import com.calvavik.activity.core.ConfigManager;
import com.calvavik.activity.manager.DatabaseHelper;
import com.calvavik.activity.manager.LikeManager;
import com.calvavik.activity.core.UserManager;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import org.xutils.ex.DbException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * @描述 我
 */

@ContentView(R.layout.mine_fragment)
public class MineFragment extends BaseFragment {
    private static final String TAG = "MineFragment";
    @ViewInject(R.id.mine_fragment_bg)
    private ImageView backgroundView;
    @ViewInject(R.id.mine_fragment_avatar)
    private ImageView avatarView;
    @ViewInject(R.id.mine_fragment_name)
    private TextView nameView;
    @ViewInject(R.id.mine_fragment_hcql_size)
    private TextView cacheSizeView;
    @ViewInject(R.id.mine_fragment_collection)
    private TextView collectionView;
    @ViewInject(R.id.mine_fragment_history)
    private TextView historyView;
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerEventCodes(new int[]{2001, 2002, 3003, 3009});
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection inflates the layout named by @ContentView and fills the @ViewInject fields, so
        // loadBackground and refreshUserInfo must run after it.
        rootView = x.view().inject(this, inflater, container);
        loadBackground();
        refreshUserInfo();
        return rootView;
    }

    @Override
    protected boolean handleMessage3(Message msg) {
        switch (msg.what) {
            case 3003://头像已更新
                if (!StringUtils.isEmpty(UserManager.getInstance().getUser().getAvatar())) {
                    ImageLoader.loadImage(avatarView, UserManager.getInstance().getUser().getAvatar(), true);
                }
                return true;
            case 2001:
            case 2002:
                refreshUserInfo();
                return true;
            case 3009:
                // -1 shows a failure icon and 0 an up-to-date notice, both closing after a delay,
                // while 1 only hides the spinner; any other value leaves the spinner from bbgx
                // showing.
                int code = msg.getData().getInt("state");
                switch (code) {
                    case -1://检查失败
                        showLoading(R.drawable.prompt_dialog_icon_failed);
                        hideLoadingDelayed();
                        break;
                    case 0://已是最新版
                        showLoading(R.drawable.prompt_dialog_icon_ok, "当前是最新版");
                        hideLoadingDelayed();
                        break;
                    case 1:
                        hideLoading();
                        break;
                }
                return true;
            default:
                return super.handleMessage3(msg);
        }
    }

    private void loadBackground() {
        //获取背景图
        String backgroundPath = ConfigManager.getInstance().getAppConfig().getString("SDK_PERSONAL_BACKGROUND", "");
        // An empty string, the default when no background is saved, keeps the layout's own image.
        if (!StringUtils.isEmpty(backgroundPath)) {
            ImageLoader.loadImage(backgroundView, backgroundPath);
        }
    }

    private void refreshUserInfo() {
        // When logged out, the avatar is reset to the default drawable and a login prompt replaces
        // the name; the cache size is refreshed in both cases.
        if (UserManager.getInstance().isLogin()) {//已登录
            if (!StringUtils.isEmpty(UserManager.getInstance().getUser().getAvatar())) {
                ImageLoader.loadImage(avatarView, UserManager.getInstance().getUser().getAvatar(), true);
            }
            nameView.setText(UserManager.getInstance().getUser().getName());
        } else {//未登陆
            nameView.setText("点击登录");
            avatarView.setImageResource(R.drawable.mine_default_avatar);
        }
        refreshCacheSize();
    }

    private void loadCounts() {
        // Both labels are set only after both count queries succeed, so a DbException from either
        // leaves both showing their previous text.
        try {
            //更新收藏或者历史数目
            long historyCount = DatabaseHelper.getInstance().getDb().selector(HistoryNewsModel.class).count();
            long collectionCount = DatabaseHelper.getInstance().getDb().selector(CollectionNewsModel.class).count();
            historyView.setText(String.valueOf(historyCount));
            collectionView.setText(String.valueOf(collectionCount));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    private void refreshCacheSize() {
        // Shows BitmapSaver's formatted size of the app's external cache directory.
        cacheSizeView.setText(BitmapSaver.getDirSize(getContext().getExternalCacheDir().getPath()));
    }

    @Event(type = View.OnClickListener.class, value = R.id.mine_fragment_user_rl)
    private void login(View view) {
        // The same row opens the profile screen when logged in and the login screen otherwise.
        if (UserManager.getInstance().isLogin()) {
            MineDataAct.start(getContext());
        } else {
            LoginAct.start(getContext());
        }
    }

    @Event(type = View.OnClickListener.class, value = R.id.mine_fragment_collection_rl)
    private void collection(View view) {
        CollectionHistoryAct.start(getContext(), "collection");//收藏
    }

    @Event(type = View.OnClickListener.class, value = R.id.mine_fragment_history_rl)
    private void history(View view) {
        CollectionHistoryAct.start(getContext(), "history");//历史
    }

    @Event(type = View.OnClickListener.class, value = R.id.mine_fragment_ztdx_rl)
    private void ztdx(View view) {
        TextSizeSettingAct.start(getContext());
    }

    @Event(type = View.OnClickListener.class, value = R.id.mine_fragment_hcql_rl)
    private void hcql(View view) {
        LogUtils.e(TAG, getContext().getExternalCacheDir());
        // Clears xUtils' image cache files, then measures the external cache directory again so
        // the label shows what is left.
        x.image().clearCacheFiles();
        showToast((CharSequence) "清理完成");
        refreshCacheSize();
    }

    @Event(type = View.OnClickListener.class, value = R.id.mine_fragment_bbgx_rl)
    private void bbgx(View view) {
        // The spinner shown here is dismissed in the 3009 branch of handleMessage3.
        showLoading(R.drawable.progress_indeterminate_white);
        LikeManager.getInstance().checkVersion(getContext(), true);
    }

    @Event(type = View.OnClickListener.class, value = R.id.mine_fragment_tjghy_rl)
    private void tjghy(View view) {
        // Shares a web link with the launcher icon as thumbnail through a panel of four targets;
        // success, error and cancel each show their own toast.
        UMImage image = new UMImage(getActivity(), R.drawable.ic_launcher_share);
        UMWeb web = new UMWeb("http://www.news-site.example/app_down/download.html");
        web.setTitle("欢迎下载示例新闻客户端");
        web.setThumb(image);
        web.setDescription("来自示例新闻客户端");
        new ShareAction(getActivity()).withMedia(web)
                .setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        showToast((CharSequence) "分享成功");
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        showToast((CharSequence) "分享失败");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        showToast((CharSequence) "分享取消");
                    }
                }).open();
    }

    @Event(type = View.OnClickListener.class, value = R.id.mine_fragment_gy_rl)
    private void gy(View view) {
        AboutAct.start(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Placed here rather than in onCreateView so the counts update each time the fragment
        // resumes, e.g. after returning from CollectionHistoryAct.
        loadCounts();
    }
}
