package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import okhttp3.HttpUrl;

/**
 * Stand-in for OkGo's GetRequest: the params go into the query.
 */
public class GetRequest<T> extends Request<T, GetRequest<T>> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request buildRequest(HttpUrl url) {
        HttpUrl.Builder b = url.newBuilder();
        for (java.util.Map.Entry<String, String> e : params.entrySet()) {
            b.addQueryParameter(e.getKey(), e.getValue());
        }
        return new okhttp3.Request.Builder().url(b.build()).get().build();
    }
}
