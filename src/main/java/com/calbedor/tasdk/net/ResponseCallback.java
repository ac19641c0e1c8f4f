package com.calbedor.tasdk.net;

/**
 * Result of an HttpRequester call, delivered on the main thread: the response body when the
 * server answered 2xx (e is null, body is never null then), otherwise the error in e.
 */
public interface ResponseCallback {
    /**
     * On failure body is null; check e before using body.
     */
    void onResponse(String body, Exception e);
}
