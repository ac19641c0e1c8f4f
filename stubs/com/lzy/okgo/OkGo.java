package com.lzy.okgo;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Stand-in for OkGo 3.x (com.lzy.net:okgo), which is not served here: the members the app calls,
 * doing real HTTP through okhttp 3. get/post are not generic, so both the typed calls
 * (OkGo.&lt;T&gt;get(url)) and the untyped ones compile; a request takes its type from the callback.
 */
public class OkGo {

    private static final OkGo INSTANCE = new OkGo();

    private Application context;
    private CacheMode cacheMode = CacheMode.NO_CACHE;
    private final Handler delivery = new Handler(Looper.getMainLooper());
    /**
     * Timeouts here are 15 seconds; OkGo's own default client uses 60 seconds.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)
            .build();

    public static OkGo getInstance() {
        return INSTANCE;
    }

    /** Keeps the application; its cache directory holds the cached responses. */
    public OkGo init(Application app) {
        context = app;
        return this;
    }

    /** The cache mode of every request made after this call. */
    public OkGo setCacheMode(CacheMode mode) {
        cacheMode = mode == null ? CacheMode.NO_CACHE : mode;
        return this;
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    public Application getContext() {
        return context;
    }

    public CacheMode getCacheMode() {
        return cacheMode;
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }

    public Handler getDelivery() {
        return delivery;
    }
}
