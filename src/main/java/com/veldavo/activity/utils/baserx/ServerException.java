/*
 * An exception that carries only a message, passed unchanged to Exception.
 */
package com.veldavo.activity.utils.baserx;

public class ServerException extends Exception {
    /**
     * 自定义异常
     */
    public ServerException(String message) {
        super(message);
    }
}
