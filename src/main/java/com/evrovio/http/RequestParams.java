package com.evrovio.http;

/**
 * The async HTTP client 1.4.6 request parameters (com.loopj.android.http) under this package's name.
 */
public class RequestParams extends com.loopj.android.http.RequestParams {
}
