/*
 * Application subclass that registers share-platform credentials in its constructor, publishes
 * itself through a static instance for getContext, and in onCreate sets up analytics, the xUtils
 * HTTP layer with a hostname verifier, SQLCipher native libraries and push registration. Local
 * data and the like and favorite lists load on a new background thread, while LikeManager.init
 * runs on the main thread right after that thread starts. A lifecycle callback keeps activityCount
 * as the number of started but not yet stopped activities.
 */
package com.calvavik.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.calvavik.activity.Utils.AppInitializer;
import com.calvavik.activity.Utils.DataLoader;
import com.calvavik.activity.manager.LikeManager;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import net.sqlcipher.database.SQLiteDatabase;

import org.xutils.x;

public class DdgzApplication extends MyApplication {
    static final String TAG = "LCApplication";

    public static final String WEIXIN_APP_ID = "YOUR_WEIXIN_APP_ID";
    public static final String WEIXIN_APP_SECRET = "YOUR_WEIXIN_APP_SECRET";

    public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    public static final String QQ_APP_KEY = "YOUR_QQ_APP_KEY";

    public static final String WEIBO_APP_KEY = "YOUR_WEIBO_APP_KEY";
    public static final String WEIBO_APP_SECRET = "YOUR_WEIBO_APP_SECRET";
    public static final String WEIBO_REDIRECT_URL = "https://api.weibo.com/oauth2/default.html";

    /**
     * Set in the constructor, which runs before any activity exists; getContext dereferences it
     * without a check.
     */
    private static DdgzApplication instance;//本类实例
    private int activityCount = 0;//当前运行的Activity数量


    /**
     * Credentials are registered here, before onCreate, so they are in place before any screen can
     * share.
     */
    public DdgzApplication() {
        //设置微信的AppId和AppKey
        PlatformConfig.setWeixin(WEIXIN_APP_ID, WEIXIN_APP_SECRET);
        //设置QQ的AppId和AppKey
        PlatformConfig.setQQZone(QQ_APP_ID, QQ_APP_KEY);
        PlatformConfig.setSinaWeibo(WEIBO_APP_KEY, WEIBO_APP_SECRET, WEIBO_REDIRECT_URL);

        instance = this;

    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }



    /**
     * @return 应用的Context
     */
    public static Context getContext() {
        // Used by the base activity and fragment for toasts and analytics setup.
        return instance.getApplicationContext();
    }


    @Override
    public void onCreate() {
        super.onCreate();

        AppInitializer.getInstance().init(this);

        UMConfigure.init(this,"YOUR_UMENG_APP_KEY","ddgz", UMConfigure.DEVICE_TYPE_PHONE,"");
        x.Ext.init(this);

        x.Ext.setDebug(true); // 输出debug日志

        // 使用系统默认的主机名校验
        x.Ext.setDefaultHostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            }
        });

        // Native libraries must be loaded before any SQLCipher database is opened, including by
        // the background loaders below.
        SQLiteDatabase.loadLibs(this);

        // 在后台线程中加载本地数据
        new Thread(){
            @Override
            public void run() {
                DataLoader.preload();
                LikeManager.getInstance().loadArticleLikes();
                LikeManager.getInstance().loadCommentLikes();
                LikeManager.getInstance().loadVideoLikes();
                LikeManager.getInstance().loadImageLikes();
                LikeManager.getInstance().loadTopicLikes();
                LikeManager.getInstance().loadFavorites();
            }
        }.start();

        // Runs on the main thread right after the loader thread starts, so it may overlap those
        // loads.
        LikeManager.getInstance().init();

        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Incremented on start and decremented on stop: two started activities with one
                // stopped leave 1, and 0 means none is started.
                int count = activityCount;
                activityCount++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                activityCount--;
                int count = activityCount;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });

        // Registers this device with the push service each time the application starts.
        XGPushManager.registerPush(this, new XGIOperateCallback() {
            @Override
            public void onSuccess(Object data, int flag) {

            }

            @Override
            public void onFail(Object data, int errCode, String msg) {

            }
        });
        UMConfigure.init(getContext(),UMConfigure.DEVICE_TYPE_PHONE,null);

    }


}
