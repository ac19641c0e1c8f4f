package com.lzy.okgo.cache;

/**
 * Stand-in for OkGo's CacheMode. REQUEST_FAILED_READ_CACHE: every successful body is stored, and
 * when the request fails the stored body is delivered through onCacheSuccess instead of onError.
 */
public enum CacheMode {
    DEFAULT, NO_CACHE, REQUEST_FAILED_READ_CACHE, IF_NONE_CACHE_REQUEST, FIRST_CACHE_THEN_REQUEST
}
