package com.lzy.okgo.model;

/**
 * Stand-in for OkGo's Response: the converted body, or the failure, with the HTTP status code
 * (-1 when no response arrived).
 */
public final class Response<T> {

    private final T body;
    private final int code;
    private final Throwable exception;

    private Response(T body, int code, Throwable exception) {
        this.body = body;
        this.code = code;
        this.exception = exception;
    }

    public static <T> Response<T> success(T body, int code) {
        return new Response<T>(body, code, null);
    }

    public static <T> Response<T> error(int code, Throwable exception) {
        return new Response<T>(null, code, exception);
    }

    public T body() {
        return body;
    }

    public int code() {
        return code;
    }

    public Throwable getException() {
        return exception;
    }
}
