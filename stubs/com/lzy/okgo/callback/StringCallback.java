package com.lzy.okgo.callback;

/**
 * Stand-in for OkGo's StringCallback: the body as text.
 */
public abstract class StringCallback extends AbsCallback<String> {

    @Override
    public String convertResponse(okhttp3.Response response) throws Throwable {
        okhttp3.ResponseBody body = response.body();
        if (body == null) {
            return null;
        }
        String s = body.string();
        response.close();
        return s;
    }
}
