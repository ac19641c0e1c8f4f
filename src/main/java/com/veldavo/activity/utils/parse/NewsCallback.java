/*
 * Parses an OkGo response body into the type argument that a subclass declares, and rejects
 * HttpResult replies whose ret is not "0".
 */
package com.veldavo.activity.utils.parse;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.callback.AbsCallback;
import com.veldavo.activity.model.bean.http.HttpResult;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 按子类声明的泛型类型解析返回的 json；ret 不为 "0" 时按错误处理
 */
public abstract class NewsCallback<T> extends AbsCallback<T> {

    @Override
    public T convertResponse(Response response) throws Throwable {
        ResponseBody body = response.body();
        if (body == null) {
            return null;
        }
        String json = body.string();
        response.close();
        // This works only for a subclass that names a concrete type directly, e.g. new
        // NewsCallback<HttpResult>(){}; a raw or generic subclass breaks this cast or lookup.
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        T result = JSON.parseObject(json, type);
        // A null ret also counts as failure, and msg becomes the exception text.
        if (result instanceof HttpResult && !"0".equals(((HttpResult) result).getRet())) {
            throw new IllegalStateException(((HttpResult) result).getMsg());
        }
        return result;
    }
}
