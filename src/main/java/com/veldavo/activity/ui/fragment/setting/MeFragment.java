/*
 * Shows the "me" screen: a header that switches between a login button and the stored user's name
 * and avatar, a cache-clear row, and five menu rows that open other screens or a bottom dialog.
 * onCreateView inflates the layout, attaches listeners in initMyView and then binds the annotated
 * fields. onResume rereads the Realm user list every time the page comes back, so a login or
 * logout done elsewhere shows up in the header. Row taps reach onRootClick keyed by tag number,
 * while the header and cache row go through onClick keyed by view id. returnShowUpdate is the
 * presenter callback that offers a version dialog and starts DownLoadService once storage
 * permission is granted.
 */
package com.veldavo.activity.ui.fragment.setting;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.veldavo.activity.R;
import com.veldavo.activity.app.App;
import com.veldavo.activity.base.BaseFragment;
import com.veldavo.activity.entity.CategoriesBean;
import com.veldavo.activity.entity.NewsSummary;
import com.veldavo.activity.entity.Version;
import com.veldavo.activity.entity.user.UserInfo;
import com.veldavo.activity.model.user.db.RealmHelper;
import com.veldavo.activity.ui.contract.NewsListHomeContract;
import com.veldavo.activity.ui.fragment.news.model.NewsListHomeModel;
import com.veldavo.activity.ui.fragment.news.presenter.NewsListHomePresenter;
import com.veldavo.activity.ui.setting.AboutUsActivity;
import com.veldavo.activity.ui.setting.CollectActivity;
import com.veldavo.activity.ui.setting.FeedbackActivity;
import com.veldavo.activity.ui.setting.UpdateActivity;
import com.veldavo.activity.ui.setting.usercenter.UserInfoActivity;
import com.veldavo.activity.ui.setting.usercenter.UserLoginActivity;
import com.veldavo.activity.utils.System.AppUtils;
import com.veldavo.activity.utils.downapk.DownLoadService;
import com.veldavo.activity.utils.manager.DataCleanManager;
import com.veldavo.activity.utils.wm.StatiUtil;
import com.veldavo.activity.widge.dialog.DialogUtil;
import com.jaydenxiao.common.commonutils.FileUtils;
import com.jaydenxiao.common.commonwidget.MyOneLineView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Description：我的
 */
public class MeFragment extends BaseFragment<NewsListHomePresenter, NewsListHomeModel> implements NewsListHomeContract.View, MyOneLineView.OnRootClickListener, View.OnClickListener {
    /**
     * Package-private rather than private because MeFragment_ViewBinding assigns these fields
     * directly; several of the same views are also looked up by hand in initMyView.
     */
    @BindView(R.id.txt_username)
    Button mBtnUsername;
    @BindView(R.id.img_head)
    CircleImageView img_head;
    @BindView(R.id.headLL)
    LinearLayout mHeadLL;
    @BindView(R.id.tv_clear_r_text)
    TextView rightTv;
    @BindView(R.id.txt_username_xx)
    TextView mTxtUsernameXx;
    @BindView(R.id.collect_item)
    MyOneLineView mCollectItem;
    @BindView(R.id.reconmet_item)
    MyOneLineView mReconmetItem;
    @BindView(R.id.divider_top)
    View mDividerTop;
    @BindView(R.id.update_item)
    MyOneLineView mUpdateItem;
    @BindView(R.id.feedback_item)
    MyOneLineView mFeedbackItem;
    @BindView(R.id.aboutus_item)
    MyOneLineView mAboutusItem;
    @BindView(R.id.ll_clear_root)
    LinearLayout mLlRoot;
    @BindView(R.id.divider_bottom)
    View mDividerBottom;
    /**
     * Set in onCreateView before initMyView runs, because every lookup in initMyView searches
     * inside this view.
     */
    private View mView;
    private Dialog bottomDialog;
    /**
     * App version name, read in initMyView and shown on the update row after a "v".
     */
    private String sysCode;
    MyOneLineView collectItem;
    MyOneLineView reconmendItem;
    MyOneLineView updateItem;
    MyOneLineView feedbackItem;
    MyOneLineView aboutItem;
    Unbinder unbinder;
    /**
     * Created in initMyView; both the header tap and onResume ask it for the stored users, and an
     * empty list is treated as nobody logged in.
     */
    private RealmHelper realmHelper;


    /**
     * Stores the category in the arguments under "categorykey", the same key PictureFragment reads
     * its category from.
     */
    public static MeFragment newInstance(CategoriesBean categoriesBean) {
        Bundle args = new Bundle();
        args.putSerializable("categorykey", categoriesBean);
        MeFragment fragment = new MeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout parameters are not resolved against
        // the container; initMyView runs before ButterKnife.bind, which then writes the same views
        // into the annotated fields and returns the Unbinder released in onDestroyView.
        mView = inflater.inflate(R.layout.fragment_setting_me, null);
        initMyView();
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    protected void initEventAndData() {
    }

    @Override
    public void initPresenter() {
        // mPresenter and mModel are inherited; linking them here lets the presenter call back into
        // returnShowUpdate and the other view methods.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {

    }

    protected void initMyView() {
        sysCode = AppUtils.getAppVersionName();
        realmHelper = new RealmHelper();
        // Listeners attached to these views stay in place after ButterKnife.bind, since bind only
        // reassigns the fields to the same view objects found by id in mView.
        mLlRoot = (LinearLayout) mView.findViewById(R.id.ll_clear_root);
        mLlRoot.setOnClickListener(this);
        mHeadLL = (LinearLayout) mView.findViewById(R.id.headLL);
        mHeadLL.setOnClickListener(this);
        mCollectItem = (MyOneLineView) mView.findViewById(R.id.collect_item);
        mReconmetItem = (MyOneLineView) mView.findViewById(R.id.reconmet_item);

        mUpdateItem = (MyOneLineView) mView.findViewById(R.id.update_item);
        mFeedbackItem = (MyOneLineView) mView.findViewById(R.id.feedback_item);
        mAboutusItem = (MyOneLineView) mView.findViewById(R.id.aboutus_item);
        rightTv = (TextView) mView.findViewById(R.id.tv_clear_r_text);
        // The cache size is not measured; the label starts at 0kb and is set to 0kb again after
        // each clean.
        rightTv.setText("0kb");

        // The numbers 1 to 5 passed to setOnRootClickListener match the cases handled in
        // onRootClick, so adding a row means adding both a number here and a case there.
        mCollectItem.initMine(R.mipmap.me_collection_icon, getString(R.string.me_collect), "", true).setOnRootClickListener(this, 1);
        mReconmetItem.initMine(R.mipmap.me_referral_icon, getString(R.string.me_reconment), "", true).setOnRootClickListener(this, 2);
        // The right-hand text is the version label plus sysCode, so a version name of 1.2.0 shows
        // as the label followed by v1.2.0.
        mUpdateItem.initMine(R.mipmap.me_update_icon, getString(R.string.me_update), "当前版本:v" + sysCode, true).setOnRootClickListener(this, 3);
        mFeedbackItem.initMine(R.mipmap.me_feedback_icon, getString(R.string.me_feedback), "", true).setOnRootClickListener(this, 4);
        mAboutusItem.initMine(R.mipmap.me_ours_icon, getString(R.string.me_aboutus), "", true).setOnRootClickListener(this, 5);
    }


    @Override
    public void onRootClick(View view) {
        // The row's tag is cast to int and compared with 1 to 5; any other value matches no case
        // and nothing opens.
        switch ((int) view.getTag()) {
            case 1:
                goActivity(CollectActivity.class);
                break;
            case 2:
                // A new DialogUtil is built on every tap, with bottomDialog and 2000 passed in as
                // they are.
                DialogUtil dialogUtil = new DialogUtil(getActivity(), bottomDialog, 2000);
                dialogUtil.showBottomDialog();
                break;
            case 3:
                Intent intent = new Intent(getActivity(), UpdateActivity.class);
                startActivity(intent);
                break;
            case 4:
                goActivity(FeedbackActivity.class);
                break;
            case 5:
                goActivity(AboutUsActivity.class);
                break;
        }

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the annotated view fields through the Unbinder from onCreateView; they stay null
        // until the next onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        // Handles the two views given this listener in initMyView, told apart by id.
        switch (v.getId()) {
            case R.id.headLL:
                // An empty Realm user list sends the header tap to the login screen; any stored
                // user opens the profile screen instead.
                if(realmHelper.getUserList().size()==0){
                    goActivity(UserLoginActivity.class);
                }else{
                    goActivity(UserInfoActivity.class);
                }
                break;
            case R.id.ll_clear_root:
                // The label is reset before both caches are deleted, and the success toast follows
                // without checking what the cleaners did.
                rightTv.setText("0kb");
            DataCleanManager.cleanInternalCache(getActivity());
            DataCleanManager.cleanExternalCache(getActivity());
            Toast.makeText(getActivity(), "清理成功", Toast.LENGTH_SHORT).show();
                break;
        }

    }

    /**
     * These contract callbacks are left empty; this screen reacts only to returnShowUpdate.
     */
    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void returnNewsListData(List<NewsSummary> newsSummaries) {

    }

    /**
     * 做版本更新处理
     */
    @Override
    public void returnShowUpdate(final Version mVersion) {
        // Uses the inherited mContext; the title joins the version label, "v" and
        // mVersion.getVersion(), so version 2.1 reads as the label plus v2.1, and the body is the
        // server's description.
        AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
        alert.setTitle("版本" + "v" + mVersion.getVersion()).setMessage(mVersion.getDescription()).setPositiveButton("更新", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The service intent is built before asking for permission and captured by the
                // callback, so onSucceed can start it later with the download address under the
                // "downloadurl" extra.
                final Intent service = new Intent(mContext, DownLoadService.class);
                service.putExtra("downloadurl", "http://downloads.example/uploadfile/client.apk");
                // Requests external storage write access with request code 100; only a grant
                // starts the download service, while a denial shows a toast warning that
                // downloading may fail.
                AndPermission.with((Context) mContext)
                        .requestCode(100)
                        .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                        .callback(new PermissionListener() {
                            @Override
                            public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                                mContext.startService(service);
                            }

                            @Override
                            public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                                Toast.makeText(mContext, "您没有允许权限，可能无法下载", Toast.LENGTH_SHORT).show();
                            }
                        })
                        .start();
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Cancel only dismisses the dialog; no permission request or service is started.
                dialog.dismiss();
            }
        });
        alert.create().show();

    }
    @Override
    public void onResume() {
        super.onResume();
        // Records the page view and keeps the returned object in pageInfo for the next call.
        pageInfo = StatiUtil.openPage(pageInfo, null, "A0010", "我的", null, null);
        // Runs on every resume so the header follows logins and logouts made in other screens; the
        // user list is queried once for its size and again for its first entry.
        if (realmHelper.getUserList().size() == 0) {
            mBtnUsername.setVisibility(View.VISIBLE);
            mTxtUsernameXx.setVisibility(View.GONE);
        } else {
            // Only the first stored user is shown.
            UserInfo userInfo = (UserInfo) realmHelper.getUserList().get(0);
            if (userInfo != null) {
                mTxtUsernameXx.setVisibility(View.VISIBLE);
                mTxtUsernameXx.setText(userInfo.getUsername());
                mBtnUsername.setVisibility(View.GONE);
                // remote avatars are loaded over the network, local ones decoded from the file
                if (TextUtils.isEmpty(userInfo.getUserimage())) {
                    img_head.setImageResource(R.drawable.head);
                } else if(userInfo.getUserimage().contains("http")){
                    setWechatImage(userInfo);
                }else{
                    setNativeImage(userInfo);
                }
            } else {
                // A null first entry is handled like having no user: login button shown and the
                // default head image set.
                mBtnUsername.setVisibility(View.VISIBLE);
                mTxtUsernameXx.setVisibility(View.GONE);
                img_head.setImageResource(R.drawable.head);

            }
        }
    }

    /**
     * Resolves the stored URI string to a file path with FileUtils and decodes it at full size;
     * when decoding yields null, the avatar keeps whatever image it already showed.
     */
    private void setNativeImage(UserInfo userInfo) {
        Uri uri = Uri.parse(userInfo.getUserimage());
        String cropImagePath = FileUtils.getRealFilePathFromUri(getActivity(), uri);
        Bitmap bitMap = BitmapFactory.decodeFile(cropImagePath);
        if (bitMap != null) {
            img_head.setImageBitmap(bitMap);
        }
    }
    /**
     * ImageLoader fetches the address asynchronously and fills img_head using the shared
     * App.options display settings.
     */
    public void setWechatImage(UserInfo mUserInfo) {
        ImageLoader.getInstance().displayImage(mUserInfo.getUserimage(), img_head, App.options);
    }
}
