/*
 * Receives a view intent and forwards the query part of its URI on MessageBus as code 3011 under
 * the key "url". It then brings the app's launch activity forward and finishes at once.
 */
package com.calvavik.activity.Activity.Other;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import com.calvavik.activity.R;
import com.calvavik.activity.core.MessageBus;

/**
 * 外部Activity通过Http意图启动本Activity
 */
public class HttpIntentAct extends Activity {
    //启动意图中Uri的查询部分
    public static String url = "";

    /**
     * 外部Activity通过Http意图启动本Activity
     * @param savedInstanceState 最近一个保存的状态
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_view_act);
        Uri uri = getIntent().getData();
        if (uri != null) {
            // Only the query is kept, e.g. a URI ending "?id=5&x=1" gives "id=5&x=1"; it also
            // stays in the static field.
            url = uri.getQuery();
            //发送携带url的消息
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            MessageBus.getInstance().sendWithData(3011, bundle);
            //将应用界面设置为活动状态
            startActivity(getPackageManager().getLaunchIntentForPackage("com.calvavik.activity"));
        }
        // Runs whether or not data was present, so this screen never stays open.
        finish();
    }
}
