/*
 * Application start-up for the newer screens. After the parent application's setup it stores
 * itself for the static accessors. It then starts the network client, Realm, the image loader with
 * shared display options, and the statistics SDK. The static accessors work only once onCreate has
 * run.
 */
package com.veldavo.activity.app;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;

import com.calbedor.tasdk.main.TAController;
import com.calvavik.activity.DdgzApplication;
import com.lzy.okgo.OkGo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.veldavo.activity.R;
import com.veldavo.activity.utils.wm.Const;

import io.realm.Realm;

/**
 * 应用入口：与 DdgzApplication 为同一个 Application，另做新版页面所需的初始化
 */
public class App extends DdgzApplication {
    /**
     * Set in onCreate; before that getInstense returns null and getAppContext throws
     * NullPointerException.
     */
    private static App instance;
    /**
     * 头像等图片的显示参数
     */
    public static DisplayImageOptions options;

    public static Application getInstense() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // 网络请求
        OkGo.getInstance().init(this);
        // 本地数据库
        Realm.init(this);
        // 图片加载
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.head)
                .showImageOnFail(R.drawable.head)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        // options is built first so it can serve as the loader's default for display calls given
        // no options. RGB_565 uses two bytes per pixel instead of four.
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this)
                .defaultDisplayImageOptions(options)
                .build());
        // 统计
        TAController.init(Const.APPKEYCODE.AppKey, Const.APPKEYCODE.AppID, "", Const.APPKEYCODE.Channel, "", Const.APPKEYCODE.StatisticsURL, this);
    }
}
