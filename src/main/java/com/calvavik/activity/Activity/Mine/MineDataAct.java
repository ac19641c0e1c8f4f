/*
 * Shows the logged-in user's profile from UserManager and lets the user replace the avatar or sign
 * out. changeAvatar opens a single-image picker with 1:1 crop and compression. onActivityResult
 * then takes the compressed file, previews it and passes it to uploadAvatar. uploadAvatar posts
 * the file as multipart, and on success stores a copy's path on the user and in the user config,
 * then sends message 3003 so MineFragment reloads its avatar. start() sends users who are not
 * logged in to the login screen, so this screen expects a current user.
 */
package com.calvavik.activity.Activity.Mine;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvavik.activity.Activity.BaseAct;
import com.calvavik.activity.Activity.Other.LoginAct;
import com.calvavik.activity.R;
import com.calvavik.activity.Utils.DataLoader;
import com.calvavik.activity.Utils.ImageLoader;
import com.calvavik.activity.Utils.StringUtils;
import com.calvavik.activity.View.ConfirmDialog;
import com.calvavik.activity.core.ConfigManager;
import com.calvavik.activity.core.MessageBus;
import com.calvavik.activity.core.UserManager;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.FileUtil;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * @描述 我
 */

public class MineDataAct extends BaseAct {
    private static final String TAG = "MineDataAct";
    @ViewInject(R.id.mine_deta_avatar)
    private ImageView avatarView;
    @ViewInject(R.id.mine_data_name)
    private TextView nameView;
    @ViewInject(R.id.mine_data_tel)
    private TextView telView;
    @ViewInject(R.id.mine_data_email)
    private TextView emailView;
    @ViewInject(R.id.mine_data_city)
    private TextView cityView;
    @ViewInject(R.id.mine_data_description)
    private TextView descriptionView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_data_ui);
        x.view().inject(this);
        showUserInfo();
    }

    private void showUserInfo() {
        getHeaderViews().titleView.setText("个人信息");
        // The avatar is loaded only when a path is set; otherwise the layout's default image
        // stays.
        if (!StringUtils.isEmpty(UserManager.getInstance().getUser().getAvatar())) {
            ImageLoader.loadImage(avatarView, UserManager.getInstance().getUser().getAvatar(), true);
        }
        nameView.setText(UserManager.getInstance().getUser().getName());
        telView.setText(UserManager.getInstance().getUser().getPhone());
        emailView.setText(UserManager.getInstance().getUser().getEmail());
        cityView.setText(UserManager.getInstance().getUser().getCity());
        descriptionView.setText(UserManager.getInstance().getUser().getDescription());
    }

    @Event(type = View.OnClickListener.class, value = R.id.mine_data_avatar_rl)
    private void changeAvatar(View view) {
        // compress(true) is what lets onActivityResult read the file through getCompressPath, and
        // the request code passed to forResult is the one checked there.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .compress(true)//是否压缩
                .enableCrop(true)//是否裁剪
                .withAspectRatio(1, 1)//裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .selectionMode(PictureConfig.SINGLE)//多选 or 单选PictureConfig.MULTIPLE : PictureConfig.SINGLE
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    @Event(type = View.OnClickListener.class, value = R.id.mine_data_name_rl)
    private void changeName(View view) {
    }

    @Event(type = View.OnClickListener.class, value = R.id.mine_data_tel_rl)
    private void changeTel(View view) {

    }

    @Event(type = View.OnClickListener.class, value = R.id.mine_data_email_rl)
    private void changeEmail(View view) {

    }

    @Event(type = View.OnClickListener.class, value = R.id.mine_data_city_rl)
    private void changeCity(View view) {

    }

    @Event(type = View.OnClickListener.class, value = R.id.mine_data_description_rl)
    private void changeDescription(View view) {

    }

    @Event(type = View.OnClickListener.class, value = R.id.ine_data_signOnOut_rl)
    private void signOut(View view) {
        // Logout runs only on confirm, after the dialog closes; finish() then leaves this screen,
        // which start() opens only for a logged-in user.
        new ConfirmDialog(getContext(), R.style.dialog, "确定退出登录", new ConfirmDialog.ConfirmListener() {
            @Override
            public void onClick(Dialog dialog, boolean t) {
                if (t) {
                    dialog.dismiss();
                    UserManager.getInstance().logout();
                    finish();
                }
            }
        }).setTitleText("提示").show();
    }

    private void uploadAvatar(final String filePath) {
        showLoading(R.drawable.progress_indeterminate_white, "上传中...");
        // The user id goes into the upload URL's query, so a current user must exist when this
        // runs.
        String url = "http://www.upload-host.example/index.php?m=sms&siteid=8&a=upload_headpic&uid=" +
                UserManager.getInstance().getUser().getUserId();
        RequestParams params = new RequestParams(url);
        params.setMultipart(true);
        // The picked file is sent as the multipart field "upfile".
        params.addBodyParameter("upfile", new File(filePath));
        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // optInt returns 0 when "ret" is absent, so such a reply also counts as
                    // success; a non-zero value or a reply that isn't JSON shows the failure
                    // prompt.
                    if (jsonObject.optInt("ret") == 0) {//上传成功
                        showLoading(R.drawable.prompt_dialog_icon_ok, "上传成功");
                        // Every upload copies to the same fixed name under the save directory, so
                        // the stored avatar path stays the same across uploads.
                        String copyPath = DataLoader.getSaveDir() + "avatar";//内存卡copy地址
                        FileUtil.copy(filePath, copyPath);//将图片保存到指定位置
                        UserManager.getInstance().getUser().setAvatar(copyPath);
                        // The path is kept both on the in-memory user and under SDK_LOGIN_AVATAR
                        // in the user config; message 3003 is the code MineFragment handles by
                        // reloading its avatar view.
                        ConfigManager.getInstance().getUserConfig().put("SDK_LOGIN_AVATAR", (Object) copyPath);//将图片地址保存到配置文件
                        hideLoadingDelayed();
                        PictureFileUtils.deleteCacheDirFile(getContext());//清空缓存
                        MessageBus.getInstance().sendMessage(3003);//通知界面更新用户信息
                    } else {
                        showLoading(R.drawable.prompt_dialog_icon_failed, "上传失败");
                        hideLoadingDelayed();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showLoading(R.drawable.prompt_dialog_icon_failed, "上传失败");
                    hideLoadingDelayed();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Hides the upload spinner first, then shows the failure prompt, which
                // hideLoadingDelayed removes after a delay.
                hideLoading();
                showLoading(R.drawable.prompt_dialog_icon_failed, "上传失败");
                hideLoadingDelayed();
            }

            @Override
            public void onCancelled(CancelledException cex) {
                showLoading(R.drawable.prompt_dialog_icon_failed, "上传失败");
                hideLoadingDelayed();
            }

            @Override
            public void onFinished() {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with request code 188 is handled; changeAvatar launches the
        // picker with PictureConfig.CHOOSE_REQUEST, so the two must match for the upload to start.
        if (resultCode == RESULT_OK && requestCode == 188) {//用户上传头像
            List<LocalMedia> imageList = PictureSelector.obtainMultipleResult(data);
            // An empty selection does nothing; in single selection mode only the first entry is
            // used.
            if (imageList.size() > 0) {
                String imagePath = imageList.get(0).getCompressPath();
                // The picked image is shown at once, before the server answers.
                ImageLoader.loadImage(avatarView, imagePath, true);
                uploadAvatar(imagePath);//上传图片
            }

        }
    }

    public static void start(Context context) {
        // When not logged in, this opens the login screen instead and never starts this one.
        if (!UserManager.getInstance().isLogin()) {//暂未登陆
            LoginAct.start(context);
            return;
        }
        Intent intent = new Intent();
        intent.setClass(context, MineDataAct.class);
        context.startActivity(intent);
    }
}
