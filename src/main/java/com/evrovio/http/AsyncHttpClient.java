package com.evrovio.http;

/**
 * The async HTTP client 1.4.6 (com.loopj.android.http) under this package's name.
 */
public class AsyncHttpClient extends com.loopj.android.http.AsyncHttpClient {
}
