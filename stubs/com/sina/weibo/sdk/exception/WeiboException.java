package com.sina.weibo.sdk.exception;

/**
 * Stand-in for the Weibo SDK 3.x exception. Only the members the app calls.
 */
public class WeiboException extends RuntimeException {

    public WeiboException(String message) {
        super(message);
    }
}
