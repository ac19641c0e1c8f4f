package com.lzy.okgo.convert;

/**
 * Stand-in for OkGo's Converter: turns the okhttp response into the callback's type.
 */
public interface Converter<T> {

    T convertResponse(okhttp3.Response response) throws Throwable;
}
