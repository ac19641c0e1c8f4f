package com.evrovio.http;

/**
 * The async HTTP client 1.4.6 response handler (com.loopj.android.http) under this package's name.
 */
public abstract class AsyncHttpResponseHandler extends com.loopj.android.http.AsyncHttpResponseHandler {
}
